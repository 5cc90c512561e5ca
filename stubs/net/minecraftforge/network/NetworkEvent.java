// Stand-in for Forge's NetworkEvent: the context a message is handled in.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The player who sent it to the server; null on the client. */
        public ServerPlayer getSender() { return sender; }
        /** Every message is handled where it arrives, so there is nothing to mark. */
        public void setPacketHandled(boolean h) {}

        /** This host has one main thread, on which messages arrive: the work runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable r) {
            r.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
