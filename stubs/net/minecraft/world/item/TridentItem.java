// Stand-in for the game's TridentItem.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * No charging or throwing here, unlike the game's trident.
 */
public class TridentItem extends Item {
    private final Multimap<Attribute, AttributeModifier> modifiers = SwordItem.weaponModifiers(8.0, -2.9);

    public TridentItem(Properties p) { super(p); }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.getDefaultAttributeModifiers(slot);
    }
}
