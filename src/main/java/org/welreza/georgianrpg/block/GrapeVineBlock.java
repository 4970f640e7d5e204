package org.welreza.georgianrpg.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.welreza.georgianrpg.ModItems;
import org.welreza.georgianrpg.rpg.RpgService;

/**
 * The grape vine: a crop (ages 0..7) planted from grape seeds. A ripe vine is picked by
 * right-click and grows its grapes again.
 */
public class GrapeVineBlock extends CropBlock {
    private static final int GRAPES = 2;
    /** Kaxeti's region bonus: extra grapes per harvest. */
    private static final int KAXETI_BONUS = 2;
    /** Ages lost by picking, so a picked vine regrows from age 4. */
    private static final int SETBACK = 3;

    public GrapeVineBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.GRAPE_SEEDS.get();
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        if (!isMaxAge(state)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            int count = GRAPES;
            if (player instanceof ServerPlayer sp && "kaxeti".equals(RpgService.region(sp))) {
                count += KAXETI_BONUS;
            }
            popResource(level, pos, new ItemStack(ModItems.GRAPE.get(), count));
            level.setBlock(pos, getStateForAge(getMaxAge() - SETBACK), UPDATE_CLIENTS);
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
