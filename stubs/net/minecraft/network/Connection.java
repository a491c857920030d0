// Stand-in for the game's connection: a payload goes through its type's codec for that direction to the receiver
// on the other side.
package net.minecraft.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class Connection {
    public static final Connection SERVERBOUND = new Connection();
    public static final Connection CLIENTBOUND = new Connection();

    private final Map<CustomPacketPayload.Type<?>, StreamCodec<? super RegistryFriendlyByteBuf, ?>> codecs = new HashMap<>();
    private final Map<CustomPacketPayload.Type<?>, BiConsumer<?, ServerPlayer>> receivers = new HashMap<>();

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        codecs.put(type, codec);
    }

    public <T extends CustomPacketPayload> void receiver(CustomPacketPayload.Type<T> type, BiConsumer<T, ServerPlayer> receiver) {
        receivers.put(type, receiver);
    }

    /** The player is the sender of a serverbound payload and the addressee of a clientbound one. */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void send(T payload, ServerPlayer player) {
        var codec = (StreamCodec<? super RegistryFriendlyByteBuf, T>) codecs.get(payload.type());
        var receiver = (BiConsumer<T, ServerPlayer>) receivers.get(payload.type());
        if (codec == null || receiver == null) {
            throw new IllegalStateException("Payload type " + payload.type().id() + " has no codec or receiver here");
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        receiver.accept(codec.decode(buf), player);
    }

    /** Sent by the local player of single player. */
    public static void sendToServer(CustomPacketPayload payload) {
        SERVERBOUND.send(payload, Minecraft.getInstance().player.serverPlayer());
    }
}
