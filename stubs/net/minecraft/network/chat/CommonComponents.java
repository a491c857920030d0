// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public interface CommonComponents {
    Component GUI_CANCEL = Component.translatable("gui.cancel");
}
