/*
 * Wires the server side of the respawn feature on Fabric. It installs the server transport, loads
 * the config as the server starts, and registers the three payload types with their codecs.
 * Incoming payloads and player events are routed to WaystoneRespawnHandler, and stored picks are
 * cleared when the server stops. A round runs as a client request, then the list sent back, then a
 * pick remembered, then a teleport on respawn.
 */
package com.belnemex.spawnstones.fabric;

import com.belnemex.spawnstones.SpawnstonesConfig;
import com.belnemex.spawnstones.network.RequestWaystoneRespawnPayload;
import com.belnemex.spawnstones.network.RespawnAtWaystonePayload;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;
import com.belnemex.spawnstones.server.WaystoneRespawnHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;

public class SpawnstonesFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        // Installed before any receiver can fire, so the handler's sendToPlayer always finds a
        // transport; this implementation throws on sendToServer.
        SpawnstonesNetworking.install(new ServerNetworking());

        ServerLifecycleEvents.SERVER_STARTING.register(server ->
                SpawnstonesConfig.load(FabricLoader.getInstance().getConfigDir()));

        // Fabric expects a payload type to be registered with its codec before a receiver for it,
        // so these come first; two travel client to server and the list travels server to client.
        PayloadTypeRegistry.serverboundPlay().register(RequestWaystoneRespawnPayload.TYPE, RequestWaystoneRespawnPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(RespawnAtWaystonePayload.TYPE, RespawnAtWaystonePayload.STREAM_CODEC);
        PayloadTypeRegistry.clientboundPlay().register(WaystoneRespawnListPayload.TYPE, WaystoneRespawnListPayload.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(RequestWaystoneRespawnPayload.TYPE,
                (payload, context) -> WaystoneRespawnHandler.sendChoices(context.player()));

        ServerPlayNetworking.registerGlobalReceiver(RespawnAtWaystonePayload.TYPE,
                (payload, context) -> WaystoneRespawnHandler.rememberChoice(context.player(), payload.waystoneUid()));

        // The new player object is passed because respawning replaces the ServerPlayer; the alive
        // flag is ignored, and onRespawn does nothing unless a pick was stored.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                WaystoneRespawnHandler.onRespawn(newPlayer));

        // Drops the stored pick of a player who disconnects before respawning.
        ServerPlayerEvents.LEAVE.register(WaystoneRespawnHandler::onLeave);

        ServerLifecycleEvents.SERVER_STOPPED.register(server -> WaystoneRespawnHandler.onServerStopped());
    }

}
