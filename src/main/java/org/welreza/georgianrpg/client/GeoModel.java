/*
 * Parses a geo model JSON into a tree of bones holding textured cubes, plus named animations made
 * of per-bone keyframe channels, and draws it into a vertex consumer. A frame runs in three steps:
 * load once, apply one or more clips into a caller-owned map of BonePose deltas, then render that
 * map. apply samples each channel at a time point and blends it into the map. render walks the
 * bone tree depth-first, pushing and popping the PoseStack so each bone's transform reaches only
 * its own cubes and children. Optional hooks receive the pose stack at named bones.
 */
package org.welreza.georgianrpg.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * Runtime-parses a Blockbench Bedrock ("geo") model + animations JSON and renders it with
 * the fixed entity vertex format.
 *
 * Animated rotations are applied with pitch and yaw negated, and animated x position negated.
 */
public class GeoModel {

    // face direction order matches the JSON face keys
    private static final String[] DIRS = {"down", "up", "north", "south", "west", "east"};

    /**
     * dir indexes DIRS; the u/v values are already divided by the texture size, so they run from 0
     * to 1; rot is the face's UV rotation in degrees.
     */
    record Face(int dir, float u1, float v1, float u2, float v2, int rot) {}

    /**
     * Bounds are stored after inflation; (ox, oy, oz) is the pivot the cube's own rotation turns
     * about.
     */
    record Cube(float x1, float y1, float z1, float x2, float y2, float z2,
                float ox, float oy, float oz, float rx, float ry, float rz,
                List<Face> faces) {}

    /**
     * Pivot and rest rotation in model units and degrees; children are drawn inside this bone's
     * transform.
     */
    static final class Bone {
        String name;
        float px, py, pz, rx, ry, rz;
        final List<Cube> cubes = new ArrayList<>();
        final List<Bone> children = new ArrayList<>();
    }

    /**
     * Parallel arrays, one entry per keyframe; sample expects times in ascending order.
     */
    static final class Channel {
        float[] times;
        float[][] values;
        boolean[] smooth; // true = catmullrom interpolation at this key
    }

    /**
     * length is in seconds; looping clips wrap their time, the rest hold the final key.
     */
    static final class Anim {
        float length;
        boolean loop;
        final Map<String, Map<String, Channel>> bones = new HashMap<>(); // bone -> channel -> track
    }

    /** Accumulated animation delta for one bone, applied on top of the rest pose. */
    public static final class BonePose {
        public float rx, ry, rz;        // pitch, yaw, roll  (degrees, Blockbench convention)
        public float px, py, pz;        // position offset  (Blockbench units)
        /**
         * Scale starts at 1, so blending a scale clip with a partial weight moves away from the
         * identity rather than from zero.
         */
        public float sx = 1, sy = 1, sz = 1;
        /**
         * renderBone applies position, rotation and scale only when the matching flag is set, so
         * an untouched channel leaves the rest pose as it is.
         */
        boolean hasRot, hasPos, hasScale;

        /**
         * Lets callers outside this package mark a rotation they wrote directly, since the flag
         * itself is package-private.
         */
        void hasRotForce() { hasRot = true; }
    }

    private final List<Bone> roots = new ArrayList<>();
    private final Map<String, Anim> anims = new HashMap<>();
    /**
     * Taken from texture_size and used only to normalise face UVs during parsing.
     */
    private float texW, texH;

