/*
 * Sets up the mod on both client and server. The constructor attaches deferred registers to the
 * mod event bus, so the armor materials, sounds, blocks, entity types, structures, items,
 * attachments and creative tabs are created during loading. It also adds mod-bus listeners for mob
 * attributes and spawn placement, and game-bus listeners from ModEvents plus a farmer trade hook.
 * Last, it registers the common config that commonSetup reads. Mod-bus listeners fire once while
 * the game loads; game-bus listeners fire repeatedly during play.
 */
package org.welreza.georgianrpg;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import org.welreza.georgianrpg.entity.AnimatedMonster;
import org.welreza.georgianrpg.entity.DeviEntity;
import org.welreza.georgianrpg.entity.GorgasalEntity;
import org.welreza.georgianrpg.entity.NagaziEntity;
import org.welreza.georgianrpg.entity.WinkaEntity;
import org.welreza.georgianrpg.rpg.RpgNetwork;
import org.welreza.georgianrpg.world.ModStructures;
import org.slf4j.Logger;

@Mod(GeorgianRPG.MODID)
public class GeorgianRPG {
    public static final String MODID = "georgianrpg";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GeorgianRPG(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);

        ModArmorMaterials.ARMOR_MATERIALS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModItems.BLOCKS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModStructures.TYPES.register(modEventBus);
        ModStructures.PIECES.register(modEventBus);
        // Every living mob type must get an attribute map here before it can spawn. The four mob
        // holders from ModEntities are listed; the spear projectile type is not.
        modEventBus.addListener((EntityAttributeCreationEvent e) -> {
            e.put(ModEntities.DEVI.get(), DeviEntity.createAttributes().build());
            e.put(ModEntities.WINKA.get(), WinkaEntity.createAttributes().build());
            e.put(ModEntities.NAGAZI.get(), NagaziEntity.createAttributes().build());
            e.put(ModEntities.GORGASAL.get(), GorgasalEntity.createAttributes().build());
        });
        // Spawn placement rules for the mod's mobs, replacing any existing ones.
        modEventBus.addListener((RegisterSpawnPlacementsEvent e) -> {
            // Each mob spawns on solid ground at a height found while ignoring leaves. Devi and
            // Winka share AnimatedMonster's night check, Nagazi uses its own predicate, and
            // Gorgasal gets no placement here.
            e.register(ModEntities.DEVI.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, AnimatedMonster::checkNightSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
            e.register(ModEntities.NAGAZI.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, NagaziEntity::checkNagaziSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
            e.register(ModEntities.WINKA.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, AnimatedMonster::checkNightSpawnRules, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        });
        NeoForge.EVENT_BUS.addListener(ModEvents::onEntityTick);
        NeoForge.EVENT_BUS.addListener(ModEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ModEvents::onLogout);
        NeoForge.EVENT_BUS.addListener(ModEvents::onCrit);
        // Farmer trades: level 1 sells grape seeds, level 2 sells grapes and buys them back.
        NeoForge.EVENT_BUS.addListener((VillagerTradesEvent e) -> {
            // The event fires once per profession, so every other profession exits untouched.
            if (e.getType() != VillagerProfession.FARMER) {
                return;
            }
            // The last three arguments are max uses before restock, villager XP per trade and
            // price multiplier. Here that is 1 emerald for 4 seeds, 12 times, 2 XP each.
            e.getTrades().get(1).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 1),
                    new ItemStack(ModItems.GRAPE_SEEDS.get(), 4), 12, 2, 0.05F));
            e.getTrades().get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(Items.EMERALD, 1),
                    new ItemStack(ModItems.GRAPE.get(), 6), 16, 5, 0.05F));
            // Buy-back rate is 16 grapes per emerald, against 6 grapes per emerald when buying.
            // Round-tripping grapes therefore loses emeralds.
            e.getTrades().get(2).add((trader, rand) -> new MerchantOffer(
                    new ItemCost(ModItems.GRAPE.get(), 16),
                    new ItemStack(Items.EMERALD, 1), 16, 10, 0.05F));
        });
        ModItems.ITEMS.register(modEventBus);
        RpgNetwork.ATTACHMENTS.register(modEventBus);
        ModItems.TABS.register(modEventBus);

        // Registers this instance's @SubscribeEvent methods, here onServerStarting, on the game
        // bus.
        NeoForge.EVENT_BUS.register(this);

        // COMMON config values are read later in commonSetup; the spec must be registered here so
        // they are loaded by then.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs after config load, so the Config getters return loaded values rather than defaults.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.LOG_DIRT_BLOCK.getAsBoolean())
            LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));

        LOGGER.info("{}{}", Config.MAGIC_NUMBER_INTRODUCTION.get(),
                Config.MAGIC_NUMBER.getAsInt());

        Config.ITEM_STRINGS.get().forEach(item -> LOGGER.info("ITEM >> {}", item));
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }
}
