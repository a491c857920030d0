// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

public class PayloadRegistrar {
    /**
     * Returns void; NeoForge returns the registrar for chaining.
     */
    public <T extends CustomPacketPayload> void playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        Connection.SERVERBOUND.register(type, codec);
        Connection.SERVERBOUND.receiver(type, (payload, player) -> handler.accept(payload, new Context(player)));
    }

    public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        Connection.CLIENTBOUND.register(type, codec);
        Connection.CLIENTBOUND.receiver(type,
                (payload, player) -> handler.accept(payload, new Context(Minecraft.getInstance().player)));
    }

    /** The receiving side's player; work is run at once, as the stand-ins run on one thread. */
    public record Context(Player player) {
        /**
         * NeoForge's enqueueWork instead schedules on the main thread and returns a
         * CompletableFuture.
         */
        public void enqueueWork(Runnable work) {
            work.run();
        }
    }
}
