/*
 * Passes the shared layer's two send calls straight to NeoForge: client payloads go to the server
 * through ClientPacketDistributor, and server payloads go to one player through PacketDistributor.
 */
package com.belnemex.spawnstones.neoforge;

import com.belnemex.spawnstones.network.SpawnstonesNetworking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge implementation of channel access. */
final class Networking implements SpawnstonesNetworking.Implementation {
	@Override public void sendToServer(CustomPacketPayload payload) { ClientPacketDistributor.sendToServer(payload); }
	@Override public void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PacketDistributor.sendToPlayer(player, payload); }
}
