// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public class ModContainer {
    private final String modId;
    public ModContainer(String modId, IEventBus modBus) { this.modId = modId; }
    public String getModId() { return modId; }
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, this, modId + "-" + type.extension() + ".toml"));
    }
    /**
     * Records nothing; NeoForge stores the extension for later lookup.
     */
    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {}
}
