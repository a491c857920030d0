// Stand-in for Minecraft's LocalPlayer: the client's view of its server player.
package net.minecraft.client.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final MinecraftServer server;

    public LocalPlayer(MinecraftServer server, ServerPlayer player) {
        super(player.getUUID(), player.getName(), player.level());
        this.server = server;
    }

    /** The server's player of this client: single player runs both in one process. */
    public ServerPlayer serverPlayer() {
        return server.getPlayer(getUUID());
    }

    @Override
    public boolean isDeadOrDying() {
        return serverPlayer().isDeadOrDying();
    }

    public void respawn() {
        server.respawn(serverPlayer());
    }
}
