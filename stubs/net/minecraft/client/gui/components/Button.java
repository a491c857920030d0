// Stand-in for Minecraft's Button: runs its action when clicked while active.
package net.minecraft.client.gui.components;

import java.util.function.UnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Button extends AbstractWidget {
    public static final CreateNarration DEFAULT_NARRATION = message -> message;

    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    protected void onClick() {
        onPress.onPress(this);
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float partialTick) {
        extractor.blitSprite(RenderPipelines.GUI_TEXTURED,
                Identifier.withDefaultNamespace(active ? "widget/button" : "widget/button_disabled"),
                getX(), getY(), getWidth(), getHeight());
        extractor.centeredText(Minecraft.getInstance().font, getMessage(), getX() + getWidth() / 2,
                getY() + (getHeight() - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration extends UnaryOperator<Component> {
    }

    public static class Plain extends Button {
        public Plain(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
            // The narration is dropped here, whereas Minecraft's button keeps it for narration.
            super(x, y, width, height, message, onPress);
        }
    }

    public static final class Builder {
        private final Component message;
        private final OnPress onPress;
        private Button button;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            button = new Plain(x, y, width, height, message, onPress, DEFAULT_NARRATION);
            return this;
        }

        /**
         * Without a call to bounds this gives null, unlike Minecraft, whose builder makes a 150 by
         * 20 button at 0,0.
         */
        public Button build() {
            return button;
        }
    }
}
