// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel() { super(false); }
    public ServerLevel getLevel() { return this; }
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) {
            e.setOldPosAndRot();
            e.tickCount++;
            e.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(e));
        }
        for (Entity p : List.copyOf(entities)) if (p instanceof Player player && !p.isRemoved())
            for (Entity e : List.copyOf(entities)) if (e != p && !e.isRemoved() && e.getBoundingBox().intersects(p.getBoundingBox())) e.playerTouch(player);
        entities.removeIf(Entity::isRemoved);
    }
    public void randomTick(BlockPos pos) { getBlockState(pos).randomTick(this, pos, random); }
    /**
     * Only records a line and returns the particle count; Minecraft sends packets and returns how
     * many players received them.
     */
    public <T extends ParticleOptions> int sendParticles(T p, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        records.add("particle " + BuiltInRegistries.PARTICLE_TYPE.getKey(p.getType()) + " " + count);
        return count;
    }
}
