// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;
    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) { this.cubes = cubes; this.children = children; }
    public void setInitialPose(PartPose p) { initialPose = p; resetPose(); }
    public void resetPose() { PartPose p = initialPose; x = p.x(); y = p.y(); z = p.z(); xRot = p.xRot(); yRot = p.yRot(); zRot = p.zRot(); }
    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }
    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }
    /**
     * There is no visibility check or per-part scaling here, unlike Minecraft's ModelPart.
     */
    public void render(PoseStack pose, VertexConsumer vc, int light, int overlay, int color) {
        pose.pushPose();
        pose.translate(x / 16f, y / 16f, z / 16f);
        pose.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        for (Cube c : cubes) c.compile(pose.last(), vc, light, overlay, color);
        for (ModelPart child : children.values()) child.render(pose, vc, light, overlay, color);
        pose.popPose();
    }
    public static final class Cube {
        private static final int[][] FACES = {{5, 4, 0, 1}, {3, 2, 6, 7}, {1, 0, 2, 3}, {4, 5, 7, 6}, {0, 4, 6, 2}, {5, 1, 3, 7}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};
        private final float[] min, max, uv;
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror, float texW, float texH) {
            min = new float[]{(mirror ? x + w + grow : x - grow) / 16f, (y - grow) / 16f, (z - grow) / 16f};
            max = new float[]{(mirror ? x - grow : x + w + grow) / 16f, (y + h + grow) / 16f, (z + d + grow) / 16f};
            // Every face gets this same whole-box texture rectangle, unlike Minecraft, which gives
            // each face its own region of the box layout.
            uv = new float[]{u / texW, v / texH, (u + 2 * (d + w)) / texW, (v + d + h) / texH};
        }
        public void compile(PoseStack.Pose pose, VertexConsumer vc, int light, int overlay, int color) {
            for (int f = 0; f < 6; f++) for (int k = 0; k < 4; k++) {
                int c = FACES[f][k];
                vc.addVertex(pose, ((c & 1) == 0 ? min : max)[0], ((c & 2) == 0 ? min : max)[1], ((c & 4) == 0 ? min : max)[2])
                        .setColor(color).setUv(uv[k < 2 ? 2 : 0], uv[k == 0 || k == 3 ? 1 : 3]).setOverlay(overlay).setLight(light)
                        .setNormal(pose, NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]);
            }
        }
    }
}
