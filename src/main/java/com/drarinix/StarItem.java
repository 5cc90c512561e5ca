/*
 * A star currency item. It is built with the RARE rarity, shows foil on every stack, and has its
 * inherited display name styled with the color passed in at registration. ModItems creates one
 * instance per star color.
 */
package com.drarinix;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/** Star item whose name is tinted with its color. Shimmers. */
public class StarItem extends Item {
    private final ChatFormatting color;

    public StarItem(ChatFormatting color) {
        super(new Properties().m_41497_(Rarity.RARE));
        this.color = color;
    }

    /**
     * Returns true for every stack, regardless of the stack's data.
     */
    @Override public boolean m_5812_(ItemStack stack) { return true; }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The inherited name is styled with this item's color, so all stars share naming logic and
        // differ only in tint.
        return super.m_7626_(stack).m_6881_().m_130940_(color);
    }
}
