// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ClientPlayNetworking {
    static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type,
            BiConsumer<T, Minecraft> handler) {
        // Handlers get the client here, while Fabric API's handlers get the payload and a Context.
        Connection.CLIENTBOUND.receiver(type, (payload, player) -> handler.accept(payload, Minecraft.getInstance()));
    }

    static void send(CustomPacketPayload payload) {
        Connection.sendToServer(payload);
    }
}
