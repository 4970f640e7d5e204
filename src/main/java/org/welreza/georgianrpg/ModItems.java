/*
 * Registers the mod's items, blocks and creative tab through NeoForge deferred registers. Each
 * public static field queues one entry, and its supplier builds the object only when the registry
 * fires. The helpers food, armor, sword, disc and headAttributes hold the property setup that many
 * entries share. Static fields are initialized in textual order, so ITEMS, BLOCKS and the Eff
 * presets sit above every field that uses them. A field passed as a supplier, such as YANWI to
 * YANWI_SAVSE, must be declared before its user or it is still null. The creative tab lists every
 * ITEMS entry in registration order, so a newly registered item shows up there with no extra code.
 */
package org.welreza.georgianrpg;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.welreza.georgianrpg.block.GrapeVineBlock;
import org.welreza.georgianrpg.block.QvevriBlock;
import org.welreza.georgianrpg.item.ArmaziSpearItem;
import org.welreza.georgianrpg.item.ChainOfAmiranItem;
import org.welreza.georgianrpg.item.CrownItem;
import org.welreza.georgianrpg.item.DaliBowItem;
import org.welreza.georgianrpg.item.GeorgianFoodItem;
import org.welreza.georgianrpg.item.GeorgianSwordItem;
import org.welreza.georgianrpg.item.GorgasaliSwordItem;
import org.welreza.georgianrpg.item.ImeruliSwordItem;
import org.welreza.georgianrpg.item.InstrumentItem;
import org.welreza.georgianrpg.item.RecipeBookItem;

/**
 * Item, block and creative-tab registrations of the mod.
 */
public final class ModItems {
	/**
	 * Every DeferredItem below is added to this register, and NeoForge registers those entries
	 * only once the register is attached to the mod event bus.
	 */
	public static final DeferredRegister.Items ITEMS =
			DeferredRegister.createItems(GeorgianRPG.MODID);
	/**
	 * Holds only QVEVRI and GRAPE_VINE; the items that place them are registered through ITEMS.
	 */
	public static final DeferredRegister.Blocks BLOCKS =
			DeferredRegister.createBlocks(GeorgianRPG.MODID);

	/**
	 * Amplifier 0 is level I, and ticks is the duration at 20 ticks per second, so 1200 is one
	 * minute.
	 */
	private record Eff(Holder<MobEffect> type, int amplifier, int ticks) {
	}

	private static Eff eff(Holder<MobEffect> type, int amplifier, int ticks) {
		return new Eff(type, amplifier, ticks);
	}

	/**
	 * Registers a {@link GeorgianFoodItem}. {@code sat} is converted into the builder's
	 * saturation modifier; every effect is applied with certainty when eaten.
	 * {@code leftover} may be null. {@code drink} makes the item always edible and
	 * limits it to a stack of one.
	 */
	private static DeferredItem<Item> food(String name, int nutrition, float sat,
	                                       Supplier<? extends ItemLike> leftover,
	                                       boolean drink, Eff... effects) {
		// The builder runs inside the supplier, so the food properties are created at registration
		// time, not when the class loads.
		return ITEMS.register(name, () -> {
			// The game turns the modifier back into saturation points as nutrition × modifier × 2,
			// so dividing by 2 × nutrition makes sat the saturation actually restored. For
			// khinkali, 10 / (2 × 3) ≈ 1.67, and 3 × 1.67 × 2 = 10. Nutrition must be positive: at
			// 0 the float division gives infinity or NaN.
			var b = new FoodProperties.Builder().nutrition(nutrition)
					.saturationModifier(sat / (2f * nutrition));
			// Lets a drink be consumed even when the hunger bar is full.
			if (drink)
				b.alwaysEdible();
			for (Eff e : effects) {
				// Ambient false and visible false hide the effect particles, while the last true
				// keeps the HUD icon; a new instance is made on each supplier call.
				b.effect(() -> new MobEffectInstance(e.type(), e.ticks(), e.amplifier(),
						false, false, true), 1f);
			}
			Item.Properties props = new Item.Properties().food(b.build());
			if (drink) {
				props.stacksTo(1);
			}
			return new GeorgianFoodItem(props, drink, leftover);
		});
	}

