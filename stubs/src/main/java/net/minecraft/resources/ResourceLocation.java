// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.resources;
public record ResourceLocation(String getNamespace, String getPath) {
    public ResourceLocation {
        // Invalid input throws IllegalArgumentException here, where Minecraft throws its own
        // ResourceLocationException.
        if (!(getNamespace + ":" + getPath).matches("[a-z0-9_.-]+:[a-z0-9_./-]+")) throw new IllegalArgumentException("Invalid location: " + getNamespace + ":" + getPath);
    }
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }
    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        return new ResourceLocation(i < 1 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }
    public static ResourceLocation tryParse(String id) {
        try { return parse(id); } catch (IllegalArgumentException e) { return null; }
    }
    @Override public String toString() { return getNamespace + ":" + getPath; }
}
