// Stand-in for Waystones' Waystone.
package net.blay09.mods.waystones.api;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class Waystone {
    /**
     * A new random id for each object built, unlike Waystones, where a waystone keeps its id
     * across saves.
     */
    private final UUID uid = UUID.randomUUID();
    private final Component name;
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;

    public Waystone(Component name, ResourceKey<Level> dimension, BlockPos pos) {
        this.name = name;
        this.dimension = dimension;
        this.pos = pos;
    }

    public UUID getWaystoneUid() {
        return uid;
    }

    public Component getEffectiveName() {
        return name;
    }

    public ResourceKey<Level> getDimension() {
        return dimension;
    }

    public BlockPos getPos() {
        return pos;
    }
}
