// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /**
     * Every character counts as six pixels, while real fonts measure each glyph's own width.
     */
    public int width(String s) { return 6 * s.length(); }
    public int width(FormattedText t) { return width(t.getString()); }
    public List<FormattedCharSequence> split(FormattedText t, int width) {
        List<FormattedCharSequence> out = new ArrayList<>();
        String line = null;
        for (String w : t.getString().split(" ")) {
            if (line != null && width(line + " " + w) > width) { out.add(FormattedCharSequence.forward(line, Style.EMPTY)); line = null; }
            line = line == null ? w : line + " " + w;
        }
        out.add(FormattedCharSequence.forward(line, Style.EMPTY));
        return out;
    }
}
