package com.belnemex.spawnstones.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the client to ask for the respawn choices; the server answers with a {@link WaystoneRespawnListPayload}. */
public record RequestWaystoneRespawnPayload() implements CustomPacketPayload {

    /**
     * Client and server must use the same namespace and path for the payload to be matched.
     */
    public static final Type<RequestWaystoneRespawnPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("spawnstones", "request_waystone_respawn"));

    /**
     * The payload carries no data, so the unit codec writes nothing and always decodes to this one
     * shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestWaystoneRespawnPayload> STREAM_CODEC =
            StreamCodec.unit(new RequestWaystoneRespawnPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
