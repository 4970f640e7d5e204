// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;
    public AttributeInstance(Holder<Attribute> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    public void setBaseValue(double v) { baseValue = v; }
    public Set<AttributeModifier> getModifiers() { return Set.copyOf(modifiers.values()); }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
    /**
     * Replaces any modifier with the same id, unlike Minecraft, which throws when that id is
     * already applied.
     */
    public void addTransientModifier(AttributeModifier m) { modifiers.put(m.id(), m); }
    public void addPermanentModifier(AttributeModifier m) { modifiers.put(m.id(), m); }
    public void removeModifier(ResourceLocation id) { modifiers.remove(id); }
    public double getValue() {
        double b = baseValue, base = 0, total = 1;
        for (AttributeModifier m : modifiers.values()) switch (m.operation()) {
            case ADD_VALUE -> b += m.amount();
            case ADD_MULTIPLIED_BASE -> base += m.amount();
            default -> total *= 1 + m.amount();
        }
        return attribute.value().sanitizeValue(b * (1 + base) * total);
    }
}
