/*
 * Enum of twelve player-chosen skills in four branches of three tiers, where branch indexes
 * BRANCHES and tier doubles as the skill point cost. Unlock order is derived rather than stored:
 * requires searches for the same-branch skill one tier lower. Client requests are resolved through
 * byName, which gives null for unknown names. RpgService checks ownership, cost and prerequisite
 * before unlocking.
 */
package org.welreza.georgianrpg.rpg;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** Player-driven abilities unlocked with skill points (no forced classes). */
public enum Skill {
    // ---- Warrior -----------------------------------------------------------
    RICOCHET("Ricochet Strike", "Every 2nd melee hit bounces 40% of its damage to a nearby enemy", 0, 1, Items.IRON_SWORD),
    CRIT_MASTERY("Crit Mastery", "Critical hits deal 25% more damage", 0, 2, Items.DIAMOND_SWORD),
    BERSERKER("Berserker", "+25% damage while you are below 30% health", 0, 3, Items.NETHERITE_SWORD),
    // ---- Wanderer ----------------------------------------------------------
    SWIFT_FEET("Swift Feet", "+6% movement speed", 1, 1, Items.LEATHER_BOOTS),
    DOUBLE_JUMP("Double Jump", "Press jump again in the air to jump a second time", 1, 2, Items.FEATHER),
    FEATHER_FALL("Feather Fall", "Take 50% less fall damage", 1, 3, Items.PHANTOM_MEMBRANE),
    // ---- Guardian -----------------------------------------------------------
    IRON_SKIN("Iron Skin", "Take 10% less damage from everything", 2, 1, Items.IRON_CHESTPLATE),
    REGENERATION("Regeneration", "Out of combat, heal half a heart every 4 seconds", 2, 2, Items.GLISTERING_MELON_SLICE),
    SECOND_WIND("Second Wind", "Survive a killing blow with 4 hearts (5 minute cooldown)", 2, 3, Items.TOTEM_OF_UNDYING),
    // ---- Hunter --------------------------------------------------------------
    BLOODTHIRST("Bloodthirst", "Heal 1 heart every time you kill a mob", 3, 1, Items.REDSTONE),
    SCHOLAR("Scholar", "+25% RPG experience from everything", 3, 2, Items.EXPERIENCE_BOTTLE),
    EXECUTIONER("Executioner", "+50% damage to enemies below 25% health", 3, 3, Items.GOLDEN_AXE);

    public static final String[] BRANCHES = {"Warrior", "Wanderer", "Guardian", "Hunter"};

    public final String title;
    public final String description;
    /**
     * Index into BRANCHES, 0 to 3 for the shown constants.
     */
    public final int branch;
    /**
     * 1 to 3; sets both the point cost and the position in the branch's unlock chain.
     */
    public final int tier;
    public final Item icon;

    Skill(String title, String description, int branch, int tier, Item icon) {
        this.title = title;
        this.description = description;
        this.branch = branch;
        this.tier = tier;
        this.icon = icon;
    }

    public int cost() {
        return tier;
    }

    /** The lower-tier skill required in the same branch, or null for tier 1. */
    public Skill requires() {
        // Scans every constant; tier 1 searches for tier 0, finds none and gets null. For example
        // FEATHER_FALL (branch 1, tier 3) requires DOUBLE_JUMP.
        for (Skill s : values()) if (s.branch == branch && s.tier == tier - 1) return s;
        return null;
    }

    public static Skill byName(String n) {
        // Unlike valueOf, gives null instead of throwing for an unknown or null name.
        for (Skill s : values()) if (s.name().equals(n)) return s;
        return null;
    }
}
