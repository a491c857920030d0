// Stand-in for Waystones' WaystoneTeleportError.
package net.blay09.mods.waystones.api.error;

import net.minecraft.network.chat.Component;

public class WaystoneTeleportError {
    private final Component component;

    public WaystoneTeleportError(Component component) {
        this.component = component;
    }

    public Component getComponent() {
        return component;
    }
}
