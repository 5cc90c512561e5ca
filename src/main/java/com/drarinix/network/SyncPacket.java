/*
 * Carries one category's state from server to client: the pull counter array, mythicEvery, an open
 * value and a list of GachaResult entries. decode reads the fields in exactly the order encode
 * writes them. handle then passes the rebuilt packet to ClientHooks.onSync, which runs only on the
 * client.
 */
package com.drarinix.network;

import com.drarinix.GachaResult;
import com.drarinix.client.ClientHooks;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client (one category): pull counters, the open value, and any pull results. */
public class SyncPacket {

    public final int category;
    public final int[] pulls;
    public final int mythicEvery;
    public final List<GachaResult> results;
    public final int open;

    public SyncPacket(int category, int[] pulls, int mythicEvery, List<GachaResult> results, int open) {
        this.category = category;
        this.pulls = pulls;
        this.mythicEvery = mythicEvery;
        this.results = results;
        this.open = open;
    }

    public static void encode(SyncPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.category);
        buf.m_130130_(m.mythicEvery);
        // decode subtracts the same one, so an open of 3 goes out as 4 and comes back as 3.
        buf.m_130130_(m.open + 1); // -1 -> 0
        // The array and the list are each prefixed by their length so decode knows how many
        // entries follow; an empty array writes just 0.
        buf.m_130130_(m.pulls.length);
        for (int i : m.pulls) {
            buf.m_130130_(i);
        }
        buf.m_130130_(m.results.size());
        for (GachaResult r : m.results) {
            r.write(buf);
        }
    }

    public static SyncPacket decode(FriendlyByteBuf buf) {
        int category = buf.m_130242_();
        int mythicEvery = buf.m_130242_();
        int open = buf.m_130242_() - 1;
        int n = buf.m_130242_();
        int[] pulls = new int[n];
        for (int i = 0; i < n; i++) {
            pulls[i] = buf.m_130242_();
        }
        int size = buf.m_130242_();
        List<GachaResult> results = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            results.add(GachaResult.read(buf));
        }
        return new SyncPacket(category, pulls, mythicEvery, results, open);
    }

    public static void handle(SyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // DistExecutor confines the hook call to the client side, and enqueueWork moves it onto
        // the main thread.
        c.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHooks.onSync(m)));
        c.setPacketHandled(true);
    }
}
