// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.codec;
import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.*;
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        for (; (v & ~0x7F) != 0; v >>>= 7) b.writeByte(v & 0x7F | 0x80);
        b.writeByte(v);
    }, b -> { int v = 0, s = 0; byte x; do { x = b.readByte(); v |= (x & 0x7F) << s; s += 7; } while (x < 0); return v; });
    /**
     * No length limit is enforced, unlike the game's UTF-8 codec.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> { VAR_INT.encode(b, ByteBufUtil.utf8Bytes(s)); b.writeCharSequence(s, StandardCharsets.UTF_8); },
            b -> b.readCharSequence(VAR_INT.decode(b), StandardCharsets.UTF_8).toString());
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of((b, t) -> {
        try { NbtIo.write(t, new ByteBufOutputStream(b)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }, b -> {
        try { return NbtIo.read(new ByteBufInputStream(b)); } catch (IOException e) { throw new UncheckedIOException(e); }
    });
}
