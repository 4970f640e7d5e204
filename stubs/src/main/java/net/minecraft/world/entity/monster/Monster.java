// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder createMonsterAttributes() { return Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE); }
    @Override public SoundSource getSoundSource() { return SoundSource.HOSTILE; }
    public static boolean checkMonsterSpawnRules(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Simpler than Minecraft: spawners get no light exemption, and sky and block light are not
        // tested separately.
        return level.getDifficulty() != Difficulty.PEACEFUL && level.getRawBrightness(pos, 0) <= random.nextInt(8);
    }
}
