// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.core.particles;
import org.joml.Vector3f;
public class DustParticleOptions implements ParticleOptions {
    public DustParticleOptions(Vector3f color, float scale) {}
    @Override public ParticleType<DustParticleOptions> getType() { return ParticleTypes.DUST; }
}
