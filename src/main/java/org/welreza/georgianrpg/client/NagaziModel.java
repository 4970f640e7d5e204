/*
 * Builds and animates a four-legged model for the Nagazi entity. createBodyLayer defines one part
 * tree with Chest as the only child of the root; the neck and head, both arm chains, the body with
 * hips, legs and a four-piece tail all hang below Chest. The constructor looks up those same parts
 * by name. Each frame, prepareMobModel stores a roll angle in headRoll, then setupAnim resets
 * every part to its baked pose and adds look, tail, breathing and either walking or sitting
 * offsets. renderToBuffer draws the whole tree through root.
 */
package org.welreza.georgianrpg.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

import org.welreza.georgianrpg.entity.NagaziEntity;

public class NagaziModel extends EntityModel<NagaziEntity> {

    /**
     * Baked root of the layer. Only this part is rendered directly, and every other field refers
     * to a part somewhere below it.
     */
    private final ModelPart root;
    private final ModelPart Chest;
    private final ModelPart ArmBaseRight;
    private final ModelPart ArmRight;
    private final ModelPart Body;
    private final ModelPart Hips;
    private final ModelPart Tail1;
    private final ModelPart Neck;
    private final ModelPart Head;
    private final ModelPart EarLeft;
    private final ModelPart ArmBaseLeft;
    private final ModelPart ArmLeft;
    private final ModelPart ForearmLeft;
    private final ModelPart Snout;
    private final ModelPart TopSnout;
    private final ModelPart EarRight;
    private final ModelPart ThighRight;
    private final ModelPart UpperLegRight;
    private final ModelPart LowerLegRight;
    private final ModelPart FootRight;
    private final ModelPart NeckLower;
    private final ModelPart ThighLeft;
    private final ModelPart Tail2;
    private final ModelPart Tail3;
    private final ModelPart Tail4;
    private final ModelPart UpperLegLeft;
    private final ModelPart LowerLegLeft;
    private final ModelPart Muzzle;
    private final ModelPart Mouth;
    private final ModelPart Tongue;
    private final ModelPart ForearmRight;
    private final ModelPart HandRight;
    private final ModelPart HandLeft;
    private final ModelPart shape42;
    private final ModelPart FootLeft;

    /**
     * Written by prepareMobModel and read by setupAnim, so it carries the roll from the latest
     * prepare call. It stays 0 until prepareMobModel first runs.
     */
    private float headRoll;

