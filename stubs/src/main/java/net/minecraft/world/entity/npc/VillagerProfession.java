// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Holds only a name here; Minecraft's record adds job sites and a work sound.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession FARMER = register("farmer"), LIBRARIAN = register("librarian"), CLERIC = register("cleric"), ARMORER = register("armorer");
    private static VillagerProfession register(String name) { return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, ResourceLocation.withDefaultNamespace(name), new VillagerProfession(name)); }
}
