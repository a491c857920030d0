// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public enum FabricLoader {
    INSTANCE;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A fixed relative path here, unlike Fabric Loader, which gives the config folder inside the
     * game directory.
     */
    public Path getConfigDir() {
        return Path.of("run", "config");
    }
}
