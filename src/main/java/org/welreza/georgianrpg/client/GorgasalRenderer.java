/*
 * Draws the Gorgasal entity from its geo model with the same per-frame layering as
 * AnimatedMobRenderer, plus separate clips for the dormant and waking states, with head yaw
 * clamped. The one held item is not part of the model: a hook on the weapon3 bone copies that
 * bone's transform while the model renders, and after the model's pose is popped the ItemRenderer
 * draws the sword through the copied matrices. The model and the item stack are created on the
 * first render and then shared by every entity this renderer draws.
 */
package org.welreza.georgianrpg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.ModItems;
import org.welreza.georgianrpg.entity.GorgasalEntity;

/**
 * Gorgasali Warrior: Blockbench geo model driven by GeoModel (idle/walk/attack animations,
 * head tracking) plus the states {@code not_active} (dormant), {@code active} (waking up)
 * and {@code death}. Combat attacks play the clip of the entity's current attack id.
 *
 * The wielded item is drawn by the vanilla ItemRenderer at the weapon3 bone pose.
 */
public class GorgasalRenderer extends EntityRenderer<GorgasalEntity> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            GeorgianRPG.MODID, "textures/entity/gorgasal.png");
    private static final ResourceLocation MODEL = ResourceLocation.fromNamespaceAndPath(
            GeorgianRPG.MODID, "geo/gorgasal.json");

    /**
     * Divided by 16 at render time, so each model unit is 0.108 blocks.
     */
    private static final float SCALE = 1.728f;
    /**
     * The hook scales by this times 16, which undoes the division by 16, so one item unit is SCALE
     * * SWORD, about 3.11 blocks.
     */
    private static final float SWORD = 1.8f;

    private GeoModel model;
    private ItemStack sword;

    public GorgasalRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.shadowRadius = 1.4f;
    }

    @Override
    public void render(GorgasalEntity e, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light) {
        if (model == null) model = GeoModel.load(MODEL);
        if (sword == null) sword = new ItemStack(ModItems.GORGASALI_SWORD.get());
        Map<String, GeoModel.BonePose> poses = new HashMap<>();

        float time = (e.tickCount + partialTick) / 20f;
        float bodyYaw = Mth.rotLerp(partialTick, e.yBodyRotO, e.yBodyRot);

        // The death clip wins over the state checks, and the dormant and waking clips replace
        // idle, walk, attacks and head tracking entirely.
        if (e.deathTime > 0) {
            float dt = (e.deathTime + partialTick) / 20f;
            model.apply("death", dt, 1f, poses);
        } else if (e.getState() == GorgasalEntity.DORMANT) {
            model.apply("not_active", time, 1f, poses);
        } else if (e.getState() == GorgasalEntity.WAKING) {
            // Measured from clientWakeStart rather than spawn, so the wake clip starts at its
            // first frame.
            float t = (e.tickCount - e.clientWakeStart + partialTick) / 20f;
            model.apply("active", t, 1f, poses);
        } else {
            model.apply("idle", time, 1f, poses);
            // leg cycle weighted by walk speed
            float limb = e.walkAnimation.speed(partialTick);
            float w = Mth.clamp(limb * 2.5f, 0f, 1f);
            // The gait is played at a fixed rate of 1.2, with the weight taken from leg speed as
            // in AnimatedMobRenderer.
            model.apply("walk", time * 1.2f, w, poses);
            // one attack animation at a time
            int atkId = e.getAttackId();
            float atkT = (e.tickCount - e.clientAttackStart + partialTick) / 20f;
            if (atkId > 0 && atkT * 20f < e.attack(atkId).length()) {
                model.apply(e.attack(atkId).anim(), atkT, 1f, poses);
            }
            // head tracking
            float headYaw = Mth.rotLerp(partialTick, e.yHeadRotO, e.yHeadRot);
            float net = Mth.wrapDegrees(headYaw - bodyYaw);
            // Limits the head turn to 60 degrees either side of the body: a 90-degree offset is
            // drawn as 60.
            net = Mth.clamp(net, -60f, 60f);
            float pitch = Mth.lerp(partialTick, e.xRotO, e.getXRot());
            // Added on top of any clip values for this bone, and negated by renderBone like
            // animated rotations.
            GeoModel.BonePose h = poses.computeIfAbsent("h_head", k -> new GeoModel.BonePose());
            h.ry += net;
            h.rx += pitch;
            h.hasRotForce();
        }

        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(180.0F - bodyYaw));
        pose.scale(SCALE / 16f, SCALE / 16f, SCALE / 16f);
        int overlay = LivingEntityRenderer.getOverlayCoords(e, 0.0F);
        // the weapon lives on weapon3: capture its posed transform per frame
        // and draw the real item through it
        final Matrix4f[] swordPose = new Matrix4f[1];
        final Matrix3f[] swordNormal = new Matrix3f[1];
        // Called from inside model.render with weapon3's full transform, including entity rotation
        // and model scale, on top of the stack.
        Map<String, Consumer<PoseStack>> hooks = Map.of("weapon3", hookPose -> {
            hookPose.pushPose();
            // These offsets are in model units, before the item-scale step.
            hookPose.translate(8.66f, 22.96f, 1.86f);     // grip offset inside the bone
            hookPose.scale(SWORD * 16f, SWORD * 16f, SWORD * 16f);
            // Translations after the scale are in item units, so they move the sword by its own
            // size.
            hookPose.translate(0.0390625f, 0.40f, -1.5625f / 100f);
            hookPose.translate(0.0f, -0.15f, 0.0f); // shift the grip down the handle
            // Copied because the stack entry is popped and reused once the hook returns.
            swordPose[0] = new Matrix4f(hookPose.last().pose());
            swordNormal[0] = new Matrix3f(hookPose.last().normal());
            // Popping restores the bone's own transform before any of its children are drawn.
            hookPose.popPose();
        });
        model.render(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(TEXTURE)),
                light, overlay, poses, hooks);
        // The copied matrices already hold the entity rotation and scale, so the sword is drawn
        // outside this push.
        pose.popPose();

        if (swordPose[0] != null) {
            // A fresh stack whose top entry is overwritten with the captured matrices, so the item
            // renders exactly at the grip.
            PoseStack ps = new PoseStack();
            ps.last().pose().set(swordPose[0]);
            ps.last().normal().set(swordNormal[0]);
            // NONE applies no display transform from the item model, and NO_OVERLAY keeps the
            // sword from taking the body's hurt overlay.
            Minecraft.getInstance().getItemRenderer().renderStatic(sword,
                    ItemDisplayContext.NONE, light, OverlayTexture.NO_OVERLAY,
                    ps, buffers, e.level(), e.getId());
        }

        super.render(e, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation getTextureLocation(GorgasalEntity e) {
        return TEXTURE;
    }

}
