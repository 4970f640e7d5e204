package org.welreza.georgianrpg.rpg;

import java.util.List;

/** A single mission: do something N times, get a reward + XP. */
public record Mission(Type type, String target, int count, int xp, List<Reward> rewards, String label) {
    /**
     * For BREAK, a target starting with "#" names a block tag instead of a single block.
     */
    public enum Type { KILL, EAT, CRAFT, BREAK }

    /**
     * The item is a namespaced id. Regions.r adds "minecraft:" to bare names.
     */
    public record Reward(String item, int count) {}
}
