// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        health = m_21233_();
    }

    /** getMaxHealth */
    public float m_21233_() { return m_6095_().getMaxHealth(); }
    /**
     * Unlike the game, this stub stores the health as given, while the game clamps it to between
     * zero and the max health.
     */
    public void setHealth(float h) { health = h; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
}
