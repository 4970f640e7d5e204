// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();
    private int u, v;
    private boolean mirror;
    public static CubeListBuilder create() { return new CubeListBuilder(); }
    public CubeListBuilder texOffs(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder mirror() { return mirror(true); }
    public CubeListBuilder mirror(boolean mirror) { this.mirror = mirror; return this; }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) { return addBox(x, y, z, w, h, d, CubeDeformation.NONE); }
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        cubes.add(new float[]{u, v, x, y, z, w, h, d, def.grow, mirror ? 1 : 0});
        return this;
    }
    /**
     * Package-private helper that the public builder does not have; it turns each recorded cube
     * into a ModelPart.Cube, copying its texture offset and mirror flag.
     */
    List<ModelPart.Cube> bake(int texW, int texH) {
        return cubes.stream().map(c -> new ModelPart.Cube((int) c[0], (int) c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9] != 0, texW, texH)).toList();
    }
}
