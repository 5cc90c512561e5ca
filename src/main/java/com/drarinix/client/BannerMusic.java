package com.drarinix.client;

import com.drarinix.GachaClientConfig;
import com.drarinix.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Looping banner music for the gacha screens. The track fades in when started; stop() fades it out
 * and removes it once silent, and ensurePlaying() fades a still-running track back in.
 */
public final class BannerMusic {

    private static Instance instance;

    private BannerMusic() {}

    public static float volume() {
        // Never returns 0, which keeps the sound alive while muted so it can still fade and be
        // resumed.
        if (GachaClientConfig.MUSIC_MUTED.get()) return 0.0001F;
        return Math.max(0.0001F, GachaClientConfig.MUSIC_VOLUME.get().floatValue());
    }

    public static boolean isActive() {
        // The sound engine may stop the track itself, so the field alone does not say it plays.
        return instance != null && Minecraft.m_91087_().m_91106_().m_120403_(instance);
    }

    public static void ensurePlaying() {
        Minecraft mc = Minecraft.m_91087_();
        // A live instance is reused instead of starting a second copy, which would overlap the
        // first.
        if (isActive()) {
            instance.fadeTo(1.0F); // resume a track that is still running, possibly fading out
            return;
        }
        // Stops whatever music is currently playing before the banner track starts.
        mc.m_91397_().m_120186_();
        instance = new Instance();
        mc.m_91106_().m_120367_(instance);
    }

    /** Fades the track out; it is removed once silent. */
    public static void stop() {
        if (instance != null) instance.fadeTo(0.0F);
    }

    /** Immediate removal, used on logout. */
    public static void stopNow() {
        if (instance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(instance);
            instance = null;
        }
    }

    /**
     * Clears the shared field only if it still points at this instance, so a newer track started
     * meanwhile is not forgotten.
     */
    private static void finished(Instance i) {
        if (instance == i) instance = null;
    }

    private static final class Instance extends AbstractTickableSoundInstance {
        private static final float FADE_IN = 1.0F;   // seconds
        private static final float FADE_OUT = 2.0F;  // seconds

        private float fade = 0.0F;   // 0 silent .. 1 full
        private float target = 1.0F;

        Instance() {
            super(ModSounds.BANNER_MUSIC.get(), SoundSource.MUSIC, RandomSource.m_216327_());
            this.f_119578_ = true;
            // Zero delay together with the looping flag makes the track restart immediately.
            this.f_119579_ = 0;
            this.f_119582_ = true;
            this.f_119580_ = SoundInstance.Attenuation.NONE;
            // Starts near silent because fade is 0; tick raises it.
            this.f_119573_ = 0.0001F;
        }

        void fadeTo(float t) {
            this.target = t;
        }

        @Override
        public void m_7788_() {
            // linear fade towards the target (20 ticks per second); the track is removed once
            // it has fully faded out
            if (fade < target) {
                // At 20 ticks per second a step of 0.05 / FADE_IN reaches full volume in 20 ticks
                // (1 s); the fade-out step of 0.025 takes 40 ticks (2 s).
                fade = Math.min(target, fade + 0.05F / FADE_IN);
            } else if (fade > target) {
                fade = Math.max(target, fade - 0.05F / FADE_OUT);
            }
            // Smoothstep maps 0.5 to 0.5 and 0.25 to about 0.156, easing both ends of the fade.
            float eased = fade * fade * (3.0F - 2.0F * fade); // smoothstep
            // Reads the config on every tick, so volume and mute changes apply to a playing track.
            this.f_119573_ = Math.max(0.0001F, BannerMusic.volume() * eased);
            // Only a fade-out target removes the track; a call to fadeTo(1) during the fade
            // cancels removal.
            if (target <= 0.0F && fade <= 0.0F) {
                m_119609_();
                finished(this);
            }
        }

        @Override
        public boolean m_7784_() {
            return true; // always playable; stopped manually
        }
    }
}
