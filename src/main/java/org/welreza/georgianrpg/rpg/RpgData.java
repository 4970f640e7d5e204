/*
 * Holds one player's RPG progression as mutable public fields and converts it to and from a
 * CompoundTag. save builds a fresh tag from every persistent field, and load overwrites those
 * fields from a tag. The INBTSerializable methods simply delegate to save and load, so the
 * attachment system and the network sync share one format. Fields in the transient block are never
 * written by save and never reset by load, so they keep their in-memory values across a load.
 */
package org.welreza.georgianrpg.rpg;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/** Per-player progression. Saved to the player file and synced to clients as a whole. */
public class RpgData implements INBTSerializable<CompoundTag> {
    /**
     * The level at which XP stops counting.
     */
    public static final int MAX_LEVEL = 100;

    /** XP needed to go from {@code level} to {@code level + 1}. */
    public static int xpToNext(int level) {
        // Quadratic cost per level: level 1 needs 30 + 15 + 3 = 48 XP, and level 10 needs 30 + 150
        // + 300 = 480 XP.
        return 30 + 15 * level + 3 * level * level;
    }

    // --- persistent state ------------------------------------------------

    public String region = "";                                    // current region id, synced to client
    public int level = 1;
    public int xp;
    public int statPoints;
    public int skillPoints;
    /**
     * One slot per Stat, indexed by ordinal; the length is fixed by the enum's size when the
     * object is built.
     */
    public final int[] stats = new int[Stat.values().length];
    public final EnumSet<Skill> skills = EnumSet.noneOf(Skill.class);
    /**
     * Regions missing from the map count as stage 0 through stage(String).
     */
    public final Map<String, Integer> stage = new HashMap<>(); // region id -> stage reached
    public int progress;                                        // progress on the current mission
    public long secondWindReadyAt;                              // server gameTime

    // --- transient (not saved) ------------------------------------------

    public int hits;              // ricochet counter
    /**
     * Starting far below zero means the regeneration check in RpgEvents (tickCount minus this
     * value above 100) already passes for a player who has never been hurt.
     */
    public int lastHurtTick = -1000;

    // --- accessors -------------------------------------------------------

    public int stage(String regionId) {
        return stage.getOrDefault(regionId, 0);
    }

    public boolean has(Skill s) {
        return skills.contains(s);
    }

    // --- persistence -----------------------------------------------------

    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.putString("Region", region);
        t.putInt("Level", level);
        t.putInt("Xp", xp);
        t.putInt("StatPoints", statPoints);
        t.putInt("SkillPoints", skillPoints);

        CompoundTag st = new CompoundTag();
        // Stats are keyed by constant name, so load matches them by name and any stat absent from
        // the tag reads back as 0.
        for (Stat s : Stat.values()) st.putInt(s.name(), stats[s.ordinal()]);
        t.put("Stats", st);

        ListTag sk = new ListTag();
        // EnumSet iterates in ordinal order, so the list is written in a stable order.
        for (Skill s : skills) sk.add(StringTag.valueOf(s.name()));
        t.put("Skills", sk);

        CompoundTag sg = new CompoundTag();
        stage.forEach(sg::putInt);
        t.put("Stage", sg);

        t.putInt("Progress", progress);
        t.putLong("SecondWind", secondWindReadyAt);
        return t;
    }

    public void load(CompoundTag t) {
        region = t.getString("Region");
        // A missing or zero Level key would give level 0, so it is clamped to the starting level
        // 1.
        level = Math.max(1, t.getInt("Level"));
        xp = t.getInt("Xp");
        statPoints = t.getInt("StatPoints");
        skillPoints = t.getInt("SkillPoints");

        CompoundTag st = t.getCompound("Stats");
        // Every slot is overwritten, so stats missing from the tag reset to 0 rather than keeping
        // old values.
        for (Stat s : Stat.values()) stats[s.ordinal()] = st.getInt(s.name());

        // Clearing first makes load replace the skill set instead of merging it with the current
        // one.
        skills.clear();
        for (Tag e : t.getList("Skills", Tag.TAG_STRING)) {
            // Names that Skill.byName cannot resolve come back null and are dropped without error.
            Skill s = Skill.byName(e.getAsString());
            if (s != null) skills.add(s);
        }

        // Cleared so regions absent from the tag drop back to stage 0.
        stage.clear();
        CompoundTag sg = t.getCompound("Stage");
        for (String k : sg.getAllKeys()) stage.put(k, sg.getInt(k));

        progress = t.getInt("Progress");
        secondWindReadyAt = t.getLong("SecondWind");
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        // The registry provider is ignored; the tag uses only strings and numbers.
        return save();
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        load(tag);
    }
}
