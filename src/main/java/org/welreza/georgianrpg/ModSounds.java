/*
 * Registers the instrument sound events in the mod namespace, where each path, such as
 * item.panduri.play, is both the registry name and the sound id. ModItems passes these holders to
 * its instruments.
 */
package org.welreza.georgianrpg;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events played by the mod's instruments.
 */
public final class ModSounds {
	public static final DeferredRegister<SoundEvent> SOUNDS =
			DeferredRegister.create(Registries.SOUND_EVENT, GeorgianRPG.MODID);

	public static final DeferredHolder<SoundEvent, SoundEvent> PANDURI = sound("item.panduri.play");
	public static final DeferredHolder<SoundEvent, SoundEvent> SALAMURI = sound("item.salamuri.play");
	public static final DeferredHolder<SoundEvent, SoundEvent> DOLI = sound("item.doli.play");

	private static DeferredHolder<SoundEvent, SoundEvent> sound(String path) {
		// A variable-range event lets the audible distance grow with playback volume.
		return SOUNDS.register(path, () -> SoundEvent.createVariableRangeEvent(
				ResourceLocation.fromNamespaceAndPath(GeorgianRPG.MODID, path)));
	}

	private ModSounds() {
	}
}
