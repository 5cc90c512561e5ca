// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    protected final RandomSource random = RandomSource.m_216327_();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** level */
    public Level m_9236_() { return level; }
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** getRandom */
    public RandomSource m_217043_() { return random; }
    /** Forge's data kept with the entity. */
    public CompoundTag getPersistentData() { return persistentData; }
    /** isAlive */
    public boolean m_6084_() { return true; }
    /** getDisplayName */
    public Component m_5446_() { return Component.m_237115_(type.getDescriptionId()); }
}
