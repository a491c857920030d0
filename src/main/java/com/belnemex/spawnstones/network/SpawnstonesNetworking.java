package com.belnemex.spawnstones.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * Loader-agnostic networking. The mod logic only wants to hand a payload to the network, so each loader wires an
 * {@link Implementation} during init and the rest of the code stays identical.
 */
public final class SpawnstonesNetworking {

    /** Loader-specific transport, installed during init. */
    public interface Implementation {

        void sendToServer(CustomPacketPayload payload);

        void sendToPlayer(ServerPlayer player, CustomPacketPayload payload);

    }

    /**
     * Null until install runs, so calling either send method before then throws
     * NullPointerException.
     */
    private static Implementation implementation;

    private SpawnstonesNetworking() {}

    /**
     * Each call replaces the earlier transport; only one is ever kept.
     */
    public static void install(Implementation implementation) {
        SpawnstonesNetworking.implementation = implementation;
    }

    public static void sendToServer(CustomPacketPayload payload) {
        implementation.sendToServer(payload);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        implementation.sendToPlayer(player, payload);
    }

}
