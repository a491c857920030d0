// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid;
    private final Component name;
    protected Level level;

    protected Player(UUID uuid, Component name, Level level) {
        this.uuid = uuid;
        this.name = name;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Component getName() {
        return name;
    }

    public Level level() {
        return level;
    }

    /**
     * Abstract here; in Minecraft, LivingEntity checks health instead.
     */
    public abstract boolean isDeadOrDying();
}
