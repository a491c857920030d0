/*
 * Hooks the mod into NeoForge and routes the waystone respawn payloads. The constructor gives the
 * shared networking layer a NeoForge-backed sender and subscribes payload registration on the mod
 * bus. Two client-to-server payloads go to the server handler (asking for choices, then picking a
 * waystone by uid), and the server-to-client list payload opens the selection screen.
 */
package com.belnemex.spawnstones.neoforge;

import com.belnemex.spawnstones.client.WaystoneRespawnScreen;
import com.belnemex.spawnstones.network.RequestWaystoneRespawnPayload;
import com.belnemex.spawnstones.network.RespawnAtWaystonePayload;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;
import com.belnemex.spawnstones.server.WaystoneRespawnHandler;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** NeoForge entrypoint. */
@Mod("spawnstones")
public final class NeoForgeSpawnstones {

	public NeoForgeSpawnstones(IEventBus modBus) {
		// Shared code sends through SpawnstonesNetworking, so it needs this NeoForge
		// implementation before any payload goes out.
		SpawnstonesNetworking.install(new Networking());
		modBus.addListener(NeoForgeSpawnstones::registerPayloads);
	}

	private static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// NeoForge compares this version string across client and server to decide whether the
		// channels match.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToServer(RequestWaystoneRespawnPayload.TYPE, RequestWaystoneRespawnPayload.STREAM_CODEC,
			(payload, context) -> {
				// Anything that is not a ServerPlayer is ignored without a reply.
				if (context.player() instanceof ServerPlayer serverPlayer)
					WaystoneRespawnHandler.sendChoices(serverPlayer);
			});
		registrar.playToServer(RespawnAtWaystonePayload.TYPE, RespawnAtWaystonePayload.STREAM_CODEC,
			(payload, context) -> {
				if (context.player() instanceof ServerPlayer serverPlayer)
					WaystoneRespawnHandler.rememberChoice(serverPlayer, payload.waystoneUid());
			});
		registrar.playToClient(WaystoneRespawnListPayload.TYPE, WaystoneRespawnListPayload.STREAM_CODEC,
			(payload, context) -> context.enqueueWork(() -> WaystoneRespawnScreen.open(payload)));
	}
}
