// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;
    protected Structure(StructureSettings settings) { this.settings = settings; }
    /**
     * Decodes no settings and always starts from empty ones; Minecraft reads them from data.
     */
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) { return MapCodec.unit(() -> factory.apply(new StructureSettings())); }
    protected abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);
    /**
     * Skips the biome check Minecraft applies here.
     */
    public Optional<GenerationStub> findValidGenerationPoint(GenerationContext context) { return findGenerationPoint(context); }
    public abstract StructureType<?> type();
    public record StructureSettings() {}
    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, LevelHeightAccessor heightAccessor, ChunkPos chunkPos) {}
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder getPiecesBuilder() { StructurePiecesBuilder b = new StructurePiecesBuilder(); generator.accept(b); return b; }
    }
}
