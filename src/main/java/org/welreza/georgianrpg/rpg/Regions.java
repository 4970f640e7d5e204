/*
 * Fixed table of regions, built once in a static initializer. Each region gets an id, display
 * name, bonus text, attribute bonuses and a chain of four missions. The private helpers b, r and m
 * only shorten the table, and add appends each region to ALL in call order. get and indexOf find a
 * region by a linear scan of ALL on its id, returning the entry or its position.
 */
package org.welreza.georgianrpg.rpg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Static Georgian region content: passive bonus + mission chain. */
public final class Regions {
    /**
     * One attribute modifier: the attribute, the amount and how it is applied. With ADD the amount
     * is added flat, so +4.0 max health is two hearts. With MUL it is added as a multiple of the
     * base value, so 0.08 on a base speed of 0.1 adds 0.008.
     */
    public record Bonus(Holder<Attribute> attribute, double amount, AttributeModifier.Operation op) {}

    /**
     * id is the key for get and indexOf. bonusText is a separate display string, so changing a
     * bonus does not change its text.
     */
    public record Region(String id, String name, String bonusText, List<Bonus> bonuses, List<Mission> missions) {}

    /**
     * Short aliases for the two operations the table uses.
     */
    private static final AttributeModifier.Operation ADD = AttributeModifier.Operation.ADD_VALUE;
    private static final AttributeModifier.Operation MUL = AttributeModifier.Operation.ADD_MULTIPLIED_BASE;

    /**
     * Filled by the static block in the order of the add calls, and a region's position here is
     * what indexOf returns. The list is a public ArrayList, so adding or removing entries shifts
     * those indexes.
     */
    public static final List<Region> ALL = new ArrayList<>();
    static { init(); }

    /**
     * No instances: all content is static.
     */
    private Regions() {}

