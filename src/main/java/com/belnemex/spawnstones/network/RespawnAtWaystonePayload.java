/*
 * Carries one waystone UUID from client to server, encoded as just that UUID and decoded back into
 * the record.
 */
package com.belnemex.spawnstones.network;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the client, naming the waystone to respawn at. */
public record RespawnAtWaystonePayload(UUID waystoneUid) implements CustomPacketPayload {

    public static final Type<RespawnAtWaystonePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("spawnstones", "respawn_at_waystone"));

    /**
     * The UUID is written with the game's UUID codec and the record is rebuilt from it on read;
     * the server still checks it against the player's activated waystones before storing it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RespawnAtWaystonePayload> STREAM_CODEC =
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, RespawnAtWaystonePayload::waystoneUid,
                    RespawnAtWaystonePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
