package org.welreza.georgianrpg;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

/** Loads the mod once through the stand-in's start, as a single-player client. */
final class Host {
    static final StandInLauncher HOST = StandInLauncher.start(Dist.CLIENT);

    private Host() {}

    /** A new world with one joined player. */
    static ServerPlayer newPlayer() {
        HOST.newWorld();
        return HOST.join("Player");
    }
}
