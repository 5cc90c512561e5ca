// Stand-in for the game's vanilla armour materials.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(5, new int[]{1, 3, 2, 1}, 0, 0),
    CHAIN(15, new int[]{2, 5, 4, 1}, 0, 0),
    IRON(15, new int[]{2, 6, 5, 2}, 0, 0),
    GOLD(7, new int[]{2, 5, 3, 1}, 0, 0),
    DIAMOND(33, new int[]{3, 8, 6, 3}, 2, 0),
    TURTLE(25, new int[]{2, 6, 5, 2}, 0, 0),
    NETHERITE(37, new int[]{3, 8, 6, 3}, 3, 0.1F);

    /** Base durability per type, in Type order: helmet, chestplate, leggings, boots. */
    private static final int[] BASE = {11, 16, 15, 13};

    private final int multiplier;
    private final int[] defense;
    private final float toughness, knockback;

    ArmorMaterials(int multiplier, int[] defense, float toughness, float knockback) {
        this.multiplier = multiplier;
        this.defense = defense;
        this.toughness = toughness;
        this.knockback = knockback;
    }

    @Override public int getDurabilityForType(ArmorItem.Type t) { return BASE[t.ordinal()] * multiplier; }
    @Override public int m_7366_(ArmorItem.Type t) { return defense[t.ordinal()]; }
    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockback; }
}
