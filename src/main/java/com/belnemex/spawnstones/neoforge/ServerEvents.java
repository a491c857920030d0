/*
 * Sends NeoForge server lifecycle and player events to the shared code. The config is read when a
 * server starts. Respawn, logout and server-stop events are handed to WaystoneRespawnHandler. The
 * annotation registers the static subscriber methods, so nothing creates an instance.
 */
package com.belnemex.spawnstones.neoforge;

import com.belnemex.spawnstones.SpawnstonesConfig;
import com.belnemex.spawnstones.server.WaystoneRespawnHandler;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

/**
 * NeoForge lifecycle glue: load config on server start and drive the waystone
 * respawn offer.
 */
@EventBusSubscriber(modid = "spawnstones")
public final class ServerEvents {

	private ServerEvents() {
	}

	@SubscribeEvent
	public static void onServerStarting(ServerStartingEvent event) {
		// The config is read again on every server start, so edits to the file apply at the next
		// start.
		SpawnstonesConfig.load(FMLPaths.CONFIGDIR.get());
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		// Respawns of non-server players are skipped.
		if (event.getEntity() instanceof ServerPlayer player)
			WaystoneRespawnHandler.onRespawn(player);
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		// The entity is passed on without a ServerPlayer check.
		WaystoneRespawnHandler.onLeave(event.getEntity());
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		WaystoneRespawnHandler.onServerStopped();
	}
}
