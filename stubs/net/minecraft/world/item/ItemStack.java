// Stand-in for the game's ItemStack: an item, a count and an NBT tag.
package net.minecraft.world.item;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.ToolAction;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return m_41619_() ? Items.f_41852_ : item; }
    /** isEmpty */
    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    /** shrink */
    public void m_41774_(int n) { count -= n; }
    /** is */
    public boolean m_150930_(Item i) { return getItem() == i; }
    public int getMaxStackSize() { return getItem().getMaxStackSize(); }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.copy();
        return s;
    }

    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    public void setTag(CompoundTag t) { tag = t; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getHoverName: the custom name, else the item's name. */
    public Component m_41786_() {
        CompoundTag d = tag == null ? null : tag.m_128469_("display");
        // The parsed name is returned as is, while the game drops the Name tag and falls back to
        // the item name when parsing fails or gives null.
        if (d != null && d.m_128425_("Name", 8)) return MutableComponent.fromJson(d.m_128461_("Name"));
        return getItem().m_7626_(this);
    }

    /** setHoverName */
    public ItemStack m_41714_(Component name) {
        CompoundTag d = m_41784_().m_128469_("display");
        d.m_128359_("Name", MutableComponent.toJson(name));
        tag.m_128365_("display", d);
        return this;
    }

    public boolean hasCustomHoverName() { return tag != null && tag.m_128469_("display").m_128425_("Name", 8); }

    /** getDisplayName: the name in brackets, in the rarity's colour. */
    public Component m_41611_() {
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_());
        if (hasCustomHoverName()) name.m_130940_(ChatFormatting.ITALIC);
        // Unlike the game, this adds no hover event that shows the item, and it colours even an
        // empty stack, which the game leaves plain.
        return Component.m_237113_("[").m_7220_(name).m_130946_("]").m_130940_(getRarity().color);
    }

    public Rarity getRarity() { return getItem().getRarity(this); }
    public boolean hasFoil() { return getItem().m_5812_(this); }
    public boolean isEnchanted() { return tag != null && !tag.getList("Enchantments").isEmpty(); }

    /** enchant */
    public void m_41663_(Enchantment e, int level) {
        ListTag list = m_41784_().getList("Enchantments");
        CompoundTag c = new CompoundTag();
        c.m_128359_("id", String.valueOf(BuiltInRegistries.ENCHANTMENT.getKey(e)));
        c.putShort("lvl", (short) level);
        list.add(c);
        tag.m_128365_("Enchantments", list);
    }

    /** getAttributeModifiers: those in the tag, else the item's defaults. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        if (tag == null || !tag.m_128425_("AttributeModifiers", 9)) return getItem().getDefaultAttributeModifiers(slot);
        Multimap<Attribute, AttributeModifier> out = LinkedHashMultimap.create();
        for (CompoundTag c : tag.getList("AttributeModifiers")) {
            if (c.contains("Slot") && !c.m_128461_("Slot").equals(slot.getName())) continue;
            Attribute a = BuiltInRegistries.ATTRIBUTE.getValue(ResourceLocation.m_135820_(c.m_128461_("AttributeName")));
            if (a == null) continue;
            // This throws on an out-of-range Operation and keeps all-zero id halves, while the
            // game skips such entries.
            out.put(a, new AttributeModifier(new UUID(c.getLong("UUIDMost"), c.getLong("UUIDLeast")), c.m_128461_("Name"),
                    c.getDouble("Amount"), AttributeModifier.Operation.values()[c.m_128451_("Operation")]));
        }
        return out;
    }

    /** addAttributeModifier */
    public void m_41643_(Attribute a, AttributeModifier m, EquipmentSlot slot) {
        ListTag list = m_41784_().getList("AttributeModifiers");
        CompoundTag c = new CompoundTag();
        c.m_128359_("AttributeName", String.valueOf(BuiltInRegistries.ATTRIBUTE.getKey(a)));
        c.m_128359_("Name", m.name());
        c.putDouble("Amount", m.amount());
        c.m_128405_("Operation", m.operation().ordinal());
        // The id is written as two long tags here, while the game writes it as one UUID int-array
        // tag.
        c.putLong("UUIDMost", m.id().getMostSignificantBits());
        c.putLong("UUIDLeast", m.id().getLeastSignificantBits());
        if (slot != null) c.m_128359_("Slot", slot.getName());
        list.add(c);
        tag.m_128365_("AttributeModifiers", list);
    }

    public boolean canPerformAction(ToolAction action) { return getItem().canPerformAction(this, action); }

    /** The tooltip as the game builds it: the name in its rarity colour, then one line per enchantment. */
    public List<Component> getTooltipLines() {
        // Only the name and enchantments are listed here, while the game also adds lore, attribute
        // and durability lines and honours HideFlags.
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(m_41786_()).m_130940_(getRarity().color);
        if (hasCustomHoverName()) name.m_130940_(ChatFormatting.ITALIC);
        lines.add(name);
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.m_44831_(this).entrySet())
            lines.add(e.getKey().m_44700_(e.getValue()));
        return lines;
    }

    /** Same item, count and tag. */
    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.item == b.item && a.count == b.count && Objects.equals(a.tag, b.tag);
    }

    /**
     * The game prints the count and the Item itself, not the hover name.
     */
    @Override public String toString() { return m_41613_() + " " + m_41786_().getString(); }
}
