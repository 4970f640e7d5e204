// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import java.io.*;
import java.nio.charset.StandardCharsets;
import com.google.gson.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.*;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record JukeboxPlayable(ResourceKey<JukeboxSong> song) {
    /**
     * Never checks pos for an empty jukebox, as Minecraft does; it logs the song JSON's sound and
     * id to level.records instead.
     */
    public static ItemInteractionResult tryInsertIntoJukebox(Level level, BlockPos pos, ItemStack stack, Player player) {
        JukeboxPlayable j = stack.get(DataComponents.JUKEBOX_PLAYABLE);
        if (j == null) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (!level.isClientSide) {
            ResourceLocation id = j.song().location();
            try (Reader r = new InputStreamReader(JukeboxPlayable.class.getResourceAsStream("/data/" + id.getNamespace() + "/jukebox_song/" + id.getPath() + ".json"), StandardCharsets.UTF_8)) {
                JsonElement s = JsonParser.parseReader(r).getAsJsonObject().get("sound_event");
                level.records.add("sound " + (s.isJsonObject() ? s.getAsJsonObject().get("sound_id") : s).getAsString());
            } catch (IOException e) { throw new UncheckedIOException(e); }
            level.records.add("jukebox " + id);
            stack.consume(1, player);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }
}
