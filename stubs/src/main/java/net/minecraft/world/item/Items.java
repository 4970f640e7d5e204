// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * Except ARROW and SHIELD these are plain items stacking to 64 with no other components, so,
     * unlike Minecraft, swords lack damage and durability and foods cannot be eaten.
     */
    public static final Item AIR = reg("air"), STICK = reg("stick"), GLASS_BOTTLE = reg("glass_bottle"), EMERALD = reg("emerald"), BONE = reg("bone"),
            WHEAT_SEEDS = reg("wheat_seeds"), IRON_SWORD = reg("iron_sword"), DIAMOND_SWORD = reg("diamond_sword"), NETHERITE_SWORD = reg("netherite_sword"),
            GOLDEN_SWORD = reg("golden_sword"), GOLDEN_AXE = reg("golden_axe"), IRON_PICKAXE = reg("iron_pickaxe"), LEATHER_BOOTS = reg("leather_boots"),
            IRON_CHESTPLATE = reg("iron_chestplate"), FEATHER = reg("feather"), PHANTOM_MEMBRANE = reg("phantom_membrane"), SUGAR = reg("sugar"),
            GLISTERING_MELON_SLICE = reg("glistering_melon_slice"), TOTEM_OF_UNDYING = reg("totem_of_undying"), REDSTONE = reg("redstone"),
            EXPERIENCE_BOTTLE = reg("experience_bottle"), GOLDEN_APPLE = reg("golden_apple"),
            ARROW = reg("arrow", new ArrowItem(new Item.Properties())), SHIELD = reg("shield", new ShieldItem(new Item.Properties().durability(336)));
    static {
        for (String id : "beef beetroot book bread brown_mushroom charcoal cooked_chicken dirt egg iron_nugget milk_bucket porkchop sweet_berries water_bucket wheat diamond echo_shard elytra enchanted_golden_apple ender_pearl gold_block gold_ingot heart_of_the_sea iron_block iron_ingot nether_star netherite_ingot trident".split(" ")) reg(id);
    }
    private static Item reg(String id) { return reg(id, new Item(new Item.Properties())); }
    private static <T extends Item> T reg(String id, T item) { return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item); }
}
