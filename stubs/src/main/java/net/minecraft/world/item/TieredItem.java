// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties p) { super(p.durability(tier.getUses())); }
}