    /**
     * Each region lists its bonuses, then four missions whose XP rises 300, 700, 1500, 3500 in
     * every region. Mission targets are full ids. A leading # marks a tag id for BREAK missions,
     * and those use the overload with an explicit display label.
     */
    private static void init() {
        // --- Achara: swim + breath ---
        add("achara", "Achara", "Swim faster and hold your breath longer",
                List.of(b(Attributes.WATER_MOVEMENT_EFFICIENCY, 0.35, ADD),
                        b(Attributes.OXYGEN_BONUS, 2.0, ADD)),
                m(Mission.Type.EAT, "georgianrpg:adjaruli_khachapuri", 5, 300, r("gold_ingot", 8)),
                m(Mission.Type.KILL, "minecraft:drowned", 15, 700, r("trident", 1)),
                m(Mission.Type.KILL, "minecraft:guardian", 5, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:elder_guardian", 1, 3500, r("heart_of_the_sea", 1), r("netherite_ingot", 1)));

        // --- Afxazeti: luck + speed ---
        add("afxazeti", "Afxazeti", "+2 luck and 3% movement speed",
                List.of(b(Attributes.LUCK, 2.0, ADD),
                        b(Attributes.MOVEMENT_SPEED, 0.03, MUL)),
                m(Mission.Type.EAT, "georgianrpg:ajika", 5, 300, r("georgianrpg:afxazeti_disc", 1)),
                m(Mission.Type.KILL, "minecraft:zombie", 25, 700, r("emerald", 16)),
                m(Mission.Type.KILL, "minecraft:pillager", 10, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:ravager", 1, 3500, r("totem_of_undying", 1), r("netherite_ingot", 1)));

        // --- Guria: speed ---
        add("guria", "Guria", "Gurian quickness: +8% movement speed",
                List.of(b(Attributes.MOVEMENT_SPEED, 0.08, MUL)),
                m(Mission.Type.EAT, "georgianrpg:guruli_gvezeli", 5, 300, r("georgianrpg:guruli_gvezeli", 8)),
                m(Mission.Type.KILL, "minecraft:spider", 20, 700, r("golden_apple", 3)),
                m(Mission.Type.KILL, "minecraft:witch", 5, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:creeper", 40, 3500, r("enchanted_golden_apple", 1), r("netherite_ingot", 1)));

        // --- Imereti: health ---
        add("imereti", "Imereti", "+2 hearts of max health",
                List.of(b(Attributes.MAX_HEALTH, 4.0, ADD)),
                m(Mission.Type.EAT, "georgianrpg:gebjalia", 5, 300, r("georgianrpg:sulguni", 8)),
                m(Mission.Type.CRAFT, "georgianrpg:imeruli_sword", 1, 700, r("iron_block", 3)),
                m(Mission.Type.KILL, "minecraft:skeleton", 30, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:enderman", 10, 3500, r("netherite_ingot", 1), r("ender_pearl", 16)));

        // --- Kaxeti: wine blessings ---
        add("kaxeti", "Kaxeti", "Wine country: +2 grapes per vine harvest and +1 luck",
                List.of(b(Attributes.LUCK, 1.0, ADD)),
                m(Mission.Type.EAT, "georgianrpg:grape", 20, 300, r("georgianrpg:grape_seeds", 16)),
                m(Mission.Type.EAT, "georgianrpg:khashlama", 5, 700, r("emerald", 16)),
                m(Mission.Type.CRAFT, "georgianrpg:chacha", 3, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:evoker", 2, 3500, r("totem_of_undying", 2), r("netherite_ingot", 1)));

        // --- Mcxeta-Mtianeti: Khevsur armor ---
        add("mcxetamtianeti", "Mcxeta-Mtianeti", "Khevsur steel: +3 armor and knockback resistance",
                List.of(b(Attributes.ARMOR, 3.0, ADD),
                        b(Attributes.KNOCKBACK_RESISTANCE, 0.2, ADD)),
                m(Mission.Type.EAT, "georgianrpg:khinkali", 10, 300, r("georgianrpg:khinkali", 16)),
                m(Mission.Type.KILL, "minecraft:stray", 15, 700, r("iron_block", 3)),
                m(Mission.Type.KILL, "georgianrpg:devi", 3, 1500, r("diamond", 6)),
                m(Mission.Type.KILL, "georgianrpg:gorgasal", 1, 3500, r("netherite_ingot", 2), r("enchanted_golden_apple", 1)));

        // --- Qvemo Qartli: faster mining ---
        add("qvemoqartli", "Qvemo Qartli", "Miners of the south: +20% mining speed",
                List.of(b(Attributes.BLOCK_BREAK_SPEED, 0.2, MUL)),
                m(Mission.Type.BREAK, "#minecraft:coal_ores", "Coal Ore", 32, 300, r("iron_ingot", 12)),
                m(Mission.Type.BREAK, "#minecraft:iron_ores", "Iron Ore", 32, 700, r("gold_block", 2)),
                m(Mission.Type.BREAK, "#minecraft:diamond_ores", "Diamond Ore", 8, 1500, r("diamond", 6)),
                m(Mission.Type.BREAK, "minecraft:ancient_debris", 4, 3500, r("netherite_ingot", 2)));

        // --- Racha: jumps ---
        add("racha", "Racha", "Mountain legs: higher jumps and safer falls",
                List.of(b(Attributes.JUMP_STRENGTH, 0.06, ADD),
                        b(Attributes.SAFE_FALL_DISTANCE, 4.0, ADD)),
                m(Mission.Type.EAT, "georgianrpg:lori", 5, 300, r("georgianrpg:lori", 8)),
                m(Mission.Type.EAT, "georgianrpg:shkmeruli", 5, 700, r("gold_block", 2)),
                m(Mission.Type.KILL, "georgianrpg:winka", 15, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:vindicator", 10, 3500, r("totem_of_undying", 1), r("netherite_ingot", 1)));

        // --- Samcxe-Javaxeti: armor + mining (caves) ---
        add("samcxejavaxeti", "Samcxe-Javaxeti", "Cave dwellers of Vardzia: +2 armor toughness, +10% mining",
                List.of(b(Attributes.ARMOR_TOUGHNESS, 2.0, ADD),
                        b(Attributes.BLOCK_BREAK_SPEED, 0.1, MUL)),
                m(Mission.Type.EAT, "georgianrpg:pkhali", 5, 300, r("iron_ingot", 12)),
                m(Mission.Type.BREAK, "minecraft:deepslate", 256, 700, r("gold_block", 2)),
                m(Mission.Type.KILL, "minecraft:cave_spider", 20, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:warden", 1, 3500, r("netherite_ingot", 2), r("echo_shard", 8)));

        // --- Samegrelo: attack ---
        add("samegrelo", "Samegrelo", "Spicy blood: +1.5 attack damage",
                List.of(b(Attributes.ATTACK_DAMAGE, 1.5, ADD)),
                m(Mission.Type.EAT, "georgianrpg:kupati", 5, 300, r("georgianrpg:ghomi", 8)),
                m(Mission.Type.EAT, "georgianrpg:sulguni", 10, 700, r("emerald", 16)),
                m(Mission.Type.KILL, "minecraft:blaze", 10, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:ghast", 5, 3500, r("netherite_ingot", 1), r("enchanted_golden_apple", 1)));

        // --- Shida Qartli: health + attack speed ---
        add("shidaqartli", "Shida Qartli", "Heart of Kartli: +1 heart and 8% attack speed",
                List.of(b(Attributes.MAX_HEALTH, 2.0, ADD),
                        b(Attributes.ATTACK_SPEED, 0.08, MUL)),
                m(Mission.Type.EAT, "georgianrpg:shotis_puri", 10, 300, r("bread", 16)),
                m(Mission.Type.CRAFT, "georgianrpg:churchkhela", 5, 700, r("gold_block", 2)),
                m(Mission.Type.KILL, "minecraft:zombie_villager", 10, 1500, r("diamond", 5)),
                m(Mission.Type.KILL, "minecraft:wither", 1, 3500, r("netherite_ingot", 3), r("nether_star", 1)));

        // --- Svaneti: attack, knockback resistance, fall ---
        add("svaneti", "Svaneti", "Tower guards: +1 attack damage, knockback resistance, safer falls",
                List.of(b(Attributes.ATTACK_DAMAGE, 1.0, ADD),
                        b(Attributes.KNOCKBACK_RESISTANCE, 0.3, ADD),
                        b(Attributes.SAFE_FALL_DISTANCE, 2.0, ADD)),
                m(Mission.Type.EAT, "georgianrpg:sokokecze", 5, 300, r("georgianrpg:chokha_cloth", 4)),
                m(Mission.Type.KILL, "minecraft:stray", 20, 700, r("iron_block", 3)),
                m(Mission.Type.KILL, "georgianrpg:devi", 5, 1500, r("diamond", 6)),
                m(Mission.Type.KILL, "minecraft:ender_dragon", 1, 3500, r("netherite_ingot", 3), r("elytra", 1)));
    }

    /**
     * Builds a Bonus exactly as given, with no range check on the amount.
     */
    private static Bonus b(Holder<Attribute> a, double amount, AttributeModifier.Operation op) {
        return new Bonus(a, amount, op);
    }

    /** Reward with a namespaced item id; bare names get "minecraft:". */
    private static Mission.Reward r(String item, int count) {
        // Any colon counts as a namespace: "gold_ingot" becomes "minecraft:gold_ingot", while
        // "georgianrpg:grape_seeds" is kept as is.
        return new Mission.Reward(item.contains(":") ? item : "minecraft:" + item, count);
    }

    /**
     * Mission with a null label; the target is stored exactly as given, without the namespace
     * fill-in that r applies to rewards.
     */
    private static Mission m(Mission.Type type, String target, int count, int xp, Mission.Reward... rewards) {
        // List.of copies the varargs into an unmodifiable list, throws on a null reward, and
        // yields an empty list when no reward is given.
        return new Mission(type, target, count, xp, List.of(rewards), null);
    }

    /**
     * Same as the other overload but with a display label, used here where the target is a tag id
     * rather than a single block.
     */
    private static Mission m(Mission.Type type, String target, String label, int count, int xp, Mission.Reward... rewards) {
        return new Mission(type, target, count, xp, List.of(rewards), label);
    }

    /**
     * Appends without checking ids, so with a duplicate id both get and indexOf would find the
     * earlier region.
     */
    private static void add(String id, String name, String bonusText, List<Bonus> bonuses, Mission... missions) {
        // List.of keeps the missions in the order given and makes that list unmodifiable.
        ALL.add(new Region(id, name, bonusText, bonuses, List.of(missions)));
    }

    /** Lookup by id; null if there is no such region. */
    public static Region get(String id) {
        // Linear scan of ALL; the stored id is the receiver of equals, so a null argument matches
        // nothing and null is returned.
        for (Region r : ALL) if (r.id().equals(id)) return r;
        return null;
    }

    /**
     * Position of the region in ALL, or -1 when absent: with the table above, "achara" gives 0 and
     * "svaneti" gives 11. It uses the same equals test as get, so both agree on which entry
     * matches.
     */
    public static int indexOf(String id) {
        for (int i = 0; i < ALL.size(); i++) if (ALL.get(i).id().equals(id)) return i;
        return -1;
    }
}
