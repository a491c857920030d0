// Stand-in for Minecraft's AbstractWidget: a rectangle that takes left clicks while active.
package net.minecraft.client.gui.components;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    public boolean active = true;
    /**
     * The x position is fixed once built here, unlike Minecraft's widgets, which can be moved with
     * setX.
     */
    private final int x;
    private int y;
    private final int width;
    private final int height;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    protected boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public final void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        extractContents(extractor, mouseX, mouseY, partialTick);
    }

    protected abstract void extractContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick);

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // There is no visible flag and no click sound here, unlike Minecraft, where a hidden
        // widget takes no clicks and a press plays the button sound.
        if (!active || event.button() != 0 || !isMouseOver(event.x(), event.y())) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public interface WithInactiveMessage {
        static Component defaultInactiveMessage(Component message) {
            return message.copy().withStyle(ChatFormatting.GRAY);
        }
    }
}
