package org.welreza.georgianrpg.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Chain of Amiran — a grappling chain: right-click hooks it to the block in sight,
 * then each tick pulls the player toward the hook (see {@link #tickGrapple}).
 */
public class ChainOfAmiranItem extends Item {
    private static final double REACH = 32.0;
    /** Blocks per tick toward the anchor. */
    private static final double PULL_SPEED = 1.2;
    /** The chain lets go once the player is this close to the anchor. */
    private static final double ARRIVAL = 2.0;

    /** Player UUID -> anchor. Written on the server only: in single player the client shares it. */
    private static final Map<UUID, Vec3> ANCHORS = new HashMap<>();

    public ChainOfAmiranItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean anchored = ANCHORS.containsKey(player.getUUID());
        // false: the look ray passes through fluids.
        HitResult hit = player.pick(REACH, 1.0F, false);
        if (!anchored && hit.getType() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.fail(stack); // nothing in reach
        }
        if (!level.isClientSide()) {
            // A right-click while anchored lets go instead of re-anchoring.
            if (anchored) {
                ANCHORS.remove(player.getUUID());
            } else {
                ANCHORS.put(player.getUUID(), hit.getLocation());
            }
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    /** Called every server player tick from ModEvents. */
    public static void tickGrapple(ServerPlayer player) {
        Vec3 anchor = ANCHORS.get(player.getUUID());
        if (anchor == null) {
            return;
        }
        Vec3 toAnchor = anchor.subtract(player.position());
        boolean held = player.getMainHandItem().getItem() instanceof ChainOfAmiranItem
                || player.getOffhandItem().getItem() instanceof ChainOfAmiranItem;
        // Let go on arrival, or once the chain has left both hands.
        if (!held || toAnchor.length() < ARRIVAL) {
            ANCHORS.remove(player.getUUID());
            return;
        }
        player.setDeltaMovement(toAnchor.normalize().scale(PULL_SPEED));
        // The pull is not a fall: landing after it does no damage.
        player.fallDistance = 0.0F;
        // Sends the new velocity to the client, which moves its own player.
        player.hurtMarked = true;
    }

    /** Drops the player's anchor (on logout). */
    public static void clear(UUID id) {
        ANCHORS.remove(id);
    }
}