	// Effect presets shared by the foods below.
	private static final Eff ENDURE     = eff(MobEffects.DAMAGE_RESISTANCE, 0,    3000); // 2.5 min Resistance I
	private static final Eff ENDURE_MID = eff(MobEffects.DAMAGE_RESISTANCE, 0,    2000); // ~1.7 min Resistance I
	private static final Eff MIGHT_LINGER = eff(MobEffects.DAMAGE_BOOST,  0,     2000); // ~1.7 min Strength I
	private static final Eff MIGHT_MEAL  = eff(MobEffects.DAMAGE_BOOST,   1,     2000); // ~1.7 min Strength II (shkmeruli)
	private static final Eff WARMTH      = eff(MobEffects.FIRE_RESISTANCE,0,     4000); // 3.3 min Fire Resistance I
	private static final Eff HASTE       = eff(MobEffects.DIG_SPEED,       0,    3000);  // 2.5 min Haste I
	private static final Eff REGEN       = eff(MobEffects.REGENERATION,0,        1200); // 1 min Regeneration I (gebjalia)
	private static final Eff ABSORB      = eff(MobEffects.ABSORPTION,      0,    2000); // ~1.7 min Absorption I (khinkali)
	private static final Eff SWIFT       = eff(MobEffects.MOVEMENT_SPEED,  0,    2000); // ~1.7 min Speed I (grape)
	private static final Eff FORTUNE     = eff(MobEffects.LUCK,            0,    2000); // ~1.7 min Luck I

	// --- Base foods ---
	public static final DeferredItem<Item> KHINKALI = food("khinkali", 3, 10.0f, null, false, ABSORB);
	public static final DeferredItem<Item> ADJARULI_KHACHAPURI = food("adjaruli_khachapuri", 2, 3.0f, null, false, eff(MobEffects.SATURATION, 0, 20));
	public static final DeferredItem<Item> AJIKA = food("ajika", 4, 2.0f, null, false, MIGHT_LINGER);
	/**
	 * The stick is wrapped in a lambda, so Items.STICK is read only when the leftover is asked
	 * for.
	 */
	public static final DeferredItem<Item> CHURCHKHELA = food("churchkhela", 4, 2.4f, () -> Items.STICK, false, HASTE);
	public static final DeferredItem<Item> GEBJALIA = food("gebjalia", 6, 4.3f, null, false, REGEN);
	public static final DeferredItem<Item> GHOMI = food("ghomi", 2, 2.0f, null, false, WARMTH);
	public static final DeferredItem<Item> GRAPE = food("grape", 2, 0.3f, null, false, SWIFT);
	/**
	 * Absorption for only 120 ticks, six seconds, much shorter than the 2000 ticks of the ABSORB
	 * preset.
	 */
	public static final DeferredItem<Item> GURULI_GVEZELI = food("guruli_gvezeli", 5, 2.3f, null, false, eff(MobEffects.ABSORPTION, 0, 120));
	public static final DeferredItem<Item> KHASHLAMA = food("khashlama", 3, 1.5f, null, false, MIGHT_LINGER);
	public static final DeferredItem<Item> KUPATI = food("kupati", 4, 2.0f, null, false, MIGHT_LINGER);
	public static final DeferredItem<Item> LORI = food("lori", 6, 2.8f, null, false, ENDURE);
	public static final DeferredItem<Item> MCHADI = food("mchadi", 3, 1.8f, null, false, ENDURE_MID);
	public static final DeferredItem<Item> MWVADI = food("mwvadi", 2, 2.5f, () -> Items.STICK, false, MIGHT_LINGER);
	public static final DeferredItem<Item> PKHALI = food("pkhali", 3, 1.4f, null, false, HASTE);
	public static final DeferredItem<Item> SHKMERULI = food("shkmeruli", 4, 2.5f, null, false, MIGHT_MEAL);
	public static final DeferredItem<Item> SHOTIS_PURI = food("shotis_puri", 5, 3.0f, null, false, FORTUNE);
	public static final DeferredItem<Item> SOKOKECZE = food("sokokecze", 4, 2.0f, null, false, eff(MobEffects.WATER_BREATHING, 0, 2000));

	/**
	 * Same values as MIGHT_LINGER but built inline, so it is a separate Eff object.
	 */
	public static final DeferredItem<Item> NAYINI = food("nayini", 3, 2.0f, null, false, eff(MobEffects.DAMAGE_BOOST, 0, 2000));

