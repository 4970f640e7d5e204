// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.projectile.*;

public class DamageSources {
    @SuppressWarnings("unchecked")
    private static final Registry<DamageType> REG = (Registry<DamageType>) BuiltInRegistries.REGISTRY.get(Registries.DAMAGE_TYPE.location());
    private static final Map<String, Holder<DamageType>> TYPES = new HashMap<>();
    /**
     * The registry access is ignored; each damage type is created and registered globally on first
     * use, unlike Minecraft, which looks types up in the given registries.
     */
    public DamageSources(RegistryAccess registries) {}
    private static DamageSource src(String id, Entity direct, Entity causing) {
        return new DamageSource(TYPES.computeIfAbsent(id, k -> Registry.registerForHolder(REG, ResourceLocation.withDefaultNamespace(k), new DamageType(k))), direct, causing);
    }
    public DamageSource generic() { return src("generic", null, null); }
    public DamageSource inFire() { return src("in_fire", null, null); }
    public DamageSource fall() { return src("fall", null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return src("mob_attack", mob, mob); }
    public DamageSource playerAttack(Player player) { return src("player_attack", player, player); }
    public DamageSource arrow(AbstractArrow arrow, Entity owner) { return src("arrow", arrow, owner); }
    public DamageSource trident(Entity trident, Entity owner) { return src("trident", trident, owner); }
}
