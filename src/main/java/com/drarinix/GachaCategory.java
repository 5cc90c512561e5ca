/*
 * Fixed set of three banners, each pairing a lower-case id used in translation keys, a chat color,
 * a packed RGB value and its star item. Ordinals double as array indices, as in the per-banner
 * pull counts the commands read.
 */
package com.drarinix;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;

public enum GachaCategory {

	WEAPON("weapon", ChatFormatting.RED, 0xFF5555, () -> ModItems.RED_STAR.get()),
	ARMOR("armor", ChatFormatting.BLUE, 0x5577FF, () -> ModItems.BLUE_STAR.get()),
	TOOL("tool", ChatFormatting.GREEN, 0x55FF55, () -> ModItems.GREEN_STAR.get());

	public final String id;
	public final ChatFormatting format;
	public final int rgb;
	/**
	 * The supplier delays the registry lookup until star() is called, so creating the enum
	 * constants never touches the items.
	 */
	private final Supplier<Item> star;

	GachaCategory(String id, ChatFormatting format, int rgb, Supplier<Item> star) {
		this.id = id;
		this.format = format;
		this.rgb = rgb;
		this.star = star;
	}

	public Item star() {
		return this.star.get();
	}

	public Component displayName() {
		return Component.m_237115_("gui.drarinix.banner." + this.id).m_130940_(this.format);
	}

	/**
	 * Out-of-range indices are clamped instead of throwing: -1 yields WEAPON and 7 yields TOOL.
	 */
	public static GachaCategory byId(int i) {
		return values()[Mth.m_14045_(i, 0, values().length - 1)];
	}
}
