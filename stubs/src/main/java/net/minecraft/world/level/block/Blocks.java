// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Every block here is a plain Block with default properties; only the jukebox overrides behaviour,
 * and it sends item use straight to JukeboxPlayable.tryInsertIntoJukebox.
 */
public class Blocks {
    public static final Block AIR = reg("air"), STONE = reg("stone"), GRASS_BLOCK = reg("grass_block"), DIRT = reg("dirt"), FARMLAND = reg("farmland"),
            RED_CONCRETE = reg("red_concrete"), POLISHED_BLACKSTONE = reg("polished_blackstone"), DEEPSLATE = reg("deepslate"), COAL_ORE = reg("coal_ore"), DEEPSLATE_COAL_ORE = reg("deepslate_coal_ore"),
            IRON_ORE = reg("iron_ore"), DEEPSLATE_IRON_ORE = reg("deepslate_iron_ore"), DIAMOND_ORE = reg("diamond_ore"),
            DEEPSLATE_DIAMOND_ORE = reg("deepslate_diamond_ore"), ANCIENT_DEBRIS = reg("ancient_debris"),
            JUKEBOX = reg("jukebox", new Block(BlockBehaviour.Properties.of()) {
                protected ItemInteractionResult useItemOn(ItemStack s, BlockState st, Level l, BlockPos p, Player pl, InteractionHand h, BlockHitResult hit) { return JukeboxPlayable.tryInsertIntoJukebox(l, p, s, pl); }
            });
    private static Block reg(String id) { return reg(id, new Block(BlockBehaviour.Properties.of())); }
    private static Block reg(String id, Block b) { return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), b); }
}
