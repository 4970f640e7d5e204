// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import java.util.*;

public enum EquipmentSlotGroup {
    ANY(EquipmentSlot.values()), MAINHAND(EquipmentSlot.MAINHAND), OFFHAND(EquipmentSlot.OFFHAND), HAND(EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND),
    FEET(EquipmentSlot.FEET), LEGS(EquipmentSlot.LEGS), CHEST(EquipmentSlot.CHEST), HEAD(EquipmentSlot.HEAD),
    ARMOR(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD), BODY(EquipmentSlot.BODY);
    private final List<EquipmentSlot> slots;
    EquipmentSlotGroup(EquipmentSlot... slots) { this.slots = List.of(slots); }
    public boolean test(EquipmentSlot slot) { return slots.contains(slot); }
    public static EquipmentSlotGroup bySlot(EquipmentSlot slot) { return valueOf(slot.name()); }
}
