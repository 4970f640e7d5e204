// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.network.chat;
import net.minecraft.ChatFormatting;
public class MutableComponent implements Component {
    private String text;
    MutableComponent(String text) { this.text = text; }
    public MutableComponent append(Component sibling) { return append(sibling.getString()); }
    public MutableComponent append(String text) { this.text += text; return this; }
    /**
     * Formatting is dropped; the game keeps it in the style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }
    @Override public String getString() { return text; }
    @Override public MutableComponent copy() { return new MutableComponent(text); }
}
