/*
 * Checks that the mod's parts load and work together: registers, entity stats, network payloads,
 * the rpg command, the common TOML config, the creative tab, farmer trades, the Crimson Valley
 * structure and elite undead. setup writes or deletes the config file, captures System.err around
 * HOST.commonSetup and runs setup again with defaults afterwards. The valley tests build a
 * ChunkGenerator from a height function, find the structure's generation point and stamp its first
 * piece one chunk at a time. The elite tests spawn many mobs naturally and count how many turn
 * elite.
 */
package org.welreza.georgianrpg;

import static org.junit.jupiter.api.Assertions.*;
import static org.welreza.georgianrpg.Host.HOST;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.*;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.junit.jupiter.api.Test;
import org.welreza.georgianrpg.entity.GorgasalEntity;
import org.welreza.georgianrpg.rpg.RpgNetwork;
import org.welreza.georgianrpg.world.*;

class LoadingTest {
    private static final BlockPos O = new BlockPos(0, 0, 0);

    @Test
    void load() {
        // Every register must have entries, and each entry must resolve to a non-null value; the
        // failure message is the entry's id.
        for (DeferredRegister<?> r : List.of(ModItems.ITEMS, ModItems.BLOCKS, ModEntities.ENTITY_TYPES, ModSounds.SOUNDS, ModArmorMaterials.ARMOR_MATERIALS,
                ModStructures.TYPES, ModStructures.PIECES, RpgNetwork.ATTACHMENTS, ModItems.TABS)) {
            assertFalse(r.getEntries().isEmpty());
            r.getEntries().forEach(h -> assertNotNull(h.get(), h.getId().toString()));
        }
        ServerPlayer p = Host.newPlayer();
        ServerLevel l = HOST.level();
        // Max health of devi, winka, nagazi and gorgasal, in that order.
        assertEquals(List.of(120f, 30f, 30f, 400f), List.of(ModEntities.DEVI, ModEntities.WINKA, ModEntities.NAGAZI, ModEntities.GORGASAL).stream()
                .map(t -> ((LivingEntity) t.get().create(l)).getMaxHealth()).toList());
        for (var t : List.of(ModEntities.DEVI, ModEntities.WINKA, ModEntities.NAGAZI))
            assertNull(HOST.spawnNaturally(t.get(), new BlockPos(3, 0, 3)), t.getId().toString());
        assertTrue(PayloadRegistrar.TO_CLIENT.containsKey(RpgNetwork.Sync.TYPE.id()));
        assertTrue(PayloadRegistrar.TO_SERVER.containsKey(RpgNetwork.Action.TYPE.id()));
        // rpg reset at permission level 4 must return 1.
        assertEquals(1, HOST.command(p, 4, "rpg reset"));
    }

    @Test
    void config() throws IOException {
        // With no file, the default config logs the dirt block, magic number 42 and iron_ingot.
        String def = setup(null);
        assertTrue(def.contains("DIRT BLOCK >> minecraft:dirt") && def.contains("The magic number is... 42") && def.contains("ITEM >> minecraft:iron_ingot"), def);
        // The edited file turns off the dirt line and replaces the intro, the number and the item
        // list.
        String ed = setup("logDirtBlock = false\nmagicNumber = 7\nmagicNumberIntroduction = \"Seven: \"\nitems = [\"georgianrpg:khinkali\", \"minecraft:emerald\"]\n");
        assertTrue(!ed.contains("DIRT BLOCK") && ed.contains("Seven: 7") && ed.contains("ITEM >> georgianrpg:khinkali") && ed.contains("ITEM >> minecraft:emerald"), ed);
    }

