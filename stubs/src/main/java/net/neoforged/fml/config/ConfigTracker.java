// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();
    public void trackConfig(ModConfig config) { configs.add(config); }
    public void loadConfigs(ModConfig.Type type, Path dir) {
        try { Files.createDirectories(dir); } catch (IOException e) { throw new UncheckedIOException(e); }
        for (ModConfig c : configs) {
            if (c.getType() != type) continue;
            // Closes the file once corrected; NeoForge keeps the loaded config attached to its
            // ModConfig.
            try (CommentedFileConfig cfg = CommentedFileConfig.builder(dir.resolve(c.getFileName()), TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
                cfg.load();
                if (c.getSpec().correct(cfg)) cfg.save();
            }
        }
    }
}