	public static final DeferredItem<Item> SULGUNI = food("sulguni", 3, 1.3f, null, false, ENDURE_MID);
	// Chacha: an always-edible drink that causes Nausea and returns a glass bottle.
	public static final DeferredItem<Item> CHACHA = ITEMS.register("chacha", () -> new GeorgianFoodItem(
					new Item.Properties().stacksTo(1).food(new FoodProperties.Builder()
							.nutrition(1).saturationModifier(0f).alwaysEdible()
							.effect(() -> new MobEffectInstance(MobEffects.CONFUSION, 200, 0, false, true, true), 1f)
							.build()),
					true, () -> Items.GLASS_BOTTLE));

	// --- Yanwi savse: a drink carrying four effects at once; the empty yanwi is returned. ---
	public static final DeferredItem<Item> YANWI = ITEMS.registerSimpleItem("yanwi",
			new Item.Properties().stacksTo(1));
	/**
	 * YANWI is a DeferredItem and so a Supplier, which makes drinking hand back the empty yanwi.
	 * This gives Strength II, Slowness II and Nausea II for 1200 ticks (60 s) and Regeneration II
	 * for 600 ticks (30 s).
	 */
	public static final DeferredItem<Item> YANWI_SAVSE = food("yanwi_savse", 2, 0.3f, YANWI, true,
			eff(MobEffects.DAMAGE_BOOST,  1, 1200),
			eff(MobEffects.REGENERATION,  1, 600),
			eff(MobEffects.MOVEMENT_SLOWDOWN, 1, 1200),
			eff(MobEffects.CONFUSION,     1, 1200));

	// --- Svanuri armor (Chokha material) and the papakha hat ---
	public static final DeferredItem<ArmorItem> SVANURI_QUDI = armor("svanuri_qudi", ModArmorMaterials.CHOKHA, ArmorItem.Type.HELMET);
	/**
	 * Papakha is a CrownItem rather than an ArmorItem, so its protection comes only from the head
	 * modifiers: 2 armor, with toughness and knockback left out because they are 0.
	 */
	public static final DeferredItem<Item> PAPAKHA = ITEMS.register("papakha",
			() -> new CrownItem(new Item.Properties().stacksTo(1)
					.attributes(headAttributes("papakha", 2, 0, 0))));
	public static final DeferredItem<ArmorItem> SVANURI_CHESTPLATE = armor("svanuri_chestplate", ModArmorMaterials.CHOKHA, ArmorItem.Type.CHESTPLATE);
	public static final DeferredItem<ArmorItem> SVANURI_LEGGINGS = armor("svanuri_leggings", ModArmorMaterials.CHOKHA, ArmorItem.Type.LEGGINGS);
	public static final DeferredItem<ArmorItem> SVANURI_BOOTS = armor("svanuri_boots", ModArmorMaterials.CHOKHA, ArmorItem.Type.BOOTS);

	/**
	 * The constructor shape sword() needs, so it can take references such as
	 * GeorgianSwordItem::new for items of different classes.
	 */
	@FunctionalInterface
	private interface SwordFactory {
		Item create(Tiers tier, Item.Properties props);
	}

