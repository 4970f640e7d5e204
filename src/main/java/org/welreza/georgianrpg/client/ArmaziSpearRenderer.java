package org.welreza.georgianrpg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.ModItems;
import org.welreza.georgianrpg.entity.ArmaziSpearEntity;

/**
 * The thrown Armazi spear, drawn as the armazi_spear item by the vanilla ItemRenderer and
 * pointed along its flight, as GorgasalRenderer draws its sword.
 */
public class ArmaziSpearRenderer extends EntityRenderer<ArmaziSpearEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            GeorgianRPG.MODID, "textures/item/armazi_spear.png");
    private static final float SCALE = 1.6f;

    /**
     * Created on first render and then reused every frame.
     */
    private ItemStack spear;

    public ArmaziSpearRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void render(ArmaziSpearEntity e, float yaw, float partialTick, PoseStack pose,
                       MultiBufferSource buffers, int light) {
        if (spear == null) spear = new ItemStack(ModItems.ARMAZI_SPEAR.get());
        pose.pushPose();
        // As for arrows: after these two turns +X points along the flight direction.
        pose.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTick, e.yRotO, e.getYRot()) - 90.0F));
        pose.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTick, e.xRotO, e.getXRot())));
        // The item sprite points its tip up-right at 45 degrees; this lays the tip along +X.
        pose.mulPose(Axis.ZP.rotationDegrees(-45.0F));
        pose.scale(SCALE, SCALE, SCALE);
        Minecraft.getInstance().getItemRenderer().renderStatic(spear,
                ItemDisplayContext.NONE, light, OverlayTexture.NO_OVERLAY,
                pose, buffers, e.level(), e.getId());
        pose.popPose();
        super.render(e, yaw, partialTick, pose, buffers, light);
    }

    @Override
    public ResourceLocation getTextureLocation(ArmaziSpearEntity e) {
        return TEXTURE;
    }
}
