// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((t, l) -> null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Husk> HUSK = register("husk", Builder.of(Husk::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<Stray> STRAY = register("stray", Builder.of(Stray::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<Wolf> WOLF = register("wolf", Builder.of(Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    static {
        // Each type registered in this loop gets a factory that returns null, the MONSTER category
        // and zero size, so create gives no entity for it. Minecraft builds the real entity with
        // its own size and category, and a pig is CREATURE there.
        for (String id : "pig creeper spider cave_spider drowned guardian elder_guardian pillager ravager witch enderman evoker vindicator warden blaze ghast zombie_villager wither ender_dragon".split(" "))
            register(id, Builder.of((t, l) -> null, MobCategory.MONSTER));
    }
    private final Builder<T> b;
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
    private EntityType(Builder<T> b) { this.b = b; }
    private static <T extends Entity> EntityType<T> register(String id, Builder<T> b) { return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), b.build(id)); }
    public T create(Level level) { return b.factory.create(this, level); }
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = create(level);
        e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360F, 0);
        if (e instanceof Mob m) m.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        level.addFreshEntity(e);
        return e;
    }
    public Holder.Reference<EntityType<?>> builtInRegistryHolder() { return BuiltInRegistries.ENTITY_TYPE.createIntrusiveHolder(this); }
    public Component getDescription() { ResourceLocation k = BuiltInRegistries.ENTITY_TYPE.getKey(this); return Component.translatable("entity." + k.getNamespace() + "." + k.getPath()); }
    public MobCategory getCategory() { return b.category; }
    public boolean fireImmune() { return b.fireImmune; }
    public float getWidth() { return b.width; }
    public float getHeight() { return b.height; }
    public float getEyeHeight() { return b.eyeHeight < 0 ? b.height * 0.85F : b.eyeHeight; }
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width, height, eyeHeight = -1;
        private boolean fireImmune;
        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> eyeHeight(float h) { eyeHeight = h; return this; }
        public Builder<T> fireImmune() { fireImmune = true; return this; }
        /**
         * clientTrackingRange and updateInterval ignore their argument in this stub, unlike
         * Minecraft, which stores it as the type's tracking setting.
         */
        public Builder<T> clientTrackingRange(int r) { return this; }
        public Builder<T> updateInterval(int i) { return this; }
        public EntityType<T> build(String id) { return new EntityType<>(this); }
    }
}
