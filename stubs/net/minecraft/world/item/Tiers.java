// Stand-in for the game's vanilla tool tiers.
package net.minecraft.world.item;

/**
 * Game tiers also set speed, enchantability, repair items.
 */
public enum Tiers implements Tier {
    WOOD(0, 59, 0), STONE(1, 131, 1), IRON(2, 250, 2), DIAMOND(3, 1561, 3), GOLD(0, 32, 0), NETHERITE(4, 2031, 4);

    private final int level, uses;
    private final float damage;

    Tiers(int level, int uses, float damage) {
        this.level = level;
        this.uses = uses;
        this.damage = damage;
    }

    @Override public int m_6604_() { return level; }
    @Override public int getUses() { return uses; }
    @Override public float getAttackDamageBonus() { return damage; }
}
