/*
 * Sword whose right-click, on the server, sets off an explosion around the player that breaks no
 * blocks. It then flings every nearby living entity outward and costs one durability point. The
 * 100-tick cooldown is set on both client and server, so each side blocks repeated use.
 */
package org.welreza.georgianrpg.item;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Gorgasali — ultimate sword with AoE explosion on right-click (player-safe).
 */
public class GorgasaliSwordItem extends GeorgianSwordItem {
    /**
     * Launch range in blocks, used both to grow the player's box for the search and as the exact
     * distance cut-off.
     */
    private static final double RADIUS = 3.0;
    private static final int COOLDOWN = 100;
    private static final float EXPLOSION_POWER = 3.0f;
    private static final double LAUNCH = 2.2;

    public GorgasaliSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level instanceof ServerLevel server) {
            Vec3 c = player.position();
            // Interaction NONE lets the blast hurt entities without breaking blocks; the blast
            // center sits half a block above the player's feet.
            server.explode(player, c.x, c.y + 0.5, c.z, EXPLOSION_POWER, Level.ExplosionInteraction.NONE);
            // Big particle burst instead of TNT-style block destruction.
            server.sendParticles(ParticleTypes.EXPLOSION, c.x, c.y + 0.5, c.z, 14, 1.5, 0.4, 1.5, 0.0);

            List<LivingEntity> hit = server.getEntitiesOfClass(LivingEntity.class,
                    player.getBoundingBox().inflate(RADIUS),
                    e -> e != player && e.isAlive() && !e.isSpectator() && e.distanceTo(player) <= RADIUS);
            for (LivingEntity e : hit) {
                double dx = e.getX() - c.x;
                double dz = e.getZ() - c.z;
                // Entities exactly at the detonation center have no horizontal direction — avoid NaN velocity.
                if (dx * dx + dz * dz < 1.0E-4) {
                    // With dz also near zero, len becomes about 0.01, so such an entity is pushed
                    // along +X.
                    dx = 0.01;
                }
                double len = Math.sqrt(dx * dx + dz * dz);
                // Knockback resistance at most halves the push. Resistance 0.2 gives 0.9, so
                // horizontal speed is 2.2 × 0.9 = 1.98, and full resistance still leaves 1.1.
                double resist = 1.0 - 0.5 * e.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
                // Direction is the unit horizontal vector away from the player; the vertical speed
                // is a fixed 0.55 regardless of resistance.
                e.setDeltaMovement(dx / len * LAUNCH * resist, 0.55, dz / len * LAUNCH * resist);
                e.hasImpulse = true;
                // Marking the entity makes the server send the new velocity to clients, which a
                // player needs in order to actually be moved.
                e.hurtMarked = true;
            }
            stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }

        player.getCooldowns().addCooldown(this, COOLDOWN);
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
