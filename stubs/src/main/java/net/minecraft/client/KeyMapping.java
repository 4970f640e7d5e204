// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;
    private boolean down;
    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.name = name; this.key = key; }
    public String getName() { return name; }
    public boolean consumeClick() { if (clickCount == 0) return false; clickCount--; return true; }
    public boolean isDown() { return down; }
    /**
     * Only the key code is compared, and the scan code and key type are ignored.
     */
    public boolean matches(int keyCode, int scanCode) { return keyCode == key; }
    public void press() { clickCount++; }
    public void setDown(boolean down) { this.down = down; }
}
