/*
 * Stamps a fixed block layout, read once from a gzipped resource into static fields, into the
 * world one chunk at a time. A piece built from an origin takes its bounding box from the layout
 * size; the tag constructor restores that box from saved data. Each postProcess call first makes
 * sure the data is loaded, then writes only the part of the layout inside the current chunk's box.
 * The boss is spawned by whichever call's chunk box contains the boss pad.
 */
package org.welreza.georgianrpg.world;

import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

import org.welreza.georgianrpg.GeorgianRPG;
import org.welreza.georgianrpg.ModEntities;
import org.welreza.georgianrpg.entity.GorgasalEntity;

/**
 * Places the Crimson Valley by stamping literal blocks.
 *
 * The layout is read from a gzipped binary resource (size, boss position, a palette of block
 * state strings, then one byte per block) and stamped into each chunk it overlaps.
 */
public class CrimsonValleyPiece extends StructurePiece {

    /**
     * Layout size and the boss pad offset from the origin, filled by load.
     */
    private static int sx, sy, sz, bossX, bossY, bossZ;
    private static BlockState[] palette;
    /**
     * One palette index per cell. A non-null value marks loading as finished, so it is assigned
     * last.
     */
    private static byte[] blocks;

    public CrimsonValleyPiece(BlockPos origin) {
        super(ModStructures.CRIMSON_VALLEY_PIECE.get(), 0, box(origin));
    }

    /**
     * Used when saved pieces are read back; the bounding box comes from the tag, so the layout
     * need not be loaded here.
     */
    public CrimsonValleyPiece(CompoundTag tag) {
        super(ModStructures.CRIMSON_VALLEY_PIECE.get(), tag);
    }

    /**
     * Max corners are inclusive, hence the minus one: a layout 4 wide at x=100 spans 100 to 103.
     */
    private static BoundingBox box(BlockPos origin) {
        Vec3i s = size();
        return new BoundingBox(
                origin.getX(), origin.getY(), origin.getZ(),
                origin.getX() + s.getX() - 1,
                origin.getY() + s.getY() - 1,
                origin.getZ() + s.getZ() - 1);
    }

    /** Footprint (X/Y/Z) of the bundled valley. */
    public static synchronized Vec3i size() {
        load();
        return new Vec3i(sx, sy, sz);
    }

    private static synchronized void load() {
        // Loads only once. A failed attempt leaves blocks null, so the next call tries again.
        if (blocks != null) return;
        try (InputStream is = CrimsonValleyPiece.class
                .getResourceAsStream("/data/georgianrpg/structure_data/crimson_valley.bin");
                DataInputStream in = new DataInputStream(new GZIPInputStream(is))) {
            sx = in.readInt(); sy = in.readInt(); sz = in.readInt();
            bossX = in.readInt(); bossY = in.readInt(); bossZ = in.readInt();
            // Palette entry count, followed by that many length-prefixed UTF-8 block state
            // strings.
            int n = in.readShort();
            BlockState[] pal = new BlockState[n];
            for (int i = 0; i < n; i++) {
                byte[] b = new byte[in.readShort()];
                in.readFully(b);
                String s = new String(b, StandardCharsets.UTF_8);
                try {
                    pal[i] = BlockStateParser.parseForBlock(
                                    BuiltInRegistries.BLOCK.asLookup(), s, false)
                            .blockState();
                } catch (Exception e) {
                    GeorgianRPG.LOGGER.warn("Crimson Valley: unknown block {}", s);
                    // An unparseable entry becomes air, so its cells are skipped or carve terrain
                    // like stored air.
                    pal[i] = Blocks.AIR.defaultBlockState();
                }
            }
            // Reads exactly one byte per cell; a shorter stream throws and nothing is kept.
            byte[] data = new byte[sx * sy * sz];
            in.readFully(data);
            palette = pal;
            blocks = data;
        } catch (Exception e) {
            // Any read or decode failure surfaces as an unchecked exception to the caller.
            throw new RuntimeException("Failed to load Crimson Valley data", e);
        }
    }

    /**
     * Nothing beyond the base piece data is saved, because the layout is always reloaded from the
     * resource.
     */
    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext ctx, CompoundTag tag) {
    }

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager,
            ChunkGenerator generator, RandomSource random, BoundingBox chunkBox,
            ChunkPos chunkPos, BlockPos pivot) {
        load();
        BoundingBox bb = getBoundingBox(); // == box(origin)
        int ox = bb.minX(), oy = bb.minY(), oz = bb.minZ();

        // Clips the piece box to the chunk box so each chunk writes only its own slice. With no
        // overlap, the start exceeds the end and the loops do nothing.
        int x0 = Math.max(chunkBox.minX(), ox), x1 = Math.min(chunkBox.maxX(), bb.maxX());
        int z0 = Math.max(chunkBox.minZ(), oz), z1 = Math.min(chunkBox.maxZ(), bb.maxZ());
        int y0 = Math.max(chunkBox.minY(), oy), y1 = Math.min(chunkBox.maxY(), bb.maxY());

        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos();
        for (int y = y0; y <= y1; y++) {
            for (int z = z0; z <= z1; z++) {
                for (int x = x0; x <= x1; x++) {
                    // Cells are stored Y-major, then Z, then X. With sx=4 and sz=3, offset (1,2,1)
                    // gives ((2*3)+1)*4+1 = 29. The mask reads the byte as 0 to 255.
                    BlockState s = palette[blocks[((y - oy) * sz + (z - oz)) * sx + (x - ox)] & 0xFF];
                    mp.set(x, y, z);
                    // Skip only where both the stored and the existing block are air.
                    if (!s.isAir() || !level.getBlockState(mp).isAir()) {
                        // UPDATE_CLIENTS sends the change to clients without neighbour updates.
                        // Stored air over a solid block still gets written, which carves the
                        // valley out of the terrain.
                        level.setBlock(mp, s, Block.UPDATE_CLIENTS);
                    }
                }
            }
        }

        // Spawn the Gorgasal at the boss pad, once, when that point's chunk generates.
        BlockPos boss = new BlockPos(ox + bossX, oy + bossY, oz + bossZ);
        // Chunk boxes do not overlap, so only the chunk whose box holds the pad spawns the boss.
        if (chunkBox.isInside(boss)) {
            GorgasalEntity g = ModEntities.GORGASAL.get().create(level.getLevel());
            if (g != null) {
                // Adding 0.5 centres the boss on the pad block, with a random yaw.
                g.moveTo(boss.getX() + 0.5, boss.getY(), boss.getZ() + 0.5,
                        random.nextFloat() * 360f, 0f);
                g.setPersistenceRequired(); // boss — never despawn
                g.finalizeSpawn(level, level.getCurrentDifficultyAt(boss),
                        MobSpawnType.STRUCTURE, null);
                level.addFreshEntityWithPassengers(g);
            }
        }
    }
}