    /**
     * Each lookup path must match the names and nesting used in createBodyLayer exactly. If a name
     * is wrong, getChild fails here when the renderer is built, not later while drawing.
     */
    public NagaziModel(ModelPart root) {
        this.root = root;

        this.Chest = root.getChild("Chest");
        this.ArmBaseRight = root.getChild("Chest").getChild("ArmBaseRight");
        this.ArmRight = root.getChild("Chest").getChild("ArmBaseRight").getChild("ArmRight");
        this.Body = root.getChild("Chest").getChild("Body");
        this.Hips = root.getChild("Chest").getChild("Body").getChild("Hips");
        this.Tail1 = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("Tail1");
        this.Neck = root.getChild("Chest").getChild("Neck");
        this.Head = root.getChild("Chest").getChild("Neck").getChild("Head");
        this.EarLeft = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("EarLeft");
        this.ArmBaseLeft = root.getChild("Chest").getChild("ArmBaseLeft");
        this.ArmLeft = root.getChild("Chest").getChild("ArmBaseLeft").getChild("ArmLeft");
        this.ForearmLeft = root.getChild("Chest").getChild("ArmBaseLeft").getChild("ArmLeft").getChild("ForearmLeft");
        this.Snout = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("Snout");
        this.TopSnout = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("Snout").getChild("TopSnout");
        this.EarRight = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("EarRight");
        this.ThighRight = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighRight");
        this.UpperLegRight = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighRight").getChild("UpperLegRight");
        this.LowerLegRight = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighRight").getChild("UpperLegRight").getChild("LowerLegRight");
        this.FootRight = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighRight").getChild("UpperLegRight").getChild("LowerLegRight").getChild("FootRight");
        this.NeckLower = root.getChild("Chest").getChild("Neck").getChild("NeckLower");
        this.ThighLeft = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighLeft");
        this.Tail2 = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("Tail1").getChild("Tail2");
        this.Tail3 = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("Tail1").getChild("Tail2").getChild("Tail3");
        this.Tail4 = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("Tail1").getChild("Tail2").getChild("Tail3").getChild("Tail4");
        this.UpperLegLeft = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighLeft").getChild("UpperLegLeft");
        this.LowerLegLeft = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighLeft").getChild("UpperLegLeft").getChild("LowerLegLeft");
        this.Muzzle = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("Muzzle");
        this.Mouth = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("Snout").getChild("Mouth");
        this.Tongue = root.getChild("Chest").getChild("Neck").getChild("Head").getChild("Snout").getChild("Mouth").getChild("Tongue");
        this.ForearmRight = root.getChild("Chest").getChild("ArmBaseRight").getChild("ArmRight").getChild("ForearmRight");
        this.HandRight = root.getChild("Chest").getChild("ArmBaseRight").getChild("ArmRight").getChild("ForearmRight").getChild("HandRight");
        this.HandLeft = root.getChild("Chest").getChild("ArmBaseLeft").getChild("ArmLeft").getChild("ForearmLeft").getChild("HandLeft");
        this.shape42 = root.getChild("Chest").getChild("Body").getChild("shape42");
        this.FootLeft = root.getChild("Chest").getChild("Body").getChild("Hips").getChild("ThighLeft").getChild("UpperLegLeft").getChild("LowerLegLeft").getChild("FootLeft");
    }

