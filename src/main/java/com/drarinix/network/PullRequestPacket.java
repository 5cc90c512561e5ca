/*
 * Carries a client's request to pull a number of times in one category. On the server, the sender,
 * the category looked up by its id and the count are handed to GachaService.pull on the main
 * thread.
 */
package com.drarinix.network;

import com.drarinix.GachaCategory;
import com.drarinix.GachaService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: "roll {@code count} times in category {@code category}". */
public class PullRequestPacket {

    public final int category;
    public final int count;

    public PullRequestPacket(int category, int count) {
        this.category = category;
        this.count = count;
    }

    /**
     * Writes the category, then the count; decode must read them back in this same order.
     */
    public static void encode(PullRequestPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.category);
        buf.m_130130_(m.count);
    }

    public static PullRequestPacket decode(FriendlyByteBuf buf) {
        return new PullRequestPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(PullRequestPacket m, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        // The pull is deferred through enqueueWork rather than run on the network thread, and a
        // request with no sending player is dropped.
        c.enqueueWork(() -> {
            ServerPlayer p = c.getSender();
            if (p != null) {
                GachaService.pull(p, GachaCategory.byId(m.category), m.count);
            }
        });
        c.setPacketHandled(true);
    }
}
