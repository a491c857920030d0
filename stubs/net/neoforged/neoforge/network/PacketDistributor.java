// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public interface PacketDistributor {
    static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // The player's receiver runs at once in this process, unlike NeoForge, which sends the
        // payload over that player's connection.
        Connection.CLIENTBOUND.send(payload, player);
    }
}
