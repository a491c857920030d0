// Stand-in for Waystones' WaystonesAPI: activated waystones per player, and the teleport to one.
package net.blay09.mods.waystones.api;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.blay09.mods.waystones.api.error.WaystoneTeleportError;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class WaystonesAPI {
    private static final Map<UUID, Waystone> waystones = new HashMap<>();
    private static final Map<UUID, List<Waystone>> activated = new HashMap<>();

    private WaystonesAPI() {
    }

    /** The player walks up to the waystone and activates it. */
    public static void activateWaystone(Player player, Waystone waystone) {
        waystones.put(waystone.getWaystoneUid(), waystone);
        activated.computeIfAbsent(player.getUUID(), uuid -> new ArrayList<>()).add(waystone);
    }

    /** In the order they were activated. */
    public static List<Waystone> getActivatedWaystones(Player player) {
        return List.copyOf(activated.getOrDefault(player.getUUID(), List.of()));
    }

    public static Optional<Waystone> getWaystone(MinecraftServer server, UUID waystoneUid) {
        // The server argument is ignored in this stub, unlike Waystones, which looks the waystone
        // up in that server's data.
        return Optional.ofNullable(waystones.get(waystoneUid));
    }

    public static boolean isWaystoneActivated(Player player, Waystone waystone) {
        return getActivatedWaystones(player).contains(waystone);
    }

    public static Either<TeleportContext, WaystoneTeleportError> createUncheckedDefaultTeleportContext(
            ServerPlayer player, Waystone waystone, Consumer<TeleportContext> init) {
        TeleportContext context = new TeleportContext(player, waystone);
        init.accept(context);
        return Either.left(context);
    }

    public static CompletableFuture<Either<ServerPlayer, WaystoneTeleportError>> forceTeleportAsync(TeleportContext context) {
        ServerLevel level = context.player().level().getServer().getLevel(context.waystone().getDimension());
        if (level == null) {
            return CompletableFuture.completedFuture(Either.right(new WaystoneTeleportError(
                    Component.literal("The dimension " + context.waystone().getDimension().identifier() + " is not loaded"))));
        }
        context.player().teleport(level, context.waystone().getPos());
        return CompletableFuture.completedFuture(Either.left(context.player()));
    }

    public record TeleportContext(ServerPlayer player, Waystone waystone) {
    }
}
