/*
 * Tests the banner track by ticking the client and reading which sounds are playing. Each test
 * logs out and back in first, which stops any banner music a previous test left playing. Volumes
 * are compared with GachaClientConfig.MUSIC_VOLUME as read when checked, because the slider test
 * changes it to 0.5. Mute and slider changes are checked both in the config value and in
 * drarinix-client.toml on disk.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

/** Issue 7: the banner music and its controls. */
class MusicTest {

    private static final String BANNER = "drarinix:banner_music";

    @BeforeEach
    void freshSession() {
        // Logout stops the music at once, as tested below, so each test starts with no banner
        // track.
        Host.act("logout");
        Host.act("login");
    }

    private static SoundInstance banner() {
        return playing(BANNER);
    }

    private static SoundInstance playing(String id) {
        // Returns the first playing sound whose location string equals id, or null.
        return Host.MC.m_91106_().getPlaying().stream()
                .filter(s -> s.m_7904_().toString().equals(id)).findFirst().orElse(null);
    }

    /** Music other than the banner track. */
    private static SoundInstance otherMusic() {
        // Any MUSIC-source sound that is not the banner track counts as the game's music.
        return Host.MC.m_91106_().getPlaying().stream()
                .filter(s -> s.m_8070_() == SoundSource.MUSIC && !s.m_7904_().toString().equals(BANNER))
                .findFirst().orElse(null);
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) Host.MC.tick();
    }

    private static String config() throws IOException {
        return Files.readString(Main.gameDir().resolve("config/drarinix-client.toml"));
    }

    @Test
    void bannerMusicReplacesGameMusicAndFadesOutAfterTheScreens() {
        // Ticks up to 300 times, stopping as soon as the game's own music has started.
        for (int i = 0; i < 300 && otherMusic() == null; i++) Host.MC.tick();
        SoundInstance game = otherMusic();
        assertNotNull(game, "the game's music plays");

        Host.act("/gacha open weapon");
        assertNotNull(banner());
        assertFalse(Host.MC.m_91106_().m_120403_(game), "game music stopped");
        Host.MC.tick();
        // One tick in, the volume is still below a tenth of the target, so it fades in rather than
        // jumping.
        assertTrue(banner().getVolume() < GachaClientConfig.MUSIC_VOLUME.get() / 10, "fades in");
        int lines = Host.MC.gui.getLines().size();
        ticks(300);
        assertNull(otherMusic());
        // Only lines printed during the 300 ticks are scanned, showing the game kept trying to
        // start music and was blocked.
        assertTrue(Host.MC.gui.getLines().subList(lines, Host.MC.gui.getLines().size()).stream()
                .anyMatch(l -> l.startsWith("[log] sound blocked: minecraft:")), "game music tried to start");
        float full = banner().getVolume();
        assertEquals(GachaClientConfig.MUSIC_VOLUME.get(), full, 1e-4, "faded in");

        Host.act("key ESCAPE");
        int n = 0;
        // Counts ticks until the track is gone, checking the volume never rises; the cap of 100
        // makes a track that never stops fail the range check.
        for (float last = full; banner() != null && n < 100; n++) {
            assertTrue(banner().getVolume() <= last, "fading out");
            last = banner().getVolume();
            Host.MC.tick();
        }
        // At 20 ticks a second, two seconds is 40 ticks; 35..45 leaves a small margin.
        assertTrue(n >= 35 && n <= 45, "removed after a two-second fade, took " + n);

        // the results screen plays it too
        Host.act("/gacha give @s weapon 1");
        // Pulling opens the results screen, which must also play the banner track.
        Host.act("/gacha pull weapon 1");
        ticks(10);
        assertNotNull(banner());
    }

    @Test
    void logoutStopsTheMusicAtOnce() {
        Host.act("/gacha open weapon");
        ticks(5);
        Host.act("logout");
        assertNull(banner());
    }

    @Test
    void muteAndSliderSetTheVolumeAndSaveIt() throws IOException {
        Host.act("/gacha open weapon");
        ticks(25);
        List<AbstractWidget> w = Host.MC.f_91080_.getWidgets();
        // Clicks the speaker icon in the top-left, which shows widgets 6 and 7.
        Host.act("click 16 16");
        assertTrue(w.get(6).f_93624_ && w.get(7).f_93624_, "speaker shows slider and mute");

        Host.act("click 176 16");
        assertTrue(GachaClientConfig.MUSIC_MUTED.get());
        assertTrue(config().contains("musicMuted = true"));
        assertEquals("Unmute", w.get(7).getMessage().getString());
        ticks(1);
        // Muted, the track keeps playing at 0.0001 instead of being removed.
        assertEquals(0.0001F, banner().getVolume(), 1e-6);

        Host.act("click 176 16");
        assertFalse(GachaClientConfig.MUSIC_MUTED.get());
        assertTrue(config().contains("musicMuted = false"));

        // This click lands where the slider reads 0.5, and the value is saved at once.
        Host.act("click 85 16");
        assertEquals(0.5, GachaClientConfig.MUSIC_VOLUME.get(), 1e-9);
        assertTrue(config().contains("musicVolume = 0.5"), config());
        // The new volume reaches the playing track after one tick.
        ticks(1);
        assertEquals(0.5F, banner().getVolume(), 1e-4);
    }
}
