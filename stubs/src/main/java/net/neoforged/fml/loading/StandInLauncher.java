// Host stand-in (NeoForge): the start. Loads the mod as the host does and offers the host actions the jobs start from.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
    private static StandInLauncher instance;
    public final Dist dist;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final MinecraftServer server = new MinecraftServer();
    public final List<Object> mods = new ArrayList<>();
    public final Map<VillagerProfession, Map<Integer, List<VillagerTrades.ItemListing>>> trades = new LinkedHashMap<>();

    /** Loads the mod once per JVM (the host loads a mod once). */
    public static synchronized StandInLauncher start(Dist dist) {
        if (instance == null) instance = new StandInLauncher(dist);
        return instance;
    }

    private StandInLauncher(Dist dist) {
        this.dist = dist;
        try {
            URL toml = getClass().getClassLoader().getResource("META-INF/neoforge.mods.toml");
            var cfg = new TomlParser().parse(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8));
            List<com.electronwill.nightconfig.core.Config> modList = cfg.get("mods");
            // Only the first mods entry is loaded; NeoForge loads every entry in the file.
            String modId = modList.get(0).get("modId");
            container = new ModContainer(modId, modBus);
            List<Class<?>> classes = scan(new File(toml.toURI()).getParentFile().getParentFile());
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId) && forDist(mod.dist())) mods.add(construct(c));
            }
            for (Class<?> c : classes) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(modId) && forDist(sub.value())) subscribe(c);
            }
        } catch (Exception e) {
            throw new RuntimeException("Failed to load the mod", e);
        }
        // Only these registries get a RegisterEvent; NeoForge posts one for every registry.
        for (ResourceKey<? extends Registry<?>> key : List.<ResourceKey<? extends Registry<?>>>of(Registries.SOUND_EVENT,
                Registries.ARMOR_MATERIAL, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.STRUCTURE_TYPE,
                Registries.STRUCTURE_PIECE, Registries.CREATIVE_MODE_TAB, NeoForgeRegistries.Keys.ATTACHMENT_TYPES)) {
            Registry<?> registry = key == NeoForgeRegistries.Keys.ATTACHMENT_TYPES ? NeoForgeRegistries.ATTACHMENT_TYPES
                    : BuiltInRegistries.REGISTRY.get(key.location());
            modBus.post(new RegisterEvent(key, registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        commonSetup();
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterClientExtensionsEvent());
            modBus.post(new RegisterColorHandlersEvent.Item());
            modBus.post(new FMLClientSetupEvent());
        }
        // Posted once at mod load here; NeoForge posts it when a server sets up its commands.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
            Map<Integer, List<VillagerTrades.ItemListing>> byLevel = new TreeMap<>();
            for (int i = 1; i <= 5; i++) byLevel.put(i, new ArrayList<>());
            trades.put(profession, NeoForge.EVENT_BUS.post(new VillagerTradesEvent(byLevel, profession)).getTrades());
        }
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Reads config/&lt;modid&gt;-common.toml (written with defaults when absent), then posts common setup. */
    public void commonSetup() {
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, Path.of("config"));
        modBus.post(new FMLCommonSetupEvent());
    }

    private boolean forDist(Dist[] dists) {
        return dists.length == 0 || Arrays.asList(dists).contains(dist);
    }

    private static List<Class<?>> scan(File root) throws ClassNotFoundException {
        List<Class<?>> out = new ArrayList<>();
        Deque<File> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            File f = todo.pop();
            String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
            if (rel.startsWith("net/minecraft") || rel.startsWith("net/neoforged") || rel.startsWith("com/mojang")) continue;
            File[] kids = f.listFiles();
            if (kids != null) {
                Arrays.sort(kids);
                todo.addAll(Arrays.asList(kids));
            } else if (rel.endsWith(".class")) {
                out.add(Class.forName(rel.substring(0, rel.length() - 6).replace('/', '.'), false, StandInLauncher.class.getClassLoader()));
            }
        }
        return out;
    }

    private Object construct(Class<?> c) throws ReflectiveOperationException {
        Constructor<?> ctor = c.getDeclaredConstructors()[0];
        Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus
                : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
        ctor.setAccessible(true);
        return ctor.newInstance(args);
    }

    @SuppressWarnings("unchecked")
    private void subscribe(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || !Modifier.isStatic(m.getModifiers())) continue;
            Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
            m.setAccessible(true);
            Consumer<Event> call = e -> {
                try {
                    m.invoke(null, e);
                } catch (ReflectiveOperationException x) {
                    throw new RuntimeException(x.getCause() != null ? x.getCause() : x);
                }
            };
            (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(s.priority(), s.receiveCanceled(), type, call);
        }
    }

    // ---- host actions the jobs start from ----

    public ServerLevel level() { return server.overworld; }

    /** A new, empty world for the next player (the mod stays loaded). */
    public ServerLevel newWorld() {
        server.overworld = new ServerLevel();
        return server.overworld;
    }

    /** A player joins the single-player world: the client gets its level and player, then login is posted. */
    public ServerPlayer join(String name) {
        ServerPlayer p = new ServerPlayer(level(), name);
        level().addFreshEntity(p);
        PacketDistributor.serverPlayer = p;
        if (dist == Dist.CLIENT) {
            Minecraft mc = Minecraft.getInstance();
            mc.level = new ClientLevel();
            mc.player = new LocalPlayer(mc.level, name);
            mc.setScreen(null);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    public void leave(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        p.discard();
        if (dist == Dist.CLIENT) Minecraft.getInstance().player = null;
    }

    /** After death the player comes back as a new ServerPlayer restored from the old one. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer p = new ServerPlayer(level(), old.getName().getString());
        p.restoreFrom(old, false);
        old.discard();
        level().addFreshEntity(p);
        PacketDistributor.serverPlayer = p;
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, false));
        return p;
    }

    public void changeDimension(ServerPlayer p) {
        // Only the event is posted; Minecraft moves the player to the other level before posting
        // it.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(p, Level.OVERWORLD, Level.NETHER));
    }

    /** Runs a command as the entity with the given permission level; returns its result (0 on failure). */
    public int command(ServerPlayer p, int permission, String command) {
        return server.getCommands().performPrefixedCommand(new CommandSourceStack(p, permission), command);
    }

    /** A natural spawn: the type's placement rule decides, then the mob is finalized and added. */
    public <T extends Mob> T spawnNaturally(EntityType<T> type, BlockPos pos) {
        // Only the placement rule is checked; Minecraft's natural spawning also runs the mob's own
        // spawn and obstruction checks.
        if (!SpawnPlacements.checkSpawnRules(type, level(), MobSpawnType.NATURAL, pos, level().random)) return null;
        T mob = type.create(level());
        mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        mob.finalizeSpawn(level(), level().getCurrentDifficultyAt(pos), MobSpawnType.NATURAL, null);
        level().addFreshEntity(mob);
        return mob;
    }

    /** Ticks the server level n times, and on a client the client tick after each. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            level().tick();
            if (dist == Dist.CLIENT) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    public static void main(String[] args) {
        StandInLauncher host = start(Dist.CLIENT);
        for (var key : List.of(Registries.ITEM, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.SOUND_EVENT)) {
            List<String> ids = BuiltInRegistries.REGISTRY.get(key.location()).keySet().stream()
                    .filter(id -> id.getNamespace().equals(host.container.getModId())).map(Object::toString).sorted().toList();
            System.out.println("Registered " + key.location().getPath() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        ServerPlayer p = host.join("Player");
        host.tick(5);
        System.out.println("Player messages: " + p.messages.stream().map(c -> c.getString()).toList());
        var screen = Minecraft.getInstance().screen;
        System.out.println("Screen opened: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\""));
    }
}
