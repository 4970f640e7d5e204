// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.commands.arguments.blocks;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
public class BlockStateParser {
    public record BlockResult(BlockState blockState) {}
    /**
     * allowNbt is ignored and no NBT or tag syntax is parsed; input is only split on brackets and
     * commas, unlike the game's reader-based parser.
     */
    public static BlockResult parseForBlock(HolderLookup<Block> lookup, String input, boolean allowNbt) throws CommandSyntaxException {
        String[] parts = input.split("[\\[\\],]");
        CommandSyntaxException error = new CommandSyntaxException("Invalid block state " + input);
        Block block = lookup.get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(parts[0]))).orElseThrow(() -> error).value();
        BlockState state = block.defaultBlockState();
        for (int i = 1; i < parts.length; i++) if (!parts[i].isBlank()) {
            String[] kv = parts[i].split("=");
            Property<?> p = block.getStateDefinition().getProperty(kv[0].trim());
            if (p == null || kv.length != 2) throw error;
            state = set(state, p, kv[1].trim(), error);
        }
        return new BlockResult(state);
    }
    private static <T extends Comparable<T>> BlockState set(BlockState state, Property<T> p, String value, CommandSyntaxException error) throws CommandSyntaxException {
        return state.setValue(p, p.getValue(value).orElseThrow(() -> error));
    }
}
