/*
 * Enum of the six spendable stats, each tied to one vanilla attribute with a per-point amount and
 * operation. RpgService multiplies amount by the points spent and builds one modifier per stat
 * from it. ADD_VALUE adds flat amounts, while ADD_MULTIPLIED_BASE adds a fraction of the base
 * value, e.g. 10 Agility points give 0.10, i.e. 10% of base speed.
 */
package org.welreza.georgianrpg.rpg;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** The six stat points. */
public enum Stat {
    STRENGTH("Strength", "+0.4 attack damage", Attributes.ATTACK_DAMAGE, 0.4, AttributeModifier.Operation.ADD_VALUE, Items.IRON_SWORD),
    VITALITY("Vitality", "+1 max health", Attributes.MAX_HEALTH, 1.0, AttributeModifier.Operation.ADD_VALUE, Items.GOLDEN_APPLE),
    AGILITY("Agility", "+1% movement speed", Attributes.MOVEMENT_SPEED, 0.01, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Items.SUGAR),
    ATTACK_SPEED("Attack Speed", "+2% attack speed", Attributes.ATTACK_SPEED, 0.02, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Items.GOLDEN_SWORD),
    DEFENSE("Defense", "+0.4 armor", Attributes.ARMOR, 0.4, AttributeModifier.Operation.ADD_VALUE, Items.SHIELD),
    MINING("Mining", "+3% mining speed", Attributes.BLOCK_BREAK_SPEED, 0.03, AttributeModifier.Operation.ADD_MULTIPLIED_BASE, Items.IRON_PICKAXE);

    /**
     * Per-stat cap checked in RpgService.handleAction; a maxed Vitality gives 50 * 1.0 = +50 max
     * health.
     */
    public static final int MAX = 50;

    public final String title;
    /**
     * Display text only, kept separately from amount.
     */
    public final String perPoint;
    public final Holder<Attribute> attribute;
    /**
     * Per-point value whose meaning depends on op: a flat number for ADD_VALUE, a fraction of base
     * for ADD_MULTIPLIED_BASE.
     */
    public final double amount;
    public final AttributeModifier.Operation op;
    public final Item icon;

    Stat(String title, String perPoint, Holder<Attribute> attribute, double amount,
         AttributeModifier.Operation op, Item icon) {
        this.title = title;
        this.perPoint = perPoint;
        this.attribute = attribute;
        this.amount = amount;
        this.op = op;
        this.icon = icon;
    }
}
