// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.chat;
public interface Component extends FormattedText {
    MutableComponent copy();
    static MutableComponent literal(String text) { return new MutableComponent(text); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key); }
}
