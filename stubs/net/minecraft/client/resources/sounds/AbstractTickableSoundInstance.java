// Stand-in for the game's AbstractTickableSoundInstance: a sound that updates itself each tick.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance implements TickableSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        super(event, source, random);
    }

    @Override public boolean isStopped() { return stopped; }

    /** stop */
    protected final void m_119609_() { stopped = true; }

    /** canStartSilent */
    public boolean m_7784_() { return false; }
}
