// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    public Vec3 targetPos;
    public Entity targetEntity;
    /**
     * Only records the target and returns true; Minecraft computes a path and can fail.
     */
    public boolean moveTo(double x, double y, double z, double speed) { targetPos = new Vec3(x, y, z); targetEntity = null; return true; }
    public boolean moveTo(Entity e, double speed) { moveTo(e.getX(), e.getY(), e.getZ(), speed); targetEntity = e; return true; }
    public void stop() { targetPos = null; targetEntity = null; }
}
