// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.util;
import net.minecraft.network.chat.Style;
@FunctionalInterface
public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);
    static FormattedCharSequence forward(String text, Style style) {
        // Indexes count code points, not string positions as in Minecraft.
        return sink -> text.codePoints().allMatch(new java.util.function.IntPredicate() {
            int i;
            public boolean test(int cp) { return sink.accept(i++, style, cp); }
        });
    }
}
