// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter, LevelHeightAccessor {
    int getRawBrightness(BlockPos pos, int darken);
    int getMaxLocalRawBrightness(BlockPos pos);
}
