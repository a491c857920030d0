// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public interface ServerPlayNetworking {
    static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            BiConsumer<T, Context> handler) {
        Connection.SERVERBOUND.receiver(type, (payload, player) -> handler.accept(payload, new Context(player)));
    }

    static void send(ServerPlayer player, CustomPacketPayload payload) {
        Connection.CLIENTBOUND.send(payload, player);
    }

    /**
     * Holds only the player here; Fabric API's Context also offers the server and a response
     * sender.
     */
    record Context(ServerPlayer player) {
    }
}
