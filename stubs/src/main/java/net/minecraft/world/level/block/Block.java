// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.level.block;

import java.io.*;
import java.nio.charset.StandardCharsets;
import com.google.gson.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(b);
        stateDefinition = b.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16); }
    public String getDescriptionId() { return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.'); }
    public MutableComponent getName() { return Component.translatable(getDescriptionId()); }
    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    /**
     * Spawns the item exactly at the block centre, without the real method's random offset or its
     * block-drops game rule check.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) { level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack)); }
    /**
     * Instead of the real loot system, reads the block's loot table JSON from the class path and
     * pops only the first entry per pool whose state property conditions match. Only fixed or
     * value counts are applied, and other functions and conditions are ignored.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        InputStream in = Block.class.getResourceAsStream("/data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json");
        if (in == null || level.isClientSide) return;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement pool : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("pools"))
                for (JsonElement x : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    JsonObject e = x.getAsJsonObject();
                    if (!passes(e, state)) continue;
                    ItemStack s = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(e.get("name").getAsString())));
                    if (e.has("functions")) for (JsonElement f : e.getAsJsonArray("functions")) {
                        JsonElement c = f.getAsJsonObject().get("count");
                        if (c != null) s.setCount(c.isJsonPrimitive() ? c.getAsInt() : c.getAsJsonObject().get("value").getAsInt());
                    }
                    popResource(level, pos, s);
                    break;
                }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    private static boolean passes(JsonObject entry, BlockState state) {
        if (entry.has("conditions")) for (JsonElement c : entry.getAsJsonArray("conditions")) {
            JsonObject props = c.getAsJsonObject().getAsJsonObject("properties");
            if (props != null) for (var kv : props.entrySet()) {
                Property<?> p = state.getBlock().getStateDefinition().getProperty(kv.getKey());
                if (p == null || !String.valueOf(state.getValue(p)).equals(kv.getValue().getAsString())) return false;
            }
        }
        return true;
    }
}
