package com.belnemex.spawnstones.fabric;

import com.belnemex.spawnstones.network.SpawnstonesNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Client networking for Fabric. It replaces {@link ServerNetworking}, and single player runs the
 * server in the same process, so it sends both ways.
 */
final class ClientNetworking implements SpawnstonesNetworking.Implementation {

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        // The payload's type has to be registered serverbound first, as SpawnstonesFabric does
        // for the two client requests.
        ClientPlayNetworking.send(payload);
    }

    @Override
    public void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

}
