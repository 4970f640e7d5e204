// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); this.model = model; this.shadowRadius = shadowRadius; }
    public static int getOverlayCoords(LivingEntity e, float u) { return (int) (u * 15) | (e.hurtTime > 0 || e.deathTime > 0 ? 3 : 10) << 16; }
    protected void scale(T entity, PoseStack pose, float partialTick) {}
    @Override
    public void render(T e, float yaw, float pt, PoseStack pose, MultiBufferSource buffers, int light) {
        float body = Mth.rotLerp(pt, e.yBodyRotO, e.yBodyRot), speed = Math.min(1, e.walkAnimation.speed(pt));
        pose.pushPose();
        pose.mulPose(Axis.YP.rotationDegrees(180 - body));
        scale(e, pose, pt);
        pose.scale(-1, -1, 1);
        pose.translate(0, -1.501f, 0);
        model.prepareMobModel(e, e.walkAnimation.position(pt), speed, pt);
        model.setupAnim(e, e.walkAnimation.position(pt), speed, e.tickCount + pt, Mth.wrapDegrees(Mth.rotLerp(pt, e.yHeadRotO, e.yHeadRot) - body), Mth.lerp(pt, e.xRotO, e.getXRot()));
        // The color is always opaque white, with no translucency for invisible entities.
        model.renderToBuffer(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(e))), light, getOverlayCoords(e, 0), -1);
        pose.popPose();
        super.render(e, yaw, pt, pose, buffers, light);
    }
}
