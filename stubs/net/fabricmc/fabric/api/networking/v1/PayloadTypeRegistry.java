// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record PayloadTypeRegistry(Connection connection) {
    public static PayloadTypeRegistry serverboundPlay() {
        return new PayloadTypeRegistry(Connection.SERVERBOUND);
    }

    public static PayloadTypeRegistry clientboundPlay() {
        return new PayloadTypeRegistry(Connection.CLIENTBOUND);
    }

    /**
     * Returns nothing here, while Fabric API returns the registered type paired with its codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        connection.register(type, codec);
    }
}