	/**
	 * Durability is the piece type's base value times 40; with the vanilla bases, a helmet gets 11
	 * × 40 = 440 and a chestplate 16 × 40 = 640. Every piece made here is fire resistant, whatever
	 * its material.
	 */
	private static DeferredItem<ArmorItem> armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type) {
		return ITEMS.register(name, () -> new ArmorItem(material, type,
				new Item.Properties().durability(type.getDurability(40)).fireResistant()));
	}

	// --- Georgian weapons; the Netherite-tier ones are fire resistant (see sword()). ---
	public static final DeferredItem<Item> GORGASALI_SWORD = sword("gorgasali_sword", Tiers.NETHERITE, 8, -2.4f, GorgasaliSwordItem::new);
	/**
	 * Attack speed −2.0 leaves 4 − 2.0 = 2 attacks per second, the fastest of these weapons.
	 */
	public static final DeferredItem<Item> KHANJALI = sword("khanjali", Tiers.NETHERITE, 5, -2.0f, GeorgianSwordItem::new);
	public static final DeferredItem<Item> ARMAZI_SPEAR = sword("armazi_spear", Tiers.NETHERITE, 6, -2.8f, ArmaziSpearItem::new);
	/**
	 * Built directly rather than through sword() so it can set an explicit durability of 250; as
	 * an Iron-tier item it would not get fire resistance from sword() anyway.
	 */
	public static final DeferredItem<Item> IMERULI_SWORD = ITEMS.register("imeruli_sword",
			() -> new ImeruliSwordItem(Tiers.IRON,
					new Item.Properties().durability(250).attributes(
							SwordItem.createAttributes(Tiers.IRON, 5, -2.4f))));
	/**
	 * Iron tier, so sword() leaves this item able to burn.
	 */
	public static final DeferredItem<Item> KOMBALI = sword("kombali", Tiers.IRON, 6, -3.0f, GeorgianSwordItem::new);
	/**
	 * One per stack, and EPIC rarity colours its name.
	 */
	public static final DeferredItem<Item> CHAIN_OF_AMIRAN = ITEMS.register("chain_of_amiran",
			() -> new ChainOfAmiranItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

	public static final DeferredItem<Item> BOW_OF_DALI = ITEMS.register("bow_of_dali",
			() -> new DaliBowItem(new Item.Properties().durability(2031)));

	/**
	 * Uses the plain ShieldItem class, so blocking behaves as for any shield; only the durability
	 * is set here.
	 */
	public static final DeferredItem<Item> ROUND_SHIELD = ITEMS.register("round_shield",
			() -> new ShieldItem(new Item.Properties().durability(336)));

	// --- Instruments ---
	public static final DeferredItem<Item> PANDURI = ITEMS.register("panduri",
			() -> new InstrumentItem(new Item.Properties().stacksTo(1), ModSounds.PANDURI, 140, true));
	/**
	 * All three instruments pass the same 140 and true and differ only in the sound holder taken
	 * from ModSounds.
	 */
	public static final DeferredItem<Item> SALAMURI = ITEMS.register("salamuri",
			() -> new InstrumentItem(new Item.Properties().stacksTo(1), ModSounds.SALAMURI, 140, true));
	public static final DeferredItem<Item> DOLI = ITEMS.register("doli",
			() -> new InstrumentItem(new Item.Properties().stacksTo(1), ModSounds.DOLI, 140, true));

	// --- Music discs, each playing the jukebox song of the same name ---
	public static final DeferredItem<Item> CHAKRULO_DISC = disc("chakrulo");
	public static final DeferredItem<Item> AFXAZETI_DISC = disc("afxazeti");
	public static final DeferredItem<Item> LASHQRULI_DISC = disc("lashqruli");
	public static final DeferredItem<Item> SHEISHERE_DISC = disc("sheishere");
	public static final DeferredItem<Item> ARAGVELI_DISC = disc("aragveli");

	/**
	 * For example, disc("chakrulo") registers the item chakrulo_disc, whose jukebox component
	 * points at the song key chakrulo in the mod namespace in the jukebox song registry.
	 */
	private static DeferredItem<Item> disc(String name) {
		return ITEMS.register(name + "_disc", () -> new Item(new Item.Properties()
				.stacksTo(1).rarity(Rarity.RARE)
				.jukeboxPlayable(ResourceKey.create(Registries.JUKEBOX_SONG,
						ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, name)))));
	}

	// --- Crafting materials ---
	public static final DeferredItem<Item> CHOKHA_CLOTH = ITEMS.registerSimpleItem("chokha_cloth",
			new Item.Properties());
	public static final DeferredItem<Item> KHANJALI_SCRAP = ITEMS.registerSimpleItem("khanjali_scrap",
			new Item.Properties());

	// --- Mobs ---
	public static final DeferredItem<Item> WINKA_SPAWN_EGG = ITEMS.register("winka_spawn_egg",
			() -> new DeferredSpawnEggItem(ModEntities.WINKA, 0x4E8A2E, 0x6B1F1F,
					new Item.Properties()));
	/**
	 * Each egg gets its entity type as a deferred holder from ModEntities, so the egg can be built
	 * before that type is resolved; the two ints are the egg's base and spot colours.
	 */
	public static final DeferredItem<Item> NAGAZI_SPAWN_EGG = ITEMS.register("nagazi_spawn_egg",
			() -> new DeferredSpawnEggItem(ModEntities.NAGAZI, 0xD6CAB2, 0x3E3836,
					new Item.Properties()));
	public static final DeferredItem<Item> DEVI_SPAWN_EGG = ITEMS.register("devi_spawn_egg",
			() -> new DeferredSpawnEggItem(ModEntities.DEVI, 0xD68C2D, 0x3C2A1E,
					new Item.Properties()));

	public static final DeferredItem<Item> RECIPE_BOOK =
			ITEMS.register("recipe_book", () -> new RecipeBookItem(new Item.Properties().stacksTo(1)));
	/**
	 * strength(1f) sets both hardness and blast resistance; noOcclusion stops the block from
	 * hiding neighbouring faces the way a full cube would.
	 */
	public static final DeferredBlock<Block> QVEVRI = BLOCKS.register("qvevri",
			() -> new QvevriBlock(Block.Properties.of()
					.mapColor(MapColor.TERRACOTTA_ORANGE).strength(1f)
					.sound(SoundType.DECORATED_POT).noOcclusion()));
	/**
	 * Shares the name qvevri with the block; the two live in separate registries, so the names do
	 * not clash.
	 */
	public static final DeferredItem<BlockItem> QVEVRI_ITEM =
			ITEMS.registerSimpleBlockItem("qvevri", QVEVRI);
	/**
	 * randomTicks lets GrapeVineBlock receive random ticks, and PushReaction.DESTROY makes a
	 * piston break the vine instead of moving it.
	 */
	public static final DeferredBlock<Block> GRAPE_VINE = BLOCKS.register("grape_vine",
			() -> new GrapeVineBlock(Block.Properties.of()
					.mapColor(MapColor.PLANT).strength(0.5f)
					.sound(SoundType.WOOD).noOcclusion().randomTicks()
					.pushReaction(PushReaction.DESTROY)));
	/**
	 * GRAPE_VINE.get() is called only inside the supplier, which runs after blocks are registered.
	 * ItemNameBlockItem places the vine but keeps the item's own name, grape_seeds, instead of the
	 * block's.
	 */
	public static final DeferredItem<Item> GRAPE_SEEDS = ITEMS.register("grape_seeds",
			() -> new ItemNameBlockItem(GRAPE_VINE.get(), new Item.Properties()));

	/**
	 * Registers a sword-like item built by {@code ctor} with the tier's attack attributes;
	 * Netherite-tier items are made fire resistant.
	 */
	private static DeferredItem<Item> sword(
			String name, Tiers tier, int attackDamageBonus, float attackSpeedBonus,
			SwordFactory ctor) {
		return ITEMS.register(name, () -> {
			// createAttributes adds attackDamageBonus plus the tier's damage bonus to attack
			// damage, and attackSpeedBonus to the base speed of 4. For gorgasali that is 8 + 4 =
			// 12 extra damage and 4 − 2.4 = 1.6 attacks per second.
			var props = new Item.Properties().attributes(
					SwordItem.createAttributes(tier, attackDamageBonus, attackSpeedBonus));
			// Tiers is an enum, so == compares identity; Iron-tier items stay burnable.
			if (tier == Tiers.NETHERITE)
				props.fireResistant();
			// The tier goes to the factory as well, because SwordFactory constructors take it
			// alongside the properties.
			return ctor.create(tier, props);
		});
	}

	/**
	 * Builds modifiers for the head slot only, each an additive value whose id is the name plus
	 * _armor, _toughness or _knockback in the mod namespace.
	 */
	private static ItemAttributeModifiers headAttributes(String name, double armor, double toughness, double knockbackResistance) {
		// Armor is always added, even when it is 0; toughness and knockback are skipped when zero
		// or negative.
		var builder = ItemAttributeModifiers.builder()
				.add(Attributes.ARMOR, new AttributeModifier(id(name + "_armor"), armor, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HEAD);
		if (toughness > 0)
			builder.add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id(name + "_toughness"), toughness, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HEAD);
		if (knockbackResistance > 0)
			builder.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id(name + "_knockback"), knockbackResistance, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HEAD);
		return builder.build();
	}

	/**
	 * Builds a ResourceLocation in the mod namespace, as in id("papakha_armor").
	 */
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, path);
	}

	// --- Creative tab ---
	public static final DeferredRegister<CreativeModeTab> TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, GeorgianRPG.MODID);

	/**
	 * withTabsBefore(COMBAT) places this tab after the vanilla combat tab, and the icon supplier
	 * reads KHINKALI only when the tab is drawn. displayItems adds one stack per ITEMS entry, so
	 * GRAPE_VINE, which has no item of its own, shows up only through the grape seeds.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = TABS.register(
			"georgianrpg",
			() -> CreativeModeTab.builder()
					.title(Component.translatable("itemGroup.georgianrpg"))
					.withTabsBefore(CreativeModeTabs.COMBAT)
					.icon(() -> KHINKALI.get().getDefaultInstance())
					.displayItems((params, output) ->
							ITEMS.getEntries().forEach(e -> output.accept(new ItemStack(e.get()))))
					.build());

	/**
	 * Holder of static registrations; it is never instantiated.
	 */
	private ModItems() {
	}
}
