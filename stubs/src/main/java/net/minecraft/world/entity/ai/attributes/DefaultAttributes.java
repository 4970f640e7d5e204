// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(EntityType.PLAYER, Player.createAttributes().build(),
        EntityType.ZOMBIE, Zombie.createAttributes().build(), EntityType.HUSK, Zombie.createAttributes().build(), EntityType.WOLF, Wolf.createAttributes().build(),
        EntityType.SKELETON, AbstractSkeleton.createAttributes().build(), EntityType.STRAY, AbstractSkeleton.createAttributes().build()));
    /**
     * An unknown type falls back to the living attributes here, whereas Minecraft returns null.
     */
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) { return SUPPLIERS.getOrDefault(type, LivingEntity.createLivingAttributes().build()); }
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
