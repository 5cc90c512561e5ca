// Stand-in for the game's Item.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.common.ToolAction;

public class Item {
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final Rarity rarity;
    private final int maxDamage;
    private final int maxStackSize;

    public Item(Properties p) {
        this.rarity = p.rarity;
        this.maxDamage = p.durability;
        this.maxStackSize = p.durability > 0 ? 1 : p.stackSize;
    }

    public static class Properties {
        Rarity rarity = Rarity.COMMON;
        int durability;
        int stackSize = 64;

        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties durability(int d) { durability = d; return this; }
        public Properties defaultDurability(int d) { if (durability == 0) durability = d; return this; }
    }

    /** isFoil: the enchantment glint. */
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }

    /** getName */
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(getDescriptionId()); }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.f_257033_.getKey(this);
        // An unregistered item gives item.unregistered here, while the game's description id ends
        // in unregistered_sadface.
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public int getMaxDamage(ItemStack stack) { return maxDamage; }
    public int getMaxStackSize() { return maxStackSize; }

    public Rarity getRarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /**
     * This prints the whole registry key, or null when the item is unregistered, while the game's
     * Item prints only the key's path.
     */
    @Override public String toString() { return String.valueOf(BuiltInRegistries.f_257033_.getKey(this)); }
}
