// Stand-in for the game's MusicManager: now and then starts the game's own music when none plays.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class MusicManager {
    private final SoundManager sounds;
    private final RandomSource random = RandomSource.m_216327_();
    private SoundInstance current;
    private int nextSongDelay = 100;

    public MusicManager(SoundManager sounds) { this.sounds = sounds; }

    public void tick() {
        if (current != null && !sounds.m_120403_(current)) {
            current = null;
            nextSongDelay = Mth.m_216271_(random, 100, 200);
        }
        if (current == null && --nextSongDelay <= 0) {
            // Always the same game track after a 100 to 200 tick wait; the game picks both music
            // and delay by situation.
            current = SimpleSoundInstance.forMusic(SoundEvents.MUSIC_GAME);
            sounds.m_120367_(current);
        }
    }

    /** stopPlaying */
    public void m_120186_() {
        if (current != null) {
            sounds.m_120399_(current);
            current = null;
        }
        // Raises the wait to at least 100 ticks, where the game's class adds 100 to it.
        nextSongDelay = Math.max(nextSongDelay, 100);
    }
}