    @Test
    void configRejectsBadValues() throws IOException {
        // Each case holds a bad magic number, a bad item id and the number then expected: -5 must
        // log 0 and the string "x" 42; the bad id is left out, dirt stays, and the default
        // iron_ingot does not return.
        for (String[] c : List.of(new String[] {"-5", "nope:thing", "0"}, new String[] {"\"x\"", "Bad Id!", "42"})) {
            String out = setup("magicNumber = " + c[0] + "\nitems = [\"minecraft:dirt\", \"" + c[1] + "\"]\n");
            assertTrue(out.contains("is... " + c[2]) && out.contains("ITEM >> minecraft:dirt") && !out.contains("ITEM >> " + c[1]) && !out.contains("ITEM >> minecraft:iron_ingot"), out);
        }
    }

    /** Writes the config (null: defaults), runs common setup and returns what was logged. */
    private static String setup(String toml) throws IOException {
        // A relative path, resolved against the working directory of the test run.
        Path f = Path.of("config/georgianrpg-common.toml");
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (toml == null) Files.deleteIfExists(f); else Files.writeString(f, toml);
            // An autoflushing stream collects everything setup writes to standard error.
            System.setErr(new PrintStream(out, true));
            HOST.commonSetup();
        } finally {
            // Restores System.err, deletes the file and runs setup again, so later tests see the
            // defaults even if writing or setup failed.
            System.setErr(err);
            Files.deleteIfExists(f);
            HOST.commonSetup();
        }
        return out.toString();
    }

    @Test
    void creativeTab() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("georgianrpg", "georgianrpg"));
        // The contents must be built before getDisplayItems returns them.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, null));
        List<Item> mod = BuiltInRegistries.ITEM.stream().filter(i -> BuiltInRegistries.ITEM.getKey(i).getNamespace().equals("georgianrpg")).toList();
        // The tab shows every georgianrpg item, in registry order, and nothing else.
        assertEquals(mod, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(ModItems.KHINKALI.get(), tab.getIconItem().getItem());
    }

    @Test
    void farmerTrades() {
        var f = HOST.trades.get(VillagerProfession.FARMER);
        // Level 1 sells 4 grape seeds for 1 emerald; level 2 sells 6 grapes for 1 emerald and buys
        // 16 grapes for 1.
        assertEquals(List.of("1 emerald>4 grape_seeds"), offers(f.get(1)));
        assertEquals(List.of("1 emerald>6 grape", "16 grape>1 emerald"), offers(f.get(2)));
        for (int i = 3; i <= 5; i++) assertEquals(List.of(), f.get(i));
        // Every other profession's trade lists must be empty at all levels.
        HOST.trades.forEach((p, t) -> { if (p != VillagerProfession.FARMER) t.values().forEach(ls -> assertEquals(List.of(), ls, p.name())); });
    }

    /**
     * Writes each listing as "cost>result", such as "1 emerald>4 grape_seeds"; only the first cost
     * is shown.
     */
    private static List<String> offers(List<VillagerTrades.ItemListing> ls) {
        return ls.stream().map(t -> t.getOffer(null, RandomSource.create())).map(o -> s(o.getCostA()) + ">" + s(o.getResult())).toList();
    }

    private static String s(ItemStack st) {
        return st.getCount() + " " + BuiltInRegistries.ITEM.getKey(st.getItem()).getPath();
    }

    /**
     * With flat above 0 every column has that height; otherwise column x = 8 is 90, x < 0 gives 40
     * for z < 0 and 72 elsewhere, and x >= 0 gives 70 for z < 0 and 100 elsewhere.
     */
    private static ChunkGenerator gen(int sea, int flat) {
        return new ChunkGenerator(sea, (x, z) -> flat > 0 ? flat : x == 8 ? 90 : x < 0 ? (z < 0 ? 40 : 72) : z < 0 ? 70 : 100);
    }

    /**
     * Asks the Crimson Valley structure for its generation point in chunk (0, 0) under generator
     * g.
     */
    private static Optional<Structure.GenerationStub> site(ChunkGenerator g) {
        return new CrimsonValleyStructure(new Structure.StructureSettings())
                .findValidGenerationPoint(new Structure.GenerationContext(g, new RandomState(), HOST.level(), new ChunkPos(0, 0)));
    }

    /**
     * Post-processes the piece only inside chunk (cx, cz), all 16 by 16 columns from y -64 to 319,
     * so each call places just that chunk's part.
     */
    private static void stamp(StructurePiece piece, ChunkGenerator g, int cx, int cz) {
        piece.postProcess(HOST.level(), new StructureManager(), g, HOST.level().random,
                new BoundingBox(cx * 16, -64, cz * 16, cx * 16 + 15, 319, cz * 16 + 15), new ChunkPos(cx, cz), O);
    }

    @Test
    void crimsonValley() {
        ServerLevel l = HOST.newWorld();
        ChunkGenerator g = gen(63, 0);
        Structure.GenerationStub stub = site(g).orElseThrow();
        // With the mixed heights the stub sits at x = z = 8 and y 69.
        assertEquals(new BlockPos(8, 69, 8), stub.position());
        StructurePiece piece = stub.getPiecesBuilder().build().get(0);
        // Stone above the valley floor, later shown to be cleared.
        l.setBlock(new BlockPos(0, 72, 0), Blocks.STONE.defaultBlockState(), 3);
        stamp(piece, g, 0, 0);
        // After stamping only chunk (0, 0), points in neighbouring chunks are still air, so the
        // piece wrote nothing outside the chunk it was given.
        assertTrue(List.of(new BlockPos(-4, 69, 0), new BlockPos(0, 69, -4), new BlockPos(16, 69, 0), new BlockPos(0, 69, 16)).stream().allMatch(q -> l.getBlockState(q).isAir()));
        // Stamps the eight neighbouring chunks.
        for (int cx = -1; cx <= 1; cx++) for (int cz = -1; cz <= 1; cz++) if (cx != 0 || cz != 0) stamp(piece, g, cx, cz);
        // Corners (-4, 69, -4) and (19, 69, 19) are stone once the neighbours are stamped.
        assertSame(Blocks.STONE, l.getBlockState(new BlockPos(-4, 69, -4)).getBlock());
        assertSame(Blocks.STONE, l.getBlockState(new BlockPos(19, 69, 19)).getBlock());
        assertSame(Blocks.RED_CONCRETE, l.getBlockState(new BlockPos(0, 69, 0)).getBlock());
        assertSame(Blocks.POLISHED_BLACKSTONE, l.getBlockState(new BlockPos(6, 70, 9)).getBlock());
        assertTrue(l.getBlockState(new BlockPos(0, 72, 0)).isAir());
        // Exactly one boss after nine stamp calls.
        List<Entity> boss = l.entities.stream().filter(e -> e instanceof GorgasalEntity).toList();
        assertEquals(1, boss.size());
        Mob b = (Mob) boss.get(0);
        // The boss stands at block centre (8.5, 8.5), two above the valley height of 69.
        assertEquals(List.of(8.5, 71.0, 8.5), List.of(b.getX(), b.getY(), b.getZ()));
        assertTrue(b.isPersistenceRequired());
    }

    @Test
    void valleyNotBelowSeaLevel() {
        // With sea level 63, a flat height of 62 still gives a valley at y 59; 61 gives none, and
        // at sea level 70 height 68 gives none.
        assertEquals(59, site(gen(63, 62)).orElseThrow().position().getY());
        assertTrue(site(gen(63, 61)).isEmpty());
        assertTrue(site(gen(70, 68)).isEmpty());
    }

    /**
     * Spawns n mobs of type t naturally at (500, 0, 500) and collects what each call returns.
     */
    private static <T extends Mob> List<T> spawn(EntityType<T> t, int n) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(HOST.spawnNaturally(t, new BlockPos(500, 0, 500)));
        return out;
    }

    @Test
    void elite() {
        ServerPlayer p = Host.newPlayer();
        ServerLevel l = HOST.level();
        // Day time 13000 is night.
        l.dayTime = 13000;
        Map<EntityType<?>, Mob> elite = new HashMap<>();
        for (EntityType<? extends Mob> t : List.of(EntityType.ZOMBIE, EntityType.HUSK, EntityType.SKELETON, EntityType.STRAY)) {
            // Between 21 and 79 of 400 natural spawns, about 5 to 20 percent, must be elite; the
            // first one is kept for the later checks.
            List<? extends Mob> es = spawn(t, 400).stream().filter(EliteMobs::isElite).toList();
            assertTrue(es.size() > 20 && es.size() < 80, t + " " + es.size());
            elite.put(t, es.get(0));
        }
        // Removes every mob except the four kept elites, so later counts come only from them.
        l.entities.removeIf(e -> e instanceof Mob && !elite.containsValue(e));
        Mob z = elite.get(EntityType.ZOMBIE), s = elite.get(EntityType.SKELETON);
        assertEquals(List.of(40f, 7.0, 1.25f, 0.3), List.of(z.getHealth(), z.getAttributeValue(Attributes.ATTACK_DAMAGE), z.getScale(), z.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE)));
        assertEquals(List.of(36f, 2.0, 1.25f), List.of(s.getHealth(), s.getAttributeValue(Attributes.ATTACK_DAMAGE), s.getScale()));
        assertSame(ModItems.PAPAKHA.get(), z.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertEquals(0.08f, z.getEquipmentDropChance(EquipmentSlot.HEAD));
        HOST.tick(20);
        assertEquals(8, Collections.frequency(l.records, "particle minecraft:soul_fire_flame 2"));
        Arrow a = new Arrow(l, s, new ItemStack(Items.ARROW), ItemStack.EMPTY);
        l.addFreshEntity(a);
        // An arrow from the elite skeleton starts with 3.2 base damage, while
        // eliteOnlyFromNaturalAdultUndead shows 2.0 for a spawner skeleton.
        assertEquals(3.2, a.getBaseDamage(), 1e-9);
        // Moves the elite skeleton 4 blocks from the player, after which 30 ticks produce the
        // summons.
        s.moveTo(p.getX() + 4, p.getY(), p.getZ(), 0, 0);
        HOST.tick(30);
        // Counts non-elite baby zombies targeting the player: five, with one summon sound.
        List<Entity> babies = l.entities.stream().filter(e -> e instanceof Zombie b && b.isBaby() && b.getTarget() == p && !EliteMobs.isElite(b)).toList();
        assertEquals(5, babies.size());
        assertEquals(1, Collections.frequency(l.records, "sound minecraft:entity.evoker.prepare_summon"));
    }

    @Test
    void eliteOnlyFromNaturalAdultUndead() {
        ServerLevel l = HOST.newWorld();
        // 200 rounds of a spawner zombie and a baby finalized as a natural spawn; neither may turn
        // elite.
        for (int i = 0; i < 200; i++) {
            assertFalse(EliteMobs.isElite(EntityType.ZOMBIE.spawn(l, O, MobSpawnType.SPAWNER)));
            Zombie b = EntityType.ZOMBIE.create(l);
            b.setBaby(true);
            b.finalizeSpawn(l, l.getCurrentDifficultyAt(O), MobSpawnType.NATURAL, null);
            assertFalse(EliteMobs.isElite(b));
        }
        // None of 200 naturally spawned wolves turns elite.
        assertTrue(spawn(EntityType.WOLF, 200).stream().noneMatch(EliteMobs::isElite));
        Arrow a = new Arrow(l, EntityType.SKELETON.spawn(l, O, MobSpawnType.SPAWNER), new ItemStack(Items.ARROW), ItemStack.EMPTY);
        l.addFreshEntity(a);
        // A spawner skeleton's arrow keeps base damage 2.0.
        assertEquals(2.0, a.getBaseDamage());
    }
}
