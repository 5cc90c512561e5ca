// Stand-in for the game's tool Tier.
package net.minecraft.world.item;

public interface Tier {
    /** getLevel: the mining level. */
    int m_6604_();
    int getUses();
    float getAttackDamageBonus();
}
