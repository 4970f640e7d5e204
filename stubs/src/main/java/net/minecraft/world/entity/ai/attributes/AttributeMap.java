// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.core.*;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();
    public AttributeMap(AttributeSupplier supplier) { supplier.values.forEach((a, v) -> instances.put(a, new AttributeInstance(a, v))); }
    public AttributeInstance getInstance(Holder<Attribute> a) { return instances.get(a); }
    /**
     * A missing attribute gives its default in this stub, whereas Minecraft throws.
     */
    public double getValue(Holder<Attribute> a) { AttributeInstance i = instances.get(a); return i == null ? a.value().getDefaultValue() : i.getValue(); }
}
