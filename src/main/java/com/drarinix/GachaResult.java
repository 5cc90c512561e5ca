package com.drarinix;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

/**
 * A finished roll: the rolled stack, its rarity index and the special item id
 * (empty when the roll is not a special item).
 */
public record GachaResult(ItemStack stack, int rarityIndex, String specialId) {

    /**
     * Indexes the array directly, so an out-of-range rarity index throws here, unlike rarity(),
     * which clamps.
     */
    public int variant() {
        return GachaRarity.VARIANT[rarityIndex];
    }

    public GachaRarity rarity() {
        return GachaRarity.of(rarityIndex);
    }

    public boolean special() {
        // A special result is marked by a non-empty id, so specialId must never be null.
        return !specialId.isEmpty();
    }

    public void write(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        // Written as one byte, so the index must fit in a byte to survive the round trip.
        buf.writeByte(rarityIndex);
        buf.m_130070_(specialId);
    }

    public static GachaResult read(FriendlyByteBuf buf) {
        ItemStack s = buf.m_130267_();
        int r = buf.readByte();
        String id = buf.m_130277_();
        return new GachaResult(s, r, id);
    }
}
