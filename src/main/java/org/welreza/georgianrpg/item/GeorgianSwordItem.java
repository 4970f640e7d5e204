/*
 * Sword that adds nothing to SwordItem beyond passing the tier and properties through;
 * GorgasaliSwordItem extends it.
 */
package org.welreza.georgianrpg.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * A regional melee weapon.
 */
public class GeorgianSwordItem extends SwordItem {
    public GeorgianSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }
}
