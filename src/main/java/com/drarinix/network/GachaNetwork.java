/*
 * Creates the mod's single Forge SimpleChannel and registers both message types on it; register
 * must run before any packet goes out.
 */
package com.drarinix.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's networking (simple message channel). Client and server must share the same protocol version.
 */
public final class GachaNetwork {

    /**
     * Each side accepts a peer only if that peer's version string equals this one.
     */
    private static final String PROTOCOL = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("drarinix", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private GachaNetwork() {
    }

    public static void register() {
        // Message IDs follow call order (pull request 0, sync 1), so both sides must register in
        // this same order.
        int id = 0;
        CHANNEL.registerMessage(id++, PullRequestPacket.class,
                PullRequestPacket::encode, PullRequestPacket::decode, PullRequestPacket::handle);
        CHANNEL.registerMessage(id++, SyncPacket.class,
                SyncPacket::encode, SyncPacket::decode, SyncPacket::handle);
    }
}
