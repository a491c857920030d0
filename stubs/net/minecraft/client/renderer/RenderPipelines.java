// Stand-in for Minecraft's RenderPipelines: names only.
package net.minecraft.client.renderer;

public interface RenderPipelines {
    String GUI_TEXTURED = "gui_textured";
}
