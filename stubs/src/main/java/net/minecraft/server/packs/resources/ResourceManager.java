// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    default BufferedReader openAsReader(ResourceLocation l) throws IOException {
        // Reads the classpath under assets/, not loaded resource packs as Minecraft does.
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream("assets/" + l.getNamespace() + "/" + l.getPath());
        if (in == null) throw new FileNotFoundException(l.toString());
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