    /**
     * Offsets and box sizes are in model pixels and rotations in radians. Each child's offset is
     * measured from its parent's pivot, so turning a parent carries all of its children with it.
     * CubeDeformation grows a box outward on every side without changing its texture area.
     * mirror() flips the texture of the right-side parts horizontally.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Every other part descends from Chest, so tilting or lowering Chest, as sit() does, moves
        // the whole dog.
        PartDefinition Chest = root.addOrReplaceChild("Chest", CubeListBuilder.create().texOffs(0, 0).mirror(false).addBox(-4.0F, -4.0F, -2.5F, 8.0F, 9.0F, 5.0F, new CubeDeformation(0.7F)), PartPose.offsetAndRotation(0.0F, 10.2F, -5.7F, -0.045553F, 0.0F, 0.0F));
        PartDefinition ArmBaseRight = Chest.addOrReplaceChild("ArmBaseRight", CubeListBuilder.create().texOffs(46, 28).mirror().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.35F)), PartPose.offsetAndRotation(-2.4F, 1.3F, -0.1F, 0.136659F, 0.0F, 0.0F));
        PartDefinition ArmRight = ArmBaseRight.addOrReplaceChild("ArmRight", CubeListBuilder.create().texOffs(44, 37).mirror().addBox(-1.5F, 0.0F, -3.0F, 3.0F, 4.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 5.0F, 1.5F, -0.045553F, 0.0F, 0.0F));
        // Body is a child of Chest, not of the root, so any change to Chest.xRot also swings the
        // hips, hind legs and tail.
        PartDefinition Body = Chest.addOrReplaceChild("Body", CubeListBuilder.create().texOffs(0, 14).mirror(false).addBox(-3.5F, 0.0F, 0.0F, 7.0F, 9.0F, 9.0F, new CubeDeformation(0.6F)), PartPose.offsetAndRotation(0.0F, -4.0F, 2.0F, 0.045553F, 0.0F, 0.0F));
        PartDefinition Hips = Body.addOrReplaceChild("Hips", CubeListBuilder.create().texOffs(0, 32).mirror(false).addBox(-4.0F, 0.0F, 0.0F, 8.0F, 9.0F, 5.0F, new CubeDeformation(0.6F)), PartPose.offsetAndRotation(0.0F, 0.0F, 9.0F, -0.182038F, 0.0F, 0.0F));
        // Tail1 starts at xRot 0.45. setupAnim adds a lift from the entity's tail angle on top of
        // this, and sit() adds another 0.75.
        PartDefinition Tail1 = Hips.addOrReplaceChild("Tail1", CubeListBuilder.create().texOffs(23, 12).mirror(false).addBox(-1.5F, -1.0F, -1.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.4F)), PartPose.offsetAndRotation(0.0F, 3.0F, 5.0F, 0.45F, 0.0F, 0.0F));
        PartDefinition Neck = Chest.addOrReplaceChild("Neck", CubeListBuilder.create().texOffs(0, 46).mirror(false).addBox(-2.5F, -5.0F, -2.5F, 5.0F, 7.0F, 5.0F, new CubeDeformation(0.6F)), PartPose.offsetAndRotation(0.0F, -2.2F, -0.3F, 0.682947F, 0.0F, 0.0F));
        PartDefinition Head = Neck.addOrReplaceChild("Head", CubeListBuilder.create().texOffs(26, 0).mirror(false).addBox(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.35F)), PartPose.offsetAndRotation(0.0F, -4.2F, -0.9F, -0.591841F, 0.0F, 0.0F));
        // EarLeft and EarRight use the same box with x offsets of ±2 and zRot of ±1.9, so they
        // mirror each other across the head's centre line.
        Head.addOrReplaceChild("EarLeft", CubeListBuilder.create().texOffs(58, 0).mirror(false).addBox(-1.0F, -2.0F, 0.0F, 2.0F, 3.0F, 1.0F), PartPose.offsetAndRotation(2.0F, -3.0F, 0.0F, 0.25F, 0.0F, 1.9F));
        PartDefinition ArmBaseLeft = Chest.addOrReplaceChild("ArmBaseLeft", CubeListBuilder.create().texOffs(30, 28).mirror(false).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 5.0F, 4.0F, new CubeDeformation(0.35F)), PartPose.offsetAndRotation(2.4F, 1.3F, -0.1F, 0.136659F, 0.0F, 0.0F));
        PartDefinition ArmLeft = ArmBaseLeft.addOrReplaceChild("ArmLeft", CubeListBuilder.create().texOffs(32, 37).mirror(false).addBox(-1.5F, 0.0F, -3.0F, 3.0F, 4.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 5.0F, 1.5F, -0.045553F, 0.0F, 0.0F));
        PartDefinition ForearmLeft = ArmLeft.addOrReplaceChild("ForearmLeft", CubeListBuilder.create().texOffs(34, 44).mirror(false).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 3.0F), PartPose.offsetAndRotation(-0.1F, 3.5F, -3.0F, -0.136659F, 0.0F, 0.0F));
        PartDefinition Snout = Head.addOrReplaceChild("Snout", CubeListBuilder.create().texOffs(44, 0).mirror(false).addBox(-2.0F, 0.0F, -2.8F, 4.0F, 3.0F, 3.0F), PartPose.offsetAndRotation(0.0F, -0.6F, -3.0F, -0.045553F, 0.0F, 0.0F));
        Snout.addOrReplaceChild("TopSnout", CubeListBuilder.create().texOffs(50, 8).mirror(false).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 4.0F), PartPose.offsetAndRotation(0.0F, 0.0F, -3.1F, 0.136659F, 0.0F, 0.0F));
        Head.addOrReplaceChild("EarRight", CubeListBuilder.create().texOffs(58, 4).mirror().addBox(-1.0F, -2.0F, 0.0F, 2.0F, 3.0F, 1.0F), PartPose.offsetAndRotation(-2.0F, -3.0F, 0.0F, 0.25F, 0.0F, -1.9F));
        PartDefinition ThighRight = Hips.addOrReplaceChild("ThighRight", CubeListBuilder.create().texOffs(22, 63).mirror().addBox(-2.5F, 0.0F, -3.0F, 5.0F, 7.0F, 6.0F, new CubeDeformation(0.4F)), PartPose.offsetAndRotation(-2.7F, 3.0F, 1.9F, 0.273144F, 0.0F, 0.0F));
        PartDefinition UpperLegRight = ThighRight.addOrReplaceChild("UpperLegRight", CubeListBuilder.create().texOffs(16, 76).mirror().addBox(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 4.0F), PartPose.offsetAndRotation(0.0F, 7.0F, -2.4F, 0.546288F, 0.0F, 0.0F));
        PartDefinition LowerLegRight = UpperLegRight.addOrReplaceChild("LowerLegRight", CubeListBuilder.create().texOffs(12, 84).mirror().addBox(-1.5F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 4.0F, 3.5F, -0.637394F, 0.0F, 0.0F));
        LowerLegRight.addOrReplaceChild("FootRight", CubeListBuilder.create().texOffs(12, 92).mirror().addBox(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F), PartPose.offsetAndRotation(0.1F, 5.0F, -0.9F, 0.0F, 0.0F, 0.0F));
        Neck.addOrReplaceChild("NeckLower", CubeListBuilder.create().texOffs(20, 46).mirror(false).addBox(-2.0F, 0.0F, 0.0F, 4.0F, 8.0F, 3.0F, new CubeDeformation(0.5F)), PartPose.offsetAndRotation(0.0F, -4.2F, -3.1F, -0.318697F, 0.0F, 0.0F));
        PartDefinition ThighLeft = Hips.addOrReplaceChild("ThighLeft", CubeListBuilder.create().texOffs(0, 63).mirror(false).addBox(-2.5F, 0.0F, -3.0F, 5.0F, 7.0F, 6.0F, new CubeDeformation(0.4F)), PartPose.offsetAndRotation(2.7F, 3.0F, 1.9F, 0.273144F, 0.0F, 0.0F));
        PartDefinition Tail2 = Tail1.addOrReplaceChild("Tail2", CubeListBuilder.create().texOffs(35, 12).mirror(false).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.45F)), PartPose.offsetAndRotation(0.0F, 2.0F, -1.0F, -0.15F, 0.0F, 0.0F));
        PartDefinition Tail3 = Tail2.addOrReplaceChild("Tail3", CubeListBuilder.create().texOffs(32, 19).mirror(false).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.45F)), PartPose.offsetAndRotation(0.0F, 4.0F, 0.0F, 0.3F, 0.0F, 0.0F));
        Tail3.addOrReplaceChild("Tail4", CubeListBuilder.create().texOffs(44, 19).mirror(false).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.4F)), PartPose.offsetAndRotation(0.0F, 4.0F, 0.0F, 0.35F, 0.0F, 0.0F));
        PartDefinition UpperLegLeft = ThighLeft.addOrReplaceChild("UpperLegLeft", CubeListBuilder.create().texOffs(0, 76).mirror(false).addBox(-2.0F, 0.0F, 0.0F, 4.0F, 4.0F, 4.0F), PartPose.offsetAndRotation(0.0F, 7.0F, -2.4F, 0.50091F, 0.0F, 0.0F));
        PartDefinition LowerLegLeft = UpperLegLeft.addOrReplaceChild("LowerLegLeft", CubeListBuilder.create().texOffs(0, 84).mirror(false).addBox(-1.5F, 0.0F, -3.0F, 3.0F, 5.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 4.0F, 3.5F, -0.637394F, 0.0F, 0.0F));
        Head.addOrReplaceChild("Muzzle", CubeListBuilder.create().texOffs(38, 57).mirror(false).addBox(-2.5F, 0.0F, 0.0F, 5.0F, 5.0F, 5.0F, new CubeDeformation(0.25F)), PartPose.offsetAndRotation(0.0F, -1.0F, -6.6F, 0.0F, 0.0F, 0.0F));
        PartDefinition Mouth = Snout.addOrReplaceChild("Mouth", CubeListBuilder.create().texOffs(52, 14).mirror(false).addBox(-1.5F, 0.0F, -2.45F, 3.0F, 1.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 2.8F, 0.0F, -0.227591F, 0.0F, 0.0F));
        // The Tongue box has a height of 0, so it renders as a flat plane under the mouth.
        Mouth.addOrReplaceChild("Tongue", CubeListBuilder.create().texOffs(46, 6).mirror(false).addBox(-1.0F, 0.0F, -4.0F, 2.0F, 0.0F, 4.0F), PartPose.offsetAndRotation(0.0F, 0.0F, 1.5F, -0.045553F, 0.0F, 0.0F));
        PartDefinition ForearmRight = ArmRight.addOrReplaceChild("ForearmRight", CubeListBuilder.create().texOffs(46, 44).mirror().addBox(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 3.0F), PartPose.offsetAndRotation(0.1F, 3.5F, -3.0F, -0.136659F, 0.0F, 0.0F));
        ForearmRight.addOrReplaceChild("HandRight", CubeListBuilder.create().texOffs(46, 50).mirror().addBox(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F), PartPose.offsetAndRotation(0.1F, 3.0F, 2.4F, 0.091106F, 0.0F, 0.0F));
        ForearmLeft.addOrReplaceChild("HandLeft", CubeListBuilder.create().texOffs(34, 50).mirror(false).addBox(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F), PartPose.offsetAndRotation(-0.1F, 3.0F, 2.4F, 0.091106F, 0.0F, 0.0F));
        Body.addOrReplaceChild("shape42", CubeListBuilder.create().texOffs(44, 67).mirror(false).addBox(-3.0F, 0.0F, 0.0F, 6.0F, 3.0F, 2.0F, new CubeDeformation(0.6F)), PartPose.offsetAndRotation(0.0F, -2.6F, 2.0F, -0.36425F, 0.0F, 0.0F));
        LowerLegLeft.addOrReplaceChild("FootLeft", CubeListBuilder.create().texOffs(0, 92).mirror(false).addBox(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F), PartPose.offsetAndRotation(-0.1F, 5.0F, -0.9F, 0.0F, 0.0F, 0.0F));
        // The 64x128 texture size must match the texture file. Every texOffs above points inside
        // that sheet; the lowest, the feet at v=92, end well before row 128.
        return LayerDefinition.create(mesh, 64, 128);
    }

    @Override
    public void prepareMobModel(NagaziEntity dog, float limbSwing, float limbSwingAmount, float partialTick) {
        // Adds the entity's head roll and its body roll (at offset 0), both read at partialTick.
        // setupAnim later adds this sum to Head.zRot.
        headRoll = dog.getHeadRollAngle(partialTick) + dog.getBodyRollAngle(partialTick, 0.0F);
    }

    @Override
    public void setupAnim(NagaziEntity dog, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // resetPose puts each part back to its PartPose from createBodyLayer. Every line below
        // uses += or -=, so without this reset the offsets would pile up from frame to frame.
        root.getAllParts().forEach(ModelPart::resetPose);

        // Scales limbSwing into a phase angle. One full stride (2π) takes limbSwing to grow by
        // about 9.43.
        float sw = limbSwing * 0.6662F;
        // Capping the amount at 1 keeps each swing within its listed peak; for example, a thigh
        // never swings more than ±0.8 rad.
        float amt = Math.min(limbSwingAmount, 1.0F);

        // Slow idle sway that runs even while sitting: about 78.5 ticks per cycle, with an
        // amplitude of 0.012 rad.
        Chest.xRot += Mth.sin(ageInTicks * 0.08F) * 0.012F;
        // Yaw is split 35% to the neck and 65% to the head. The head is a child of the neck, so
        // together they turn the full netHeadYaw: 40° gives 14° at the neck plus 26° at the head.
        Neck.yRot += netHeadYaw * Mth.DEG_TO_RAD * 0.35F;
        Head.yRot += netHeadYaw * Mth.DEG_TO_RAD * 0.65F;
        // Only 60% of the pitch is applied, and only to the head, so the neck keeps its baked
        // angle when looking up or down.
        Head.xRot += headPitch * Mth.DEG_TO_RAD * 0.6F;
        Head.zRot += headRoll;

        // The wag follows the stride phase and is scaled by amt, so a dog standing still (amt 0)
        // does not wag. An angry dog gets no wag at all.
        Tail1.yRot += dog.isAngry() ? 0.0F : Mth.cos(sw) * 0.45F * amt;
        // A tail angle of 0.63 adds nothing. For example, 1.5 gives (1.5 − 0.63) × 0.55 ≈ +0.48
        // rad, and smaller values lower the tail.
        Tail1.xRot += (dog.getTailAngle() - 0.63F) * 0.55F;

        // Sitting keeps the look, roll, sway and tail offsets already applied, then adds the sit
        // pose and returns early, which skips all the walking limb motion below.
        if (dog.isInSittingPose()) {
            sit();
            return;
        }

        // The front arms are π apart in phase, so one swings forward while the other swings back,
        // each up to ±0.9 × amt.
        ArmBaseLeft.xRot  += Mth.cos(sw) * 0.9F * amt;
        ArmBaseRight.xRot += Mth.cos(sw + Mth.PI) * 0.9F * amt;
        // Clamping at zero means each forearm bends only during its own half of the stride. At sw
        // = π/2 the left forearm gets +0.7 × amt and the right gets 0.
        ForearmLeft.xRot  += Math.max(0.0F, Mth.sin(sw))          * 0.7F * amt;
        ForearmRight.xRot += Math.max(0.0F, Mth.sin(sw + Mth.PI)) * 0.7F * amt;

        // ThighRight shares phase sw with ArmBaseLeft, and ThighLeft shares sw + π with
        // ArmBaseRight, so diagonal legs move together in a trot.
        ThighLeft.xRot      += Mth.cos(sw + Mth.PI) * 0.8F * amt;
        ThighRight.xRot     += Mth.cos(sw)           * 0.8F * amt;
        // The negative factor bends each lower leg the opposite way to the forearms, again only
        // during its own half of the stride.
        LowerLegLeft.xRot   += Math.max(0.0F, Mth.sin(sw + Mth.PI)) * -0.5F * amt;
        LowerLegRight.xRot  += Math.max(0.0F, Mth.sin(sw))          * -0.5F * amt;

        // Doubling the phase bobs the neck twice per stride by ±0.04 × amt rad.
        Neck.xRot += Mth.cos(sw * 2.0F) * 0.04F * amt;
    }

    /**
     * Adds a fixed sitting pose on top of the reset pose. Chest tips back by a and drops 1 pixel.
     * The arm bases are children of Chest, so adding +a to them cancels that tip and keeps the
     * front legs at their baked angle. The neck takes back 0.7 × a = 0.385 rad. The thighs fold,
     * the upper and lower legs tuck, and the tail rises by 0.75 rad.
     */
    private void sit() {
        float a = 0.55F;
        Chest.xRot        -= a;
        Chest.y           += 1.0F;
        ArmBaseLeft.xRot  += a;
        ArmBaseRight.xRot += a;
        Neck.xRot         += a * 0.7F;
        ThighLeft.xRot    -= 0.9F;
        ThighRight.xRot   -= 0.9F;
        UpperLegLeft.xRot += 1.1F;
        UpperLegRight.xRot += 1.1F;
        LowerLegLeft.xRot  -= 0.6F;
        LowerLegRight.xRot -= 0.6F;
        Tail1.xRot        += a + 0.2F;
    }

    @Override
    public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int light, int overlay, int color) {
        // Rendering root draws every part in the tree with the same light, overlay and color.
        root.render(pose, buffer, light, overlay, color);
    }
}
