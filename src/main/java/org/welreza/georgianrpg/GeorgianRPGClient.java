/*
 * Client-side counterpart, loaded only on the physical client. Its constructor registers entity
 * renderers, the Nagazi model layer, an armor tint extension and an item colour handler for the
 * chokha pieces, and the config screen. The static onClientSetup registers item model properties
 * for the bow, the chokha pieces and the shield. chokhaItems supplies the same four items to the
 * tint, colour and "dyed" registrations, so all three treat every piece alike.
 */
package org.welreza.georgianrpg;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.welreza.georgianrpg.client.AnimatedMobRenderer;
import org.welreza.georgianrpg.client.ArmaziSpearRenderer;
import org.welreza.georgianrpg.client.GorgasalRenderer;
import org.welreza.georgianrpg.client.NagaziModel;
import org.welreza.georgianrpg.client.NagaziRenderer;

@Mod(value = GeorgianRPG.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = GeorgianRPG.MODID, value = Dist.CLIENT)
public class GeorgianRPGClient {
    public GeorgianRPGClient(ModContainer container, IEventBus modBus) {
        // Client-only entity renderers on the mod bus.
        modBus.addListener((EntityRenderersEvent.RegisterRenderers e) ->
                e.registerEntityRenderer(ModEntities.ARMAZI_SPEAR.get(), ArmaziSpearRenderer::new));
        // Two separate RegisterRenderers listeners are added; both run, each covering its own
        // entity types.
        modBus.addListener((EntityRenderersEvent.RegisterRenderers e) -> {
            e.registerEntityRenderer(ModEntities.DEVI.get(), ctx -> new AnimatedMobRenderer<>(ctx, "devi", 0.7F, 1.6F, "h_head", 1.3F));
            e.registerEntityRenderer(ModEntities.NAGAZI.get(), NagaziRenderer::new);
            e.registerEntityRenderer(ModEntities.GORGASAL.get(), GorgasalRenderer::new);
            e.registerEntityRenderer(ModEntities.WINKA.get(), ctx -> new AnimatedMobRenderer<>(ctx, "winka", 1.0F, 0.5F, "hi_head", 1.5F));
        });
        // Supplies the mesh for the layer that NagaziRenderer bakes, so the renderer can find its
        // model at construction.
        modBus.addListener((EntityRenderersEvent.RegisterLayerDefinitions e) ->
                e.registerLayerDefinition(NagaziRenderer.LAYER, NagaziModel::createBodyLayer));
        // Chokha armor: undyed shows only layer 0; dyed shows layer 1 tinted with the
        // dye colour plus layer 2 untinted.
        modBus.addListener((RegisterClientExtensionsEvent e) -> e.registerItem(new IClientItemExtensions() {
            @Override
            public int getArmorLayerTintColor(ItemStack stack, LivingEntity entity, ArmorMaterial.Layer layer, int layerIdx, int fallbackColor) {
                // Null when the stack carries no DYED_COLOR component, which is the only undyed
                // test used below.
                var dye = stack.get(DataComponents.DYED_COLOR);
                // Example: dye rgb 0x3366CC gives 0x00000000 for layer 0, 0xFF3366CC for layer 1
                // (opaque forces alpha 0xFF) and 0xFFFFFFFF for layer 2.
                return switch (layerIdx) {
                    case 0 -> dye == null ? 0xFFFFFFFF : 0x00000000; // base layer: hidden when dyed
                    case 1 -> dye == null ? 0x00000000 : FastColor.ARGB32.opaque(dye.rgb()); // dyeable layer: hidden when undyed
                    default -> dye == null ? 0x00000000 : 0xFFFFFFFF; // details: shown untinted only when dyed
                };
            }
        }, chokhaItems()));
        // Inventory-icon colour matching the worn armor. Only tint index 0 takes the dye; other
        // indices, and undyed stacks, return white, which leaves the texture unchanged.
        modBus.addListener((RegisterColorHandlersEvent.Item e) -> e.register(
                (stack, tintIndex) -> {
                    var dye = stack.get(DataComponents.DYED_COLOR);
                    return tintIndex == 0 && dye != null ? FastColor.ARGB32.opaque(dye.rgb()) : 0xFFFFFFFF;
                },
                chokhaItems()));

        // Lets the mod list open the generic NeoForge screen for the registered config.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Setup events can run off the main thread, and ItemProperties registration is not
        // thread-safe, so the registration is queued onto the main thread.
        event.enqueueWork(() -> {
            ItemProperties.register(ModItems.BOW_OF_DALI.get(),
                    ResourceLocation.withDefaultNamespace("pull"),
                    (stack, level, entity, seed) -> {
                // Zero unless this exact stack is being used. Otherwise the value is elapsed use
                // ticks divided by 20, e.g. 10 ticks drawn gives 0.5 and 20 ticks gives 1.0.
                if (entity == null || entity.getUseItem() != stack) return 0.0F;
                return (stack.getUseDuration(entity) - entity.getUseItemRemainingTicks()) / 20.0F;
            });
            ItemProperties.register(ModItems.BOW_OF_DALI.get(),
                    ResourceLocation.withDefaultNamespace("pulling"),
                    (stack, level, entity, seed) ->
                            entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F);
            // 1 for any chokha item with a DYED_COLOR component, else 0.
            for (Item it : chokhaItems()) {
                // The "georgianrpg:dyed" predicate lets item models override the undyed look when
                // a colour is present.
                ItemProperties.register(it,
                        ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, "dyed"),
                        (stack, level, entity, seed) -> stack.has(DataComponents.DYED_COLOR) ? 1.0F : 0.0F);
            }
            // Same test as "pulling", so the shield model switches while it is raised.
            ItemProperties.register(ModItems.ROUND_SHIELD.get(),
                    ResourceLocation.withDefaultNamespace("blocking"),
                    (stack, level, entity, seed) ->
                    entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1.0F : 0.0F);
        });
        GeorgianRPG.LOGGER.info("HELLO FROM CLIENT SETUP");
        GeorgianRPG.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    /**
     * Builds a new array on each call, in helmet, chestplate, leggings, boots order. The holders
     * must already be registered when this is called.
     */
    private static Item[] chokhaItems() {
        return new Item[]{ModItems.SVANURI_QUDI.get(), ModItems.SVANURI_CHESTPLATE.get(),
                ModItems.SVANURI_LEGGINGS.get(), ModItems.SVANURI_BOOTS.get()};
    }
}
