// Host stand-in (NeoForge): only what the mod calls.
package net.neoforged.fml;

public interface IExtensionPoint {}
