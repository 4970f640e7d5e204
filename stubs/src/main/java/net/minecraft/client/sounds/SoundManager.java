// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final List<String> played = new ArrayList<>();
    public void play(SoundInstance sound) { played.add(sound.getLocation().toString()); }
}
