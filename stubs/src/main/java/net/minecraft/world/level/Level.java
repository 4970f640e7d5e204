// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether");
    private static RecipeManager recipes;
    public final boolean isClientSide;
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> records = new ArrayList<>();
    public final RandomSource random = RandomSource.create();
    public long gameTime, dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final TickRateManager tickRateManager = new TickRateManager();
    private DamageSources damageSources;
    protected Level(boolean clientSide) { isClientSide = clientSide; }
    private static ResourceKey<Level> key(String path) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(path)); }
    public boolean isClientSide() { return isClientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * Ignores flags, runs no neighbour updates or placement hooks, and always returns true.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { if (state.isAir()) blocks.remove(pos); else blocks.put(pos.immutable(), state); return true; }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity entity) {
        BlockState s = getBlockState(pos);
        if (s.isAir()) return false;
        if (drop) Block.dropResources(s, this, pos);
        return removeBlock(pos, false);
    }
    public boolean addFreshEntity(Entity e) {
        e.setLevel(this);
        return !NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this, false)).isCanceled() && entities.add(e);
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> l = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) l.add(type.cast(e));
        return l;
    }
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }
    /**
     * Sounds, particles, explosions, game events and entity events only append a line to records;
     * nothing reaches players or the world, and explode breaks no blocks.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { records.add("sound " + sound.getLocation()); }
    public void playSound(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { records.add("sound " + sound.getLocation()); }
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { records.add("sound " + sound.getLocation()); }
    public void addParticle(ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) { records.add("particle " + BuiltInRegistries.PARTICLE_TYPE.getKey(p.getType()) + " 1"); }
    public Explosion explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { records.add("explode " + power + " " + interaction); return new Explosion(); }
    public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) { records.add("gameEvent " + event.unwrapKey().map(ResourceKey::location).orElse(null)); }
    public void broadcastEntityEvent(Entity entity, byte event) { records.add("entityEvent " + event); }
    public long getGameTime() { return gameTime; }
    public boolean isDay() { return dayTime % 24000 < 12000; }
    /**
     * Brightness is 15 by day and 0 by night, with no sky or block light.
     */
    public int getRawBrightness(BlockPos pos, int darken) { return isDay() ? 15 : 0; }
    public int getMaxLocalRawBrightness(BlockPos pos) { return isDay() ? 15 : 0; }
    public Difficulty getDifficulty() { return difficulty; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0, 0); }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY); }
    /**
     * One RecipeManager is shared by every level here and is built from the class path on first
     * use.
     */
    public RecipeManager getRecipeManager() { return recipes != null ? recipes : (recipes = new RecipeManager()); }
    public TickRateManager tickRateManager() { return tickRateManager; }
    public DamageSources damageSources() { return damageSources != null ? damageSources : (damageSources = new DamageSources(registryAccess())); }
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}
