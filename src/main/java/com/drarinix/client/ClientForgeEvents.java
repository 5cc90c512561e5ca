/*
 * Client game-bus handlers that open the gacha screen from the OPEN key, tie the banner track to
 * the gacha screens and keep other music from overlapping it. Each end-of-tick pass drains pending
 * OPEN presses into a GachaScreen for ClientState.lastCategory, and fades an active track out when
 * neither GachaScreen nor GachaResultScreen is shown. Logging out removes the track at once.
 */
package com.drarinix.client;

import com.drarinix.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "drarinix", value = Dist.CLIENT)
public final class ClientForgeEvents {

    private ClientForgeEvents() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent e) {
        // Only the END phase is handled, so this work runs once per tick rather than in both
        // phases.
        if (e.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();

        while (ClientModEvents.OPEN.m_90859_()) {
            if (mc.f_91074_ != null && mc.f_91080_ == null) {
                mc.m_91152_(new GachaScreen(ClientState.lastCategory));
            }
        }

        // Fade the track out once no gacha screen is open.
        if (BannerMusic.isActive()) {
            boolean inGacha = mc.f_91074_ != null && (mc.f_91080_ instanceof GachaScreen || mc.f_91080_ instanceof GachaResultScreen);
            if (!inGacha) BannerMusic.stop();
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut e) {
        BannerMusic.stopNow();
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent e) {
        SoundInstance s = e.getSound();
        // Nothing is blocked while the banner track is inactive, so normal music resumes once it
        // fades out.
        if (s == null || !BannerMusic.isActive()) return;
        // While the banner track is active, block any other music so it does not overlap.
        if (s.m_8070_() != SoundSource.MUSIC || s.m_7904_().equals(ModSounds.BANNER_MUSIC.getId())) return;
        // A null sound cancels this play request.
        e.setSound(null);
    }
}
