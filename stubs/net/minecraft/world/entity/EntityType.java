// Stand-in for the game's EntityType: the mobs this host has, with max health and hostility.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Mob> f_20565_ = mob("ender_dragon", 200, true);
    public static final EntityType<Mob> f_20496_ = mob("wither", 300, true);
    public static final EntityType<Mob> f_217015_ = mob("warden", 500, true);

    static {
        mob("zombie", 20, true);
        mob("skeleton", 20, true);
        mob("creeper", 20, true);
        mob("spider", 16, true);
        mob("enderman", 40, true);
        mob("witch", 26, true);
        mob("cow", 10, false);
        mob("pig", 10, false);
        mob("sheep", 8, false);
        mob("chicken", 4, false);
        mob("iron_golem", 100, false);
    }

    private final BiFunction<EntityType<T>, Level, T> factory;
    /**
     * The game's EntityType has no max health; there it comes from the mob's attributes.
     */
    private final float maxHealth;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float maxHealth) {
        this.factory = factory;
        this.maxHealth = maxHealth;
    }

    private static EntityType<Mob> mob(String id, float health, boolean hostile) {
        EntityType<Mob> t = new EntityType<>(hostile ? Monster::new : Mob::new, health);
        // Under the default namespace, so types from the static block are reached only through the
        // registry, by ids such as minecraft:zombie.
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(id), t);
        return t;
    }

    public T create(Level level) { return factory.apply(this, level); }
    public float getMaxHealth() { return maxHealth; }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** is: in the tag. */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.isIn(this, tag); }
}
