// Stand-in for Minecraft's ServerLevel: a biome per quarter-resolution cell, a default one elsewhere.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ResourceKey<Biome> defaultBiome;
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, boolean hardcore, ResourceKey<Biome> defaultBiome) {
        super(dimension, hardcore);
        this.server = server;
        this.defaultBiome = defaultBiome;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Holder<Biome> getUncachedNoiseBiome(int quartX, int quartY, int quartZ) {
        ResourceKey<Biome> biome = biomes.getOrDefault(new BlockPos(quartX, quartY, quartZ), defaultBiome);
        return () -> Optional.of(biome);
    }

    /** Sets the biome of the quarter-resolution cell that holds the block, as world generation would. */
    public void setBiome(BlockPos block, ResourceKey<Biome> biome) {
        biomes.put(new BlockPos(block.getX() >> 2, block.getY() >> 2, block.getZ() >> 2), biome);
    }
}
