// Stand-in for the game's Items: the vanilla items this host has, with their real kinds and stats.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public final class Items {
    private Items() {}

    /**
     * Air is a plain Item here, while the game's is an AirItem tied to the air block.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));

    static {
        // These are plain items here, while the game's apple and bread carry food properties and
        // its string places tripwire.
        for (String s : new String[]{"diamond", "iron_ingot", "apple", "bread", "string"}) register(s, new Item(new Item.Properties()));
        String[] names = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        Tiers[] tiers = {Tiers.WOOD, Tiers.STONE, Tiers.IRON, Tiers.GOLD, Tiers.DIAMOND, Tiers.NETHERITE};
        float[][] axe = {{6, -3.2F}, {7, -3.2F}, {6, -3.1F}, {6, -3.0F}, {5, -3.0F}, {5, -3.0F}};
        float[][] hoe = {{0, -3.0F}, {-1, -2.0F}, {-2, -1.0F}, {0, -3.0F}, {-3, 0}, {-4, 0}};
        // Netherite tools here, and netherite armour below, lack the fire resistance the game
        // gives them.
        for (int i = 0; i < names.length; i++) {
            Tiers t = tiers[i];
            register(names[i] + "_sword", new SwordItem(t, 3, -2.4F, new Item.Properties()));
            register(names[i] + "_shovel", digger(1.5F, -3.0F, t, ToolActions.SHOVEL_DIG));
            register(names[i] + "_pickaxe", digger(1, -2.8F, t, ToolActions.PICKAXE_DIG));
            register(names[i] + "_axe", digger(axe[i][0], axe[i][1], t, ToolActions.AXE_DIG));
            register(names[i] + "_hoe", digger(hoe[i][0], hoe[i][1], t, ToolActions.HOE_DIG));
        }
        String[] armor = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        ArmorMaterials[] mats = {ArmorMaterials.LEATHER, ArmorMaterials.CHAIN, ArmorMaterials.IRON, ArmorMaterials.GOLD,
                ArmorMaterials.DIAMOND, ArmorMaterials.NETHERITE};
        for (int i = 0; i < armor.length; i++)
            for (ArmorItem.Type type : ArmorItem.Type.values())
                register(armor[i] + "_" + type.name().toLowerCase(), new ArmorItem(mats[i], type, new Item.Properties()));
        register("turtle_helmet", new ArmorItem(ArmorMaterials.TURTLE, ArmorItem.Type.HELMET, new Item.Properties()));
        register("elytra", new ElytraItem(new Item.Properties().durability(432).m_41497_(Rarity.UNCOMMON)));
        register("shield", new ShieldItem(new Item.Properties().durability(336)));
        register("shears", new ShearsItem(new Item.Properties().durability(238)));
        register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().durability(64)));
        register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
        register("bow", new BowItem(new Item.Properties().durability(384)));
        register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
        register("trident", new TridentItem(new Item.Properties().durability(250).m_41497_(Rarity.EPIC)));
    }

    private static Item digger(float damage, float speed, Tiers tier, ToolAction action) {
        return new DiggerItem(damage, speed, tier, action, new Item.Properties());
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation(id), item);
    }
}
