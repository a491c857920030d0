// Stand-in for NeoForge's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ClientPacketDistributor {
    static void sendToServer(CustomPacketPayload payload) {
        // The payload is encoded, decoded and handled at once in this process, unlike NeoForge,
        // which sends it over the client's connection.
        Connection.sendToServer(payload);
    }
}
