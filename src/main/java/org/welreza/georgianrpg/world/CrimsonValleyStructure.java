package org.welreza.georgianrpg.world;

import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The Crimson Valley, with the Gorgasal boss inside. It stamps real blocks (see
 * {@link CrimsonValleyPiece}).
 */
public class CrimsonValleyStructure extends Structure {
    public static final MapCodec<CrimsonValleyStructure> CODEC = simpleCodec(CrimsonValleyStructure::new);

    public CrimsonValleyStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> findGenerationPoint(GenerationContext ctx) {
        ChunkPos cp = ctx.chunkPos();
        int cx = cp.getMiddleBlockX(), cz = cp.getMiddleBlockZ();

        // Five-point terrain scan; place 3 blocks below the median column height.
        int[] h = new int[5];
        // Centre plus four corners 60 blocks out, so a single spike or pit cannot set the height.
        int[][] off = {{0, 0}, {-60, -60}, {60, -60}, {-60, 60}, {60, 60}};
        for (int i = 0; i < 5; i++) {
            h[i] = ctx.chunkGenerator().getFirstOccupiedHeight(cx + off[i][0], cz + off[i][1],
                    Heightmap.Types.WORLD_SURFACE_WG, ctx.heightAccessor(), ctx.randomState());
        }
        Arrays.sort(h);
        // After sorting, h[2] is the median. Heights 60,62,64,70,90 give base 61.
        int base = h[2] - 3;

        // Sites this far below sea level are rejected, and no valley generates for this chunk.
        if (base < ctx.chunkGenerator().getSeaLevel() - 4) return Optional.empty();

        // Place the bounding-box origin so the building is centred on this point.
        int half = CrimsonValleyPiece.size().getX() / 2;
        BlockPos origin = new BlockPos(cx - half, base, cz - half);
        return Optional.of(new GenerationStub(new BlockPos(cx, base, cz),
                builder -> builder.addPiece(new CrimsonValleyPiece(origin))));
    }

    @Override
    public StructureType<?> type() {
        return ModStructures.CRIMSON_VALLEY.get();
    }
}
