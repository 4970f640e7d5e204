/*
 * Registers the Crimson Valley structure type and piece type under the mod ID.
 * CrimsonValleyStructure.type() returns CRIMSON_VALLEY, and both CrimsonValleyPiece constructors
 * pass CRIMSON_VALLEY_PIECE to the base class.
 */
package org.welreza.georgianrpg.world;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.welreza.georgianrpg.GeorgianRPG;

public final class ModStructures {
    public static final DeferredRegister<StructureType<?>> TYPES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, GeorgianRPG.MODID);
    public static final DeferredRegister<StructurePieceType> PIECES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, GeorgianRPG.MODID);

    /**
     * The outer lambda is the registry supplier; the inner one is the StructureType, whose single
     * method returns the codec.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<CrimsonValleyStructure>> CRIMSON_VALLEY =
            TYPES.register("crimson_valley", () -> () -> CrimsonValleyStructure.CODEC);
    /**
     * Maps a saved tag to a piece through the tag constructor, which needs no other context.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> CRIMSON_VALLEY_PIECE =
            PIECES.register("crimson_valley", () -> (StructurePieceType.ContextlessType) CrimsonValleyPiece::new);

    private ModStructures() {}
}
