// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;

public class LookControl {
    protected final Mob mob;
    private double wantedX, wantedY, wantedZ;
    private boolean looking;
    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ()); }
    public void setLookAt(double x, double y, double z) { wantedX = x; wantedY = y; wantedZ = z; looking = true; }
    /**
     * The head snaps to the target in one tick, and the turn limits passed to setLookAt are
     * ignored; Minecraft turns the head step by step within those limits.
     */
    public void tick() {
        if (!looking) return;
        looking = false;
        double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
        mob.setYHeadRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90);
        mob.setXRot((float) -(Mth.atan2(wantedY - mob.getEyeY(), Math.sqrt(dx * dx + dz * dz)) * Mth.RAD_TO_DEG));
    }
}
