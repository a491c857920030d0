package com.belnemex.spawnstones.fabric;

import com.belnemex.spawnstones.network.SpawnstonesNetworking;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-half networking for Fabric. Sending to the server is only possible from the client, so
 * {@code sendToServer} always throws here.
 */
final class ServerNetworking implements SpawnstonesNetworking.Implementation {

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        throw new UnsupportedOperationException("Payloads can only be sent to the server from the client");
    }

    @Override
    public void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Delivered over the Fabric play channel; the payload's type has to be registered
        // clientbound first, as SpawnstonesFabric does for the list payload.
        ServerPlayNetworking.send(player, payload);
    }

}
