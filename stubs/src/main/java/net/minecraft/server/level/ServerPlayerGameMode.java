// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.level.*;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }
    public InteractionResult useItem(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand) {
        if (p.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.getItem().use(level, p, hand);
        if (r.getObject() != stack) p.setItemInHand(hand, r.getObject());
        return r.getResult();
    }
    /**
     * Sneaking never skips the block's own handlers here, unlike Minecraft.
     */
    public InteractionResult useItemOn(ServerPlayer p, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        ItemInteractionResult r = state.useItemOn(stack, level, p, hand, hit);
        if (r.consumesAction()) return r.result();
        if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            InteractionResult w = state.useWithoutItem(level, p, hit);
            if (w.consumesAction()) return w;
        }
        if (stack.isEmpty() || p.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        return stack.getItem().useOn(new UseOnContext(p, hand, hit));
    }
    /**
     * Skips Minecraft's game-mode and tool checks and tool wear; only the break event can refuse,
     * and drops come straight from dropResources.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        level.removeBlock(pos, false);
        if (!player.isCreative()) Block.dropResources(state, level, pos);
        return true;
    }
}
