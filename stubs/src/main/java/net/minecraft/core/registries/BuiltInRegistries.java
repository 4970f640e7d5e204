// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core.registries;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
public class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(Registries.key("root"), null);
    public static final Registry<Item> ITEM = make(Registries.ITEM, "air", Items.class);
    public static final Registry<Block> BLOCK = make(Registries.BLOCK, "air", Blocks.class);
    public static final Registry<EntityType<?>> ENTITY_TYPE = make(Registries.ENTITY_TYPE, "pig", EntityType.class);
    public static final Registry<MobEffect> MOB_EFFECT = make(Registries.key("mob_effect"), null, MobEffects.class);
    public static final Registry<Attribute> ATTRIBUTE = make(Registries.key("attribute"), null, Attributes.class);
    public static final Registry<SoundEvent> SOUND_EVENT = make(Registries.SOUND_EVENT, null, SoundEvents.class);
    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = make(Registries.ARMOR_MATERIAL, null, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = make(Registries.CREATIVE_MODE_TAB, null, null);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = make(Registries.STRUCTURE_TYPE, null, null);
    public static final Registry<StructurePieceType> STRUCTURE_PIECE = make(Registries.STRUCTURE_PIECE, null, null);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = make(Registries.key("particle_type"), null, ParticleTypes.class);
    public static final Registry<GameEvent> GAME_EVENT = make(Registries.key("game_event"), null, GameEvent.class);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = make(Registries.VILLAGER_PROFESSION, null, VillagerProfession.class);
    static {
        // Damage types are a data-driven registry in the game; here only fixed tags are filled,
        // and the registry has no entries.
        make(Registries.DAMAGE_TYPE, null, null).tags.putAll(Map.of(DamageTypeTags.IS_FALL, Set.of(mc("fall")), DamageTypeTags.IS_FIRE, Set.of(mc("in_fire")),
                DamageTypeTags.BYPASSES_INVULNERABILITY, Set.of(mc("out_of_world"), mc("generic_kill"))));
        // The game loads these tags from data packs; here three fixed tags each list an ore and
        // its deepslate form, so coal_ores holds coal_ore and deepslate_coal_ore.
        for (String ore : new String[] {"coal", "iron", "diamond"})
            BLOCK.tags.put(TagKey.create(Registries.BLOCK, mc(ore + "_ores")), Set.of(mc(ore + "_ore"), mc("deepslate_" + ore + "_ore")));
    }
    private static ResourceLocation mc(String path) { return ResourceLocation.withDefaultNamespace(path); }
    private static <T> Registry<T> make(ResourceKey<? extends Registry<T>> key, String defaultId, Class<?> bootstrap) {
        Registry<T> r = new Registry<>(key, defaultId == null ? null : mc(defaultId));
        r.bootstrapClass = bootstrap;
        return Registry.register(REGISTRY, key.location(), r);
    }
}
