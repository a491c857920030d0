// Stand-in for the integrated server: three loaded levels, players who join, die, respawn and leave, and the
// loaders' events where the game fires them.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
    public static final BlockPos SPAWN = new BlockPos(0, 64, 0);

    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    public MinecraftServer(boolean hardcore) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, hardcore, biome("plains")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, hardcore, biome("nether_wastes")));
        levels.put(Level.END, new ServerLevel(this, Level.END, hardcore, biome("the_end")));
    }

    private static <T> ResourceKey<T> biome(String path) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(path));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.fire(listener -> listener.accept(this));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** The local player joins at the overworld spawn; the client, in the same process, shows their level. */
    public ServerPlayer join(String name) {
        // Each join gets a random UUID here, unlike Minecraft, where a player keeps their
        // profile's UUID on every join.
        ServerPlayer player = spawn(UUID.randomUUID(), Component.literal(name));
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = player.level();
        minecraft.player = new LocalPlayer(this, player);
        return player;
    }

    /** A new player with the same UUID at the overworld spawn; the client's death screen closes. */
    public ServerPlayer respawn(ServerPlayer oldPlayer) {
        ServerPlayer player = spawn(oldPlayer.getUUID(), oldPlayer.getName());
        ServerPlayerEvents.AFTER_RESPAWN.fire(listener -> listener.afterRespawn(oldPlayer, player, false));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        if (Minecraft.getInstance().screen instanceof DeathScreen) {
            Minecraft.getInstance().setScreenAndShow(null);
        }
        return player;
    }

    private ServerPlayer spawn(UUID uuid, Component name) {
        // Every spawn is at one fixed overworld point here, unlike Minecraft, which uses the
        // player's respawn position or the level's spawn.
        ServerPlayer player = new ServerPlayer(uuid, name, getLevel(Level.OVERWORLD), SPAWN);
        players.put(uuid, player);
        return player;
    }

    public void leave(ServerPlayer player) {
        ServerPlayerEvents.LEAVE.fire(listener -> listener.accept(player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player.getUUID());
    }

    public void stop() {
        List.copyOf(players.values()).forEach(this::leave);
        ServerLifecycleEvents.SERVER_STOPPED.fire(listener -> listener.accept(this));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }
}
