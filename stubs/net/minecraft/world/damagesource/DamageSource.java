// Stand-in for the game's DamageSource: what caused the damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity causingEntity) {
    /** getEntity: the entity that caused it, or null. */
    public Entity m_7639_() { return causingEntity; }
}
