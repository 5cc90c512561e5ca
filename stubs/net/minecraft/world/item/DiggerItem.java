// Stand-in for the game's DiggerItem: axes, pickaxes, shovels and hoes, each with its dig action.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ToolAction;

public class DiggerItem extends TieredItem {
    private final ToolAction action;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public DiggerItem(float damage, float speed, Tier tier, ToolAction action, Properties p) {
        super(tier, p);
        this.action = action;
        this.modifiers = SwordItem.weaponModifiers(damage + tier.getAttackDamageBonus(), speed);
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction a) { return a == action; }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.getDefaultAttributeModifiers(slot);
    }
}
