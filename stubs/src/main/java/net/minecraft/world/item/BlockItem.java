// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;
    public BlockItem(Block block, Properties p) { super(p); this.block = block; BY_BLOCK.put(block, this); }
    public Block getBlock() { return block; }
    public String getDescriptionId() { return block.getDescriptionId(); }
    public InteractionResult useOn(UseOnContext c) {
        Level level = c.getLevel();
        // Always places against the clicked face and needs air there; Minecraft also replaces a
        // replaceable clicked block.
        BlockPos pos = c.getClickedPos().relative(c.getClickedFace());
        BlockState s = block.defaultBlockState();
        if (!level.getBlockState(pos).isAir() || !s.canSurvive(level, pos)) return InteractionResult.FAIL;
        level.setBlock(pos, s, 11);
        c.getItemInHand().consume(1, c.getPlayer());
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
