/*
 * Draws any AnimatedMonster from a geo model and its texture, both looked up by one asset name, by
 * building a fresh bone-pose map each frame and handing it to GeoModel. Clips are layered into
 * that shared map in a fixed order: either the death clip alone, or idle, then walk weighted by
 * leg speed, then the current attack clip, then head-look angles added on top. The pose stack is
 * then turned to the body yaw and scaled from model units to blocks before the model is drawn.
 */
package org.welreza.georgianrpg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.entity.AnimatedMonster;

/** Renders a mob from a Blockbench geo model + animations via {@link GeoModel}, no Java model class. */
public class AnimatedMobRenderer<T extends AnimatedMonster> extends EntityRenderer<T> {

    private final ResourceLocation texture;
    private final ResourceLocation modelLoc;
    private final float scale;
    private final float walkSpeed;
    private final String headBone;

    /**
     * Null until the first render call, then cached for every later frame and every entity this
     * renderer draws.
     */
    private GeoModel model;

    /**
     * @param name       asset name; loads textures/entity/&lt;name&gt;.png and geo/&lt;name&gt;.json
     * @param scale      model scale (divided by 16 when rendering)
     * @param shadow     shadow radius in blocks
     * @param headBone   bone that turns toward the look direction
     * @param walkSpeed  leg cycle rate multiplier (smaller = slower gait)
     */
    public AnimatedMobRenderer(EntityRendererProvider.Context ctx, String name,
                               float scale, float shadow, String headBone, float walkSpeed) {
        super(ctx);
        this.texture = ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID,
                "textures/entity/" + name + ".png");
        this.modelLoc = ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID,
                "geo/" + name + ".json");
        this.scale = scale;
        this.headBone = headBone;
        this.walkSpeed = walkSpeed;
        this.shadowRadius = shadow;
    }

    @Override
    public void render(T e, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light) {
        // If GeoModel.load throws, the field stays null, so the load is tried again on the next
        // frame.
        if (model == null) model = GeoModel.load(modelLoc);
        Map<String, GeoModel.BonePose> poses = new HashMap<>();
        // Seconds since spawn at 20 ticks per second, smoothed by partialTick: tickCount 40 with
        // partialTick 0.5 gives 2.025.
        float time = (e.tickCount + partialTick) / 20f;
        float bodyYaw = Mth.rotLerp(partialTick, e.yBodyRotO, e.yBodyRot);

        if (e.deathTime > 0) {
            float dt = (e.deathTime + partialTick) / 20f;
            model.apply("death", dt, 1f, poses);
        } else {
            model.apply("idle", time, 1f, poses);
            float limb = e.walkAnimation.speed(partialTick);
            // Turns leg speed into a blend weight: a speed of 0.2 gives 0.5, and 0.4 or more gives
            // full weight.
            float w = Mth.clamp(limb * 2.5f, 0f, 1f);
            // walkSpeed scales playback time rather than weight, so 0.5 plays the gait at half
            // rate.
            model.apply("walk", time * walkSpeed, w, poses);

            // one attack animation at a time
            int atkId = e.getAttackId();
            // Time since the client saw the attack begin, in seconds, for sampling the clip.
            float atkT = (e.tickCount - e.clientAttackStart + partialTick) / 20f;
            // An id of 0 means no attack; the clip stops once elapsed ticks (atkT * 20) reach the
            // attack's length().
            if (atkId > 0 && atkT * 20f < e.attack(atkId).length()) {
                model.apply(e.attack(atkId).anim(), atkT, 1f, poses);
            }

            // head tracking on top of the animation
            float headYaw = Mth.rotLerp(partialTick, e.yHeadRotO, e.yHeadRot);
            // Keeps the head offset within -180..180: head 350 and body 10 give -20, not 340.
            float net = Mth.wrapDegrees(headYaw - bodyYaw);
            float pitch = Mth.lerp(partialTick, e.xRotO, e.getXRot());
            // These values are added to whatever the clips wrote, and renderBone negates animated
            // pitch and yaw, just as it does for clip values.
            GeoModel.BonePose h = poses.computeIfAbsent(headBone, k -> new GeoModel.BonePose());
            h.ry += net;
            h.rx += pitch;
            // Marks the rotation as set even when no clip touched the head bone, because without
            // the flag renderBone ignores rx and ry.
            h.hasRotForce();
        }

        pose.pushPose();
        // Turns the model from its own facing to the entity's interpolated body yaw.
        pose.mulPose(Axis.YP.rotationDegrees(180.0F - bodyYaw));
        // Geo units are sixteenths of a block, so scale 1 draws 16 model units per block.
        pose.scale(scale / 16f, scale / 16f, scale / 16f);
        int overlay = LivingEntityRenderer.getOverlayCoords(e, 0.0F);
        model.render(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(texture)),
                light, overlay, poses);
        // Popped before super.render so the rotation and scale do not carry over into it.
        pose.popPose();

        super.render(e, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation getTextureLocation(T e) {
        return texture;
    }
}
