// Stand-in for the game's Attributes, registered under minecraft:generic.*.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Attributes {
    private Attributes() {}

    public static final Attribute f_22281_ = register("generic.attack_damage");
    public static final Attribute f_22283_ = register("generic.attack_speed");
    public static final Attribute f_22284_ = register("generic.armor");
    public static final Attribute f_22285_ = register("generic.armor_toughness");
    public static final Attribute f_22278_ = register("generic.knockback_resistance");
    public static final Attribute MAX_HEALTH = register("generic.max_health");
    public static final Attribute MOVEMENT_SPEED = register("generic.movement_speed");

    /**
     * These attributes carry no default or range here, while the game registers each as a ranged
     * attribute with a default, minimum and maximum.
     */
    private static Attribute register(String id) {
        return BuiltInRegistries.ATTRIBUTE.register(new ResourceLocation(id), new Attribute("attribute.name." + id));
    }
}
