// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Unlike Minecraft's ArmorItem, this stub does not implement Equipable, so right-clicking does not
 * equip it and use falls through to Item.use.
 */
public class ArmorItem extends Item {
    protected final Type type;
    protected final Holder<ArmorMaterial> material;
    private ItemAttributeModifiers modifiers;
    public ArmorItem(Holder<ArmorMaterial> material, Type type, Properties p) { super(p); this.material = material; this.type = type; }
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) { return material.value().repairIngredient().get().test(repair); }
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        if (modifiers != null) return modifiers;
        ArmorMaterial m = material.value();
        EquipmentSlotGroup g = EquipmentSlotGroup.bySlot(type.getSlot());
        ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.getName());
        var b = ItemAttributeModifiers.builder().add(Attributes.ARMOR, new AttributeModifier(id, m.getDefense(type), AttributeModifier.Operation.ADD_VALUE), g)
                .add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, m.toughness(), AttributeModifier.Operation.ADD_VALUE), g);
        if (m.knockbackResistance() > 0) b.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, m.knockbackResistance(), AttributeModifier.Operation.ADD_VALUE), g);
        return modifiers = b.build();
    }
    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11), CHESTPLATE(EquipmentSlot.CHEST, 16), LEGGINGS(EquipmentSlot.LEGS, 15), BOOTS(EquipmentSlot.FEET, 13), BODY(EquipmentSlot.BODY, 16);
        private final EquipmentSlot slot;
        private final int durability;
        Type(EquipmentSlot slot, int durability) { this.slot = slot; this.durability = durability; }
        public int getDurability(int multiplier) { return durability * multiplier; }
        public EquipmentSlot getSlot() { return slot; }
        public String getName() { return name().toLowerCase(java.util.Locale.ROOT); }
    }
}
