/*
 * Renderer that bakes NagaziModel from LAYER, draws every Nagazi with a single texture, and scales
 * babies to 0.6 and adults to 1.25.
 */
package org.welreza.georgianrpg.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.entity.NagaziEntity;

public class NagaziRenderer extends MobRenderer<NagaziEntity, NagaziModel> {

    /**
     * ctx.bakeLayer needs a layer definition registered under this location.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "nagazi"), "main");

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "textures/entity/nagazi.png");

    public NagaziRenderer(EntityRendererProvider.Context ctx) {
        // 0.8 is the shadow radius passed to MobRenderer.
        super(ctx, new NagaziModel(ctx.bakeLayer(LAYER)), 0.8F);
    }

    @Override
    protected void scale(NagaziEntity dog, PoseStack pose, float partialTick) {
        // This uniform scale is applied to the pose before the model is drawn.
        float s = dog.isBaby() ? 0.6F : 1.25F;
        pose.scale(s, s, s);
    }

    @Override
    public ResourceLocation getTextureLocation(NagaziEntity dog) {
        return TEXTURE;
    }
}
