// Stand-in for Minecraft's ServerPlayer: dies, teleports and keeps the last messages sent to it.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public Component lastChatMessage;
    public Component lastActionBarMessage;
    private BlockPos position;
    private boolean dead;

    public ServerPlayer(UUID uuid, Component name, ServerLevel level, BlockPos position) {
        super(uuid, name, level);
        this.position = position;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) level;
    }

    public BlockPos blockPosition() {
        return position;
    }

    @Override
    public boolean isDeadOrDying() {
        return dead;
    }

    /** Dies; the client of single player sees it and shows the death screen. */
    public void die() {
        // Unlike Minecraft, which takes a damage source and opens the death screen from a client
        // packet, this sets a flag and shows it directly.
        dead = true;
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreenAndShow(new DeathScreen(null, level.getLevelData().isHardcore(), minecraft.player));
    }

    public void teleport(ServerLevel level, BlockPos position) {
        this.level = level;
        this.position = position;
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        if (overlay) {
            lastActionBarMessage = message;
        } else {
            lastChatMessage = message;
        }
    }
}