    /**
     * Any failure, from a missing resource to malformed JSON, is rethrown as a RuntimeException
     * that names the location.
     */
    public static GeoModel load(ResourceLocation location) {
        GeoModel m = new GeoModel();
        try (Reader r = Minecraft.getInstance().getResourceManager().openAsReader(location)) {
            m.parse(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new RuntimeException("Failed to load " + location, e);
        }
        return m;
    }

    /**
     * A missing or null entry reads as the zero vector, so cubes and bones without pivot, origin
     * or rotation sit unrotated at the origin.
     */
    private static float[] readVec3(JsonElement e) {
        if (e == null || e.isJsonNull()) return new float[3];
        JsonArray a = e.getAsJsonArray();
        return new float[]{a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()};
    }

    private void parse(JsonObject json) {
        JsonArray ts = json.getAsJsonArray("texture_size");
        texW = ts.get(0).getAsFloat();
        texH = ts.get(1).getAsFloat();

        Map<String, Bone> byName = new HashMap<>();
        // Each bone needs a cubes array, and its parent must come earlier in the array, because
        // the parent is looked up in byName as soon as the child is read.
        for (JsonElement be : json.getAsJsonArray("bones")) {
            JsonObject bo = be.getAsJsonObject();
            Bone b = new Bone();
            b.name = bo.get("name").getAsString();
            float[] p = readVec3(bo.get("pivot"));
            float[] r = readVec3(bo.get("rotation"));
            b.px = p[0]; b.py = p[1]; b.pz = p[2];
            b.rx = r[0]; b.ry = r[1]; b.rz = r[2];
            for (JsonElement ce : bo.getAsJsonArray("cubes")) {
                JsonObject co = ce.getAsJsonObject();
                float[] from = readVec3(co.get("from"));
                float[] to = readVec3(co.get("to"));
                float[] o = readVec3(co.get("origin"));
                float[] cr = readVec3(co.get("rotation"));
                // Inflate grows the cube equally on every side: from 0 and to 4 with inflate 0.5
                // become -0.5 and 4.5.
                float inf = co.has("inflate") ? co.get("inflate").getAsFloat() : 0f;
                List<Face> faces = new ArrayList<>();
                JsonObject fo = co.getAsJsonObject("faces");
                // Faces absent from the JSON are left out and never drawn.
                for (int d = 0; d < 6; d++) {
                    if (!fo.has(DIRS[d])) continue;
                    JsonObject f = fo.getAsJsonObject(DIRS[d]);
                    JsonArray uv = f.getAsJsonArray("uv");
                    // Pixel UVs become fractions of the texture: u 16 on a 64-wide texture is
                    // 0.25.
                    faces.add(new Face(d,
                            uv.get(0).getAsFloat() / texW, uv.get(1).getAsFloat() / texH,
                            uv.get(2).getAsFloat() / texW, uv.get(3).getAsFloat() / texH,
                            f.has("rot") ? f.get("rot").getAsInt() : 0));
                }
                b.cubes.add(new Cube(from[0] - inf, from[1] - inf, from[2] - inf,
                        to[0] + inf, to[1] + inf, to[2] + inf,
                        o[0], o[1], o[2], cr[0], cr[1], cr[2], faces));
            }
            // With duplicate names the later bone replaces the earlier one here and receives its
            // children, but both stay in the tree.
            byName.put(b.name, b);
            JsonElement parent = bo.get("parent");
            if (parent == null || parent.isJsonNull()) {
                roots.add(b);
            } else {
                byName.get(parent.getAsString()).children.add(b);
            }
        }

        for (Map.Entry<String, JsonElement> ae : json.getAsJsonObject("animations").entrySet()) {
            JsonObject ao = ae.getValue().getAsJsonObject();
            Anim a = new Anim();
            a.length = ao.get("length").getAsFloat();
            a.loop = ao.get("loop").getAsBoolean();
            for (Map.Entry<String, JsonElement> bn : ao.getAsJsonObject("bones").entrySet()) {
                Map<String, Channel> chans = new HashMap<>();
                // Each key is an array of time, x, y, z and an interpolation name; only
                // "catmullrom" gives a smooth key, and anything else is linear.
                for (Map.Entry<String, JsonElement> ch : bn.getValue().getAsJsonObject().entrySet()) {
                    JsonArray keys = ch.getValue().getAsJsonArray();
                    Channel c = new Channel();
                    c.times = new float[keys.size()];
                    c.values = new float[keys.size()][3];
                    c.smooth = new boolean[keys.size()];
                    for (int i = 0; i < keys.size(); i++) {
                        JsonArray k = keys.get(i).getAsJsonArray();
                        c.times[i] = k.get(0).getAsFloat();
                        c.values[i][0] = k.get(1).getAsFloat();
                        c.values[i][1] = k.get(2).getAsFloat();
                        c.values[i][2] = k.get(3).getAsFloat();
                        c.smooth[i] = "catmullrom".equals(k.get(4).getAsString());
                    }
                    chans.put(ch.getKey(), c);
                }
                a.bones.put(bn.getKey(), chans);
            }
            anims.put(ae.getKey(), a);
        }
    }

    /**
     * Returns seconds; an unknown name gives 0.
     */
    public float length(String anim) {
        Anim a = anims.get(anim);
        return a == null ? 0f : a.length;
    }

    /** Blend one animation (time in seconds) onto the pose accumulator. */
    public void apply(String anim, float time, float weight, Map<String, BonePose> out) {
        Anim a = anims.get(anim);
        if (a == null || weight <= 0f) return;
        float t;
        // Looping time wraps, so 2.5 s in a 1 s clip samples at 0.5; non-looping time clamps, so
        // the last frame holds.
        if (a.loop && a.length > 0) t = time % a.length;
        else t = Math.min(time, a.length);
        for (Map.Entry<String, Map<String, Channel>> e : a.bones.entrySet()) {
            // Every bone the clip lists gets an entry, even when none of its channel names are
            // recognised.
            BonePose p = out.computeIfAbsent(e.getKey(), k -> new BonePose());
            for (Map.Entry<String, Channel> ch : e.getValue().entrySet()) {
                float[] v = sample(ch.getValue(), t);
                switch (ch.getKey()) {
                    case "rotation" -> {
                        p.rx = mix(p.rx, v[0], weight);
                        p.ry = mix(p.ry, v[1], weight);
                        p.rz = mix(p.rz, v[2], weight);
                        p.hasRot = true;
                    }
                    case "position" -> {
                        p.px = mix(p.px, v[0], weight);
                        p.py = mix(p.py, v[1], weight);
                        p.pz = mix(p.pz, v[2], weight);
                        p.hasPos = true;
                    }
                    case "scale" -> {
                        p.sx = mix(p.sx, v[0], weight);
                        p.sy = mix(p.sy, v[1], weight);
                        p.sz = mix(p.sz, v[2], weight);
                        p.hasScale = true;
                    }
                    // Channels other than rotation, position and scale are ignored.
                    default -> {}
                }
            }
        }
    }

    /**
     * Linear blend: a 10, b 30, w 0.25 gives 15.
     */
    private static float mix(float a, float b, float w) {
        return a + (b - a) * w;
    }

    /**
     * Returns the channel's own array when clamped to the first or last key, so callers must only
     * read the result.
     */
    private static float[] sample(Channel c, float t) {
        int n = c.times.length;
        if (n == 1 || t <= c.times[0]) return c.values[0];
        if (t >= c.times[n - 1]) return c.values[n - 1];
        int i = 0;
        while (i < n - 2 && t >= c.times[i + 1]) i++;
        float span = c.times[i + 1] - c.times[i];
        // Two keys at the same time give a zero span; a is then 1 and the later key wins.
        float a = span <= 0 ? 1f : (t - c.times[i]) / span;
        float[] p1 = c.values[i], p2 = c.values[i + 1];
        float[] r = new float[3];
        // Linear only when both ends are non-smooth: halfway between 0 and 10 gives 5.
        if (!c.smooth[i] && !c.smooth[i + 1]) {
            for (int k = 0; k < 3; k++) r[k] = p1[k] + (p2[k] - p1[k]) * a;
        } else {
            // Catmull-Rom needs the keys on either side of the segment; at the ends the end key is
            // reused in place of the missing one.
            float[] p0 = c.values[Math.max(0, i - 1)];
            float[] p3 = c.values[Math.min(n - 1, i + 2)];
            float a2 = a * a, a3 = a2 * a;
            for (int k = 0; k < 3; k++) {
                // At a = 0 this evaluates to p1 and at a = 1 to p2, so smooth segments still pass
                // through their keys.
                r[k] = 0.5f * ((2f * p1[k])
                        + (-p0[k] + p2[k]) * a
                        + (2f * p0[k] - 5f * p1[k] + 4f * p2[k] - p3[k]) * a2
                        + (-p0[k] + 3f * p1[k] - 3f * p2[k] + p3[k]) * a3);
            }
        }
        return r;
    }

    public void render(PoseStack pose, VertexConsumer vc, int light, int overlay,
                       Map<String, BonePose> poses) {
        // Same as the hook variant with no hooks.
        render(pose, vc, light, overlay, poses, null);
    }

    /** Like {@link #render(PoseStack, VertexConsumer, int, int, Map)} but also invokes a hook
     *  with the posed bone pose at each named bone (e.g. to render a held item at its hand). */
    public void render(PoseStack pose, VertexConsumer vc, int light, int overlay,
                       Map<String, BonePose> poses,
                       Map<String, Consumer<PoseStack>> hooks) {
        // Each root starts from the same incoming pose, since renderBone pops whatever it pushes.
        for (Bone b : roots) renderBone(b, pose, vc, light, overlay, poses, hooks);
    }

    private void renderBone(Bone b, PoseStack pose, VertexConsumer vc, int light, int overlay,
                            Map<String, BonePose> poses,
                            Map<String, Consumer<PoseStack>> hooks) {
        pose.pushPose();
        BonePose p = poses.get(b.name);
        float rx = b.rx, ry = b.ry, rz = b.rz;
        if (p != null) {
            // Animated position is applied before the rest pivot transform, so it moves the bone
            // in its parent's space; x is negated.
            if (p.hasPos) pose.translate(-p.px, p.py, p.pz);
            // Animated pitch and yaw are subtracted from the rest rotation and roll is added.
            if (p.hasRot) { rx -= p.rx; ry -= p.ry; rz += p.rz; }
        }
        // rest local transform: translate pivot, rotate Z->Y->X (Blockbench convention)
        pose.translate(b.px, b.py, b.pz);
        if (rz != 0) pose.mulPose(Axis.ZP.rotationDegrees(rz));
        if (ry != 0) pose.mulPose(Axis.YP.rotationDegrees(ry));
        if (rx != 0) pose.mulPose(Axis.XP.rotationDegrees(rx));
        // Scaling between the two pivot translations makes the bone grow or shrink about its
        // pivot.
        if (p != null && p.hasScale) pose.scale(p.sx, p.sy, p.sz);
        // Cube coordinates are in model space, so the pivot is undone to make the rotation and
        // scale turn about the pivot.
        pose.translate(-b.px, -b.py, -b.pz);

        for (Cube c : b.cubes) renderCube(c, pose, vc, light, overlay);
        // Runs after this bone's cubes and before its children, with the bone's transform on top;
        // a hook must leave the stack as it found it.
        if (hooks != null && hooks.containsKey(b.name)) hooks.get(b.name).accept(pose);
        for (Bone child : b.children) renderBone(child, pose, vc, light, overlay, poses, hooks);
        pose.popPose();
    }

    /**
     * A rotated cube gets its own push, so its rotation reaches no other cube.
     */
    private static void renderCube(Cube c, PoseStack pose, VertexConsumer vc, int light, int overlay) {
        boolean rotated = c.rx != 0 || c.ry != 0 || c.rz != 0;
        if (rotated) {
            pose.pushPose();
            pose.translate(c.ox, c.oy, c.oz);
            if (c.rz != 0) pose.mulPose(Axis.ZP.rotationDegrees(c.rz));
            if (c.ry != 0) pose.mulPose(Axis.YP.rotationDegrees(c.ry));
            if (c.rx != 0) pose.mulPose(Axis.XP.rotationDegrees(c.rx));
            pose.translate(-c.ox, -c.oy, -c.oz);
        }
        // Read after the cube rotation, so the vertices and normals of every face carry it.
        PoseStack.Pose last = pose.last();
        float x1 = c.x1, y1 = c.y1, z1 = c.z1, x2 = c.x2, y2 = c.y2, z2 = c.z2;
        for (Face f : c.faces) {
            float nx = 0, ny = 0, nz = 0;
            // Corner order pairs with the UV arrays below: corner 0 gets (u1, v1), 1 gets (u1,
            // v2), 2 gets (u2, v2) and 3 gets (u2, v1).
            float[][] v; // 4 corners in face orientation order
            switch (f.dir) {
                case 1 -> { v = new float[][]{{x1,y2,z1},{x1,y2,z2},{x2,y2,z2},{x2,y2,z1}}; ny = 1; } // up
                case 0 -> { v = new float[][]{{x1,y1,z2},{x1,y1,z1},{x2,y1,z1},{x2,y1,z2}}; ny = -1; } // down
                case 2 -> { v = new float[][]{{x2,y2,z1},{x2,y1,z1},{x1,y1,z1},{x1,y2,z1}}; nz = -1; } // north
                case 3 -> { v = new float[][]{{x1,y2,z2},{x1,y1,z2},{x2,y1,z2},{x2,y2,z2}}; nz = 1; }  // south
                case 4 -> { v = new float[][]{{x1,y2,z1},{x1,y1,z1},{x1,y1,z2},{x1,y2,z2}}; nx = -1; } // west
                default -> { v = new float[][]{{x2,y2,z2},{x2,y1,z2},{x2,y1,z1},{x2,y2,z1}}; nx = 1; }   // east
            }
            float[] us = {f.u1, f.u1, f.u2, f.u2};
            float[] vs = {f.v1, f.v2, f.v2, f.v1};
            // Quarter turns, folded into 0..3: rot 90 gives 1, -90 gives 3 and 450 gives 1, while
            // a non-multiple such as 45 truncates to 0.
            int shift = ((f.rot / 90) % 4 + 4) % 4;
            for (int i = 0; i < 4; i++) {
                // Rotates the texture on the face by giving each corner the UV of a later corner.
                int j = (i + shift) % 4;
                vc.addVertex(last, v[i][0], v[i][1], v[i][2])
                        .setColor(0xFFFFFFFF).setUv(us[j], vs[j]).setOverlay(overlay)
                        .setLight(light).setNormal(last, nx, ny, nz);
            }
        }
        if (rotated) pose.popPose();
    }
}
