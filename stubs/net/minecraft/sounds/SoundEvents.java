// Stand-in for the game's SoundEvents: the sounds the mod plays, each under a placeholder id named after its field.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /**
     * Each id here is the field's own name under minecraft, not the game's sound id.
     */
    public static final SoundEvent f_11871_ = register("f_11871_");
    public static final SoundEvent f_144243_ = register("f_144243_");
    public static final SoundEvent f_11736_ = register("f_11736_");
    public static final SoundEvent f_11887_ = register("f_11887_");
    public static final SoundEvent f_11860_ = register("f_11860_");
    public static final SoundEvent f_11928_ = register("f_11928_");
    public static final SoundEvent f_11930_ = register("f_11930_");
    public static final SoundEvent f_12275_ = register("f_12275_");
    public static final SoundEvent f_12090_ = register("f_12090_");
    public static final SoundEvent f_12496_ = register("f_12496_");
    public static final SoundEvent MUSIC_GAME = register("music.game");

    private static SoundEvent register(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        return BuiltInRegistries.SOUND_EVENT.register(rl, SoundEvent.m_262824_(rl));
    }
}
