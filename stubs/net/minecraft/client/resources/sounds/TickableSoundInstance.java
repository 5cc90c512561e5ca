// Stand-in for the game's TickableSoundInstance.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
    boolean isStopped();
    /** tick */
    void m_7788_();
}
