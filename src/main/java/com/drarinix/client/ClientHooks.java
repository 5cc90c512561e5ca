/*
 * Applies a SyncPacket on the client: copies pull counts and the mythic interval into ClientState,
 * then opens a GachaResultScreen if results arrived, otherwise a GachaScreen when open is
 * non-negative, updating lastCategory either way.
 */
package com.drarinix.client;

import com.drarinix.GachaCategory;
import com.drarinix.network.SyncPacket;

import net.minecraft.client.Minecraft;

public final class ClientHooks {

    private ClientHooks() {}

    public static void onSync(SyncPacket m) {
        ClientState.pulls = m.pulls;
        ClientState.mythicEvery = m.mythicEvery;

        Minecraft mc = Minecraft.m_91087_();
        if (!m.results.isEmpty()) {
            GachaCategory cat = GachaCategory.byId(m.category);
            ClientState.lastCategory = cat;
            mc.m_91152_(new GachaResultScreen(cat, m.results));
        } else if (m.open >= 0) {
            GachaCategory cat = GachaCategory.byId(m.open);
            ClientState.lastCategory = cat;
            mc.m_91152_(new GachaScreen(cat));
        }
    }
}
