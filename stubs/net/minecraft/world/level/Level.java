// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");

    private final ResourceKey<Level> dimension;
    private final LevelData levelData;

    protected Level(ResourceKey<Level> dimension, boolean hardcore) {
        this.dimension = dimension;
        this.levelData = new LevelData(hardcore);
    }

    private static ResourceKey<Level> key(String path) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(path));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public LevelData getLevelData() {
        return levelData;
    }

    /**
     * A record holding only the hardcore flag; in Minecraft, LevelData is an interface.
     */
    public record LevelData(boolean isHardcore) {
    }
}
