package com.belnemex.spawnstones.server;

import com.belnemex.spawnstones.SpawnstonesConfig;
import com.belnemex.spawnstones.network.SpawnstonesNetworking;
import com.belnemex.spawnstones.network.WaystoneRespawnListPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.api.error.WaystoneTeleportError;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server-side half of the feature: builds the list of respawn choices, remembers the player's pick until they
 * respawn, and then teleports them to it.
 */
public final class WaystoneRespawnHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(WaystoneRespawnHandler.class);

    /** Chosen waystone per player, parked while respawn is in flight and cleared once it completes. */
    private static final Map<UUID, UUID> chosenWaystones = new HashMap<>();

    private WaystoneRespawnHandler() {}

    /**
     * Answers a client request with the player's activated waystones, filtered and ordered. It
     * does nothing unless the player is dead, and an empty list is still sent.
     */
    public static void sendChoices(ServerPlayer player) {
        MinecraftServer server = player.level().getServer();

        // Only dead players get respawn choices.
        if (!player.isDeadOrDying()) {
            return;
        }

        // Used for both filtering and sorting. Boolean orders false before true, so comparing on
        // "not in this dimension" puts same-dimension waystones first.
        ResourceKey<Level> currentDimension = player.level().dimension();

        // Copied into a mutable list so that removeIf and sort below never touch the collection
        // the API returned.
        List<Waystone> waystones = new ArrayList<>(WaystonesAPI.getActivatedWaystones(player));
        // With this option on, every remaining waystone shares the death dimension, so the sort
        // only orders by name.
        if (SpawnstonesConfig.onlyWaystonesFromDeathDimension()) {
            waystones.removeIf(waystone -> !waystone.getDimension().equals(currentDimension));
        }

        // Waystones in the death dimension come first, then the rest, each group sorted by name.
        waystones.sort(
                Comparator.comparing((Waystone waystone) -> !waystone.getDimension().equals(currentDimension))
                        .thenComparing(waystone -> waystone.getEffectiveName().getString(), String.CASE_INSENSITIVE_ORDER)
        );

        List<WaystoneRespawnListPayload.Entry> entries = new ArrayList<>(waystones.size());
        for (Waystone waystone : waystones) {
            entries.add(new WaystoneRespawnListPayload.Entry(
                    waystone.getWaystoneUid(),
                    waystone.getEffectiveName(),
                    resolveBiome(server, waystone),
                    waystone.getDimension().identifier()
            ));
        }

        SpawnstonesNetworking.sendToPlayer(player, new WaystoneRespawnListPayload(entries));
    }

    /** Reads the biome at the waystone's position; empty if its dimension has no loaded level. */
    private static Optional<Identifier> resolveBiome(MinecraftServer server, Waystone waystone) {
        ServerLevel level = server.getLevel(waystone.getDimension());
        if (level == null) {
            return Optional.empty();
        }

        BlockPos pos = waystone.getPos();
        // Noise biome coordinates are at quarter resolution, so block coordinates shift right by
        // 2. For example, block x 100 gives 25, and x -5 gives -2 because the arithmetic shift
        // floors. The result is empty if the biome holder has no registry key.
        return level.getUncachedNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2)
                .unwrapKey()
                .map(ResourceKey::identifier);
    }

    /** Records the pick for the imminent respawn; the teleport itself waits until {@link #onRespawn}. */
    public static void rememberChoice(ServerPlayer player, UUID waystoneUid) {
        // A pick is accepted only while the player is dead, so packets from living players cannot
        // schedule a teleport for a later respawn.
        if (!player.isDeadOrDying()) {
            return;
        }

        // Checked rather than trusted: the payload comes from the client.
        if (!isActivated(player, waystoneUid)) {
            LOGGER.warn("{} tried to respawn at waystone {} which they have not discovered.", player.getName().getString(), waystoneUid);
            return;
        }

        // Overwrites any earlier pick; the last one received before respawning wins.
        chosenWaystones.put(player.getUUID(), waystoneUid);
    }

    /** Called after the player respawned; teleports them to the remembered waystone, if any. */
    public static void onRespawn(ServerPlayer player) {
        // Uses remove rather than get, so a pick applies to a single respawn only.
        UUID waystoneUid = chosenWaystones.remove(player.getUUID());
        if (waystoneUid == null) {
            return;
        }

        // Failures are only reported in the action bar, and the player stays where they respawned.
        teleportToWaystone(player, waystoneUid);
    }

    public static void onLeave(Player player) {
        // A player who quits before respawning would otherwise pin their UUID in this map forever.
        chosenWaystones.remove(player.getUUID());
    }

    /**
     * The map is static and outlives any one server, so clearing it keeps picks from leaking into
     * the next server session in the same process.
     */
    public static void onServerStopped() {
        chosenWaystones.clear();
    }

    /**
     * A linear scan over the player's activated waystones, returning false for any id not among
     * them.
     */
    private static boolean isActivated(Player player, UUID waystoneUid) {
        for (Waystone waystone : WaystonesAPI.getActivatedWaystones(player)) {
            if (waystone.getWaystoneUid().equals(waystoneUid)) {
                return true;
            }
        }
        return false;
    }

    private static void teleportToWaystone(ServerPlayer player, UUID waystoneUid) {
        MinecraftServer server = player.level().getServer();

        // The waystone may have been removed between the pick and the respawn.
        Waystone waystone = WaystonesAPI.getWaystone(server, waystoneUid).orElse(null);
        if (waystone == null) {
            LOGGER.warn("Waystone {} chosen by {} no longer exists.", waystoneUid, player.getName().getString());
            return;
        }

        // Checked again at teleport time.
        if (!WaystonesAPI.isWaystoneActivated(player, waystone)) {
            LOGGER.warn("{} tried to respawn at waystone {} which they have not discovered.", player.getName().getString(), waystoneUid);
            return;
        }

        // The unchecked context skips Waystones' own teleport checks; discovery was verified above.
        WaystonesAPI.createUncheckedDefaultTeleportContext(player, waystone, context -> {})
                .ifLeft(context -> WaystonesAPI.forceTeleportAsync(context)
                        .thenAccept(result -> result.ifRight(error -> notifyFailure(player, error))))
                .ifRight(error -> notifyFailure(player, error));
    }

    // Shows the teleport error to the player in the action bar.
    private static void notifyFailure(ServerPlayer player, WaystoneTeleportError error) {
        // Copied first so the styling does not alter the component held by the error.
        player.sendSystemMessage(error.getComponent().copy().withStyle(ChatFormatting.DARK_RED), true);
    }

}
