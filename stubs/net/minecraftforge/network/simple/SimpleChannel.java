// Stand-in for Forge's SimpleChannel: each message is encoded, decoded from the same bytes and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                             Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();
    private final Map<Integer, Message<?>> byId = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }
    public Map<Class<?>, Message<?>> getMessages() { return messages; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Duplicate message id " + id + " on " + name);
        Message<M> m = new Message<>(id, type, encoder, decoder, handler);
        messages.put(type, m);
        byId.put(id, m);
    }

    /** To the server, from the client's player. */
    public <M> void sendToServer(M msg) {
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer sender = mc.f_91074_ == null ? null : mc.getSingleplayerServer().m_6846_().getPlayerByName(mc.f_91074_.getScoreboardName());
        // The handler runs right away on the calling thread, with no connection in between, unlike
        // Forge, which sends the bytes over the network.
        if (sender != null) deliver(msg, new NetworkEvent.Context(sender));
    }

    /** To the client of the target player, when it is the one connected. */
    public <M> void send(PacketDistributor.PacketTarget target, M msg) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && target.player() != null && mc.f_91074_.getScoreboardName().equals(target.player().getScoreboardName()))
            deliver(msg, new NetworkEvent.Context(null));
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkEvent.Context ctx) {
        Message<M> m = (Message<M>) messages.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(m.id());
        m.encoder().accept(msg, buf);
        Message<M> read = (Message<M>) byId.get(buf.m_130242_());
        M decoded = read.decoder().apply(buf);
        read.handler().accept(decoded, () -> ctx);
    }
}
