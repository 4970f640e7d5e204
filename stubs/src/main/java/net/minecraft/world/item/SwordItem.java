// Host stand-in (Minecraft 1.21.1): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class SwordItem extends TieredItem {
    /**
     * Adds no tool component, so unlike Minecraft it does not cut cobwebs faster.
     */
    public SwordItem(Tier tier, Properties p) { super(tier, p); }
    public static ItemAttributeModifiers createAttributes(Tier tier, int damage, float speed) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, speed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).build();
    }
    public boolean hurtEnemy(ItemStack s, LivingEntity target, LivingEntity attacker) { return true; }
    public void postHurtEnemy(ItemStack s, LivingEntity target, LivingEntity attacker) { s.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND); }
}
