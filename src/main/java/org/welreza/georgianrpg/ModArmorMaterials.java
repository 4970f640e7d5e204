/*
 * Registers the single chokha armor material through a deferred register that GeorgianRPG attaches
 * to the mod bus. The supplier runs at registration and builds per-slot defense, an enchantability
 * of 15, the netherite equip sound and chokha cloth as the repair ingredient. It also sets three
 * texture layers, toughness 3.5 and knockback resistance 0.15. The order of the layer list gives
 * the layerIdx values that the client tint extension switches on.
 */
package org.welreza.georgianrpg;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Custom armor materials (currently just chokha). */
public final class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, GeorgianRPG.MODID);

    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> CHOKHA =
            ARMOR_MATERIALS.register("chokha", () -> {
                var defense = new EnumMap<ArmorItem.Type, Integer>(ArmorItem.Type.class);
                defense.put(ArmorItem.Type.HELMET, 3);
                defense.put(ArmorItem.Type.CHESTPLATE, 9);
                defense.put(ArmorItem.Type.LEGGINGS, 7);
                defense.put(ArmorItem.Type.BOOTS, 3);
                // BODY is the animal-armor slot; the other four are worn by players.
                defense.put(ArmorItem.Type.BODY, 12);
                // Layer order matters: 0 = base, 1 = outer (dyeable), 2 = decoration.
                return new ArmorMaterial(defense, 15, SoundEvents.ARMOR_EQUIP_NETHERITE,
                        () -> Ingredient.of(ModItems.CHOKHA_CLOTH.get()),
                        List.of(new ArmorMaterial.Layer(id("chokha"), "", false),
                                new ArmorMaterial.Layer(id("chokha_template"), "", true),
                                new ArmorMaterial.Layer(id("chokha_details"), "", false)),
                        3.5F, 0.15F);
            });

    /**
     * Namespaces texture layer ids under the mod id, e.g. "chokha" becomes georgianrpg:chokha.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, path);
    }

    private ModArmorMaterials() {
    }
}
