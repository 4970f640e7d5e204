// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Attributes {
    public static final Holder<Attribute> ARMOR = reg("armor", 0, 0, 30), ARMOR_TOUGHNESS = reg("armor_toughness", 0, 0, 20), ATTACK_DAMAGE = reg("attack_damage", 2, 0, 2048),
        ATTACK_KNOCKBACK = reg("attack_knockback", 0, 0, 5), ATTACK_SPEED = reg("attack_speed", 4, 0, 1024), BLOCK_BREAK_SPEED = reg("block_break_speed", 1, 0, 1024),
        FOLLOW_RANGE = reg("follow_range", 32, 0, 2048), JUMP_STRENGTH = reg("jump_strength", 0.42, 0, 32), KNOCKBACK_RESISTANCE = reg("knockback_resistance", 0, 0, 1),
        LUCK = reg("luck", 0, -1024, 1024), MAX_HEALTH = reg("max_health", 20, 1, 1024), MOVEMENT_SPEED = reg("movement_speed", 0.7, 0, 1024), OXYGEN_BONUS = reg("oxygen_bonus", 0, 0, 1024),
        SAFE_FALL_DISTANCE = reg("safe_fall_distance", 3, -1024, 1024), SCALE = reg("scale", 1, 0.0625, 16), WATER_MOVEMENT_EFFICIENCY = reg("water_movement_efficiency", 0, 0, 1);
    private static Holder<Attribute> reg(String id, double def, double min, double max) {
        id = (id.equals("block_break_speed") ? "player." : "generic.") + id;
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, ResourceLocation.withDefaultNamespace(id), new RangedAttribute("attribute.name." + id, def, min, max));
    }
}
