// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.*;

public class ChunkGenerator {
    private final int seaLevel;
    private final IntBinaryOperator heightAt;
    public ChunkGenerator(int seaLevel, IntBinaryOperator heightAt) { this.seaLevel = seaLevel; this.heightAt = heightAt; }
    /**
     * Ignores type, level and random; Minecraft samples terrain per heightmap type.
     */
    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) { return heightAt.applyAsInt(x, z); }
    public int getSeaLevel() { return seaLevel; }
}
