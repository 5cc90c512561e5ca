// Stand-in for the game's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    enum Attenuation { NONE, LINEAR }

    /** getLocation */
    ResourceLocation m_7904_();
    /** getSource */
    SoundSource m_8070_();
    float getVolume();
    boolean isLooping();
}
