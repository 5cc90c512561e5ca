/*
 * Declares the mod's item and creative-tab registers. The item register holds three star items
 * that differ only in their color. The tab uses the red star as its icon and lists the three stars
 * first, then one ready-built stack per catalog entry. Each registration is a supplier, and the
 * tab's lambdas call get() on the star objects, so those lambdas work only after the items have
 * been registered.
 */
package com.drarinix;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Item and creative tab registration. */
public final class ModItems {

    /**
     * Item ids are the register keys under "drarinix", such as drarinix:red_star.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "drarinix");
    /**
     * Both registers use the "drarinix" namespace and must be registered on the mod event bus to
     * take effect.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "drarinix");

    // Stars spent on pulls, each with its own color.
    public static final RegistryObject<Item> RED_STAR =
            ITEMS.register("red_star", () -> new StarItem(ChatFormatting.RED));
    public static final RegistryObject<Item> BLUE_STAR =
            ITEMS.register("blue_star", () -> new StarItem(ChatFormatting.BLUE));
    public static final RegistryObject<Item> GREEN_STAR =
            ITEMS.register("green_star", () -> new StarItem(ChatFormatting.GREEN));

    /**
     * The tab is registered under the key "main", and its title comes from the translation key
     * itemGroup.drarinix.
     */
    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.drarinix"))
            .m_257737_(() -> new ItemStack(RED_STAR.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(RED_STAR.get());
                output.m_246326_(BLUE_STAR.get());
                output.m_246326_(GREEN_STAR.get());
                // Catalog entries appear in ALL's order: weapons, then armor, then tools, each in
                // declaration order. Each one goes through SpecialItems.create, so the tab stack
                // already has its enchantments, stats, colored name and rarity stamp.
                for (SpecialItems.Special s : SpecialItems.ALL)
                    output.m_246342_(SpecialItems.create(s));
            }).m_257652_());

    private ModItems() {}
}
