// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;

public abstract class Animal extends AgeableMob {
    private int inLove;
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    public abstract boolean isFood(ItemStack stack);
    @Override protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Food given to a baby falls through here; Minecraft uses it to speed up the baby's
        // growth.
        if (!isFood(player.getItemInHand(hand)) || getAge() != 0 || isInLove()) return super.mobInteract(player, hand);
        usePlayerItem(player, hand, player.getItemInHand(hand));
        setInLove(player);
        return InteractionResult.SUCCESS;
    }
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) { stack.consume(1, player); }
    public void setInLove(Player player) { inLove = 600; }
    public boolean isInLove() { return inLove > 0; }
    public boolean canMate(Animal other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        child.setBaby(true);
        child.moveTo(getX(), getY(), getZ(), 0, 0);
        setAge(6000); partner.setAge(6000); inLove = partner.inLove = 0;
        level.addFreshEntity(child);
    }
    @Override protected void serverAiStep() { super.serverAiStep(); if (inLove > 0) inLove--; }
    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only a grass block below counts here; Minecraft accepts any block in its
        // animal-spawnable tag.
        return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK) && level.getRawBrightness(pos, 0) > 8;
    }
}
