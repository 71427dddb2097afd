// Stand-in for Forge's SimpleChannel: each message goes through its encoder and decoder, then its handler on the other side.
package net.minecraftforge.network.simple;

import host.Out;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** Messages for a player the client does not play, delivered once it does. */
    private static final Map<UUID, List<Runnable>> PENDING = new HashMap<>();

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public Map<Class<?>, ?> messages() { return messages; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        if (messages.values().stream().anyMatch(m -> m.index() == index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        messages.put(type, new Message<>(index, encoder, decoder, handler, direction));
    }

    /**
     * A message is delivered at once only when the target is the player the client plays, and is
     * otherwise held in PENDING; Forge sends it over that player's connection.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Runnable delivery = () -> deliver(message, null);
        ServerPlayer played = Minecraft.m_91087_().f_91074_;
        if (played == target.player()) delivery.run();
        else PENDING.computeIfAbsent(target.player().m_20148_(), id -> new ArrayList<>()).add(delivery);
    }

    /**
     * The handler runs at once with the client's player as sender, with no connection between the
     * two sides as in Forge.
     */
    public <M> void sendToServer(M message) { deliver(message, Minecraft.m_91087_().f_91074_); }

    /** Runs what waited for this player, now that the client plays it. */
    public static void deliverPending(ServerPlayer player) {
        List<Runnable> waiting = PENDING.remove(player.m_20148_());
        if (waiting != null) waiting.forEach(Runnable::run);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        NetworkDirection way = sender == null ? NetworkDirection.PLAY_TO_CLIENT : NetworkDirection.PLAY_TO_SERVER;
        if (m.direction().isPresent() && m.direction().get() != way) {
            Out.line("dropped " + message.getClass().getSimpleName() + " received " + way + " on " + name);
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        m.encoder().accept(message, buf);
        M decoded = m.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs on the sending thread before the send call returns, unlike Forge, which
        // runs it on the receiving network thread.
        m.handler().accept(decoded, () -> context);
    }
}
