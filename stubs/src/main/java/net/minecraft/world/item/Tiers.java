// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    IRON(250, 2f), NETHERITE(2031, 4f);
    private final int uses;
    private final float damage;
    Tiers(int uses, float damage) { this.uses = uses; this.damage = damage; }
    public int getUses() { return uses; }
    public float getAttackDamageBonus() { return damage; }
}
