// Stand-in for the game's SoundManager: keeps the playing sounds and logs what starts and stops (no audio).
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    private int ticks;

    /** play: what PlaySoundEvent leaves plays; a sound it drops does not. */
    public void m_120367_(SoundInstance sound) {
        PlaySoundEvent e = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(e);
        SoundInstance s = e.getSound();
        if (s == null) {
            log("sound blocked: " + sound.m_7904_());
            return;
        }
        playing.add(s);
        log("sound started: " + describe(s));
    }

    /** isActive */
    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) log("sound stopped: " + describe(sound));
    }

    public List<SoundInstance> getPlaying() { return playing; }

    /**
     * Ticks the tickable sounds and drops the stopped ones. One-shot sounds end after their first tick;
     * music plays until stopped. Music volume is logged every 10 ticks while it changes.
     */
    public void tick() {
        ticks++;
        for (SoundInstance s : List.copyOf(playing)) {
            if (s instanceof TickableSoundInstance t) {
                float before = s.getVolume();
                t.m_7788_();
                if (t.isStopped()) m_120399_(s);
                else if (s.m_8070_() == SoundSource.MUSIC && before != s.getVolume() && ticks % 10 == 0)
                    log("music volume: " + describe(s));
            } else if (s.m_8070_() != SoundSource.MUSIC && !s.isLooping()) {
                playing.remove(s);
            }
        }
    }

    private static String describe(SoundInstance s) {
        String d = s.m_7904_() + " (" + s.m_8070_().name().toLowerCase() + ")";
        return s.m_8070_() == SoundSource.MUSIC ? d + String.format(" volume %.3f", s.getVolume()) : d;
    }

    private static void log(String line) { Minecraft.m_91087_().gui.log(line); }
}
