/*
 * Defines the server-to-client list of respawn choices, where each entry holds a waystone UUID,
 * display name, optional biome and dimension, encoded in that field order.
 */
package com.belnemex.spawnstones.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Sent by the server to list the waystones a player may respawn at. */
public record WaystoneRespawnListPayload(List<Entry> waystones) implements CustomPacketPayload {

    /** One selectable respawn point. */
    public record Entry(UUID waystoneUid, Component name, Optional<Identifier> biome, Identifier dimension) {

        /**
         * Fields are written and read in this order; the optional biome codec writes a presence
         * flag and the identifier only when present, so a waystone whose dimension has no loaded
         * level still encodes.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                UUIDUtil.STREAM_CODEC, Entry::waystoneUid,
                ComponentSerialization.STREAM_CODEC, Entry::name,
                ByteBufCodecs.optional(Identifier.STREAM_CODEC), Entry::biome,
                Identifier.STREAM_CODEC, Entry::dimension,
                Entry::new
        );

    }

    public static final Type<WaystoneRespawnListPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("spawnstones", "waystone_respawn_list"));

    public static final StreamCodec<RegistryFriendlyByteBuf, WaystoneRespawnListPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.collection(ArrayList::new, Entry.STREAM_CODEC), WaystoneRespawnListPayload::waystones,
                    WaystoneRespawnListPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
