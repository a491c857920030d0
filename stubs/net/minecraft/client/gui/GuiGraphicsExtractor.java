// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn, at its screen position after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    /**
     * Each draw is only recorded here, with its kind, label and position after the pose, unlike
     * Minecraft, which renders it; color, font, size and pipeline are dropped.
     */
    public final List<Drawn> drawn = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(8);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, Component text, int x, int y, int color) {
        record("text", text.getString(), x, y);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite", sprite.toString(), x, y);
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        record("texture", texture.toString(), x, y);
    }

    private void record(String kind, String what, int x, int y) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        drawn.add(new Drawn(kind, what, Math.round(at.x), Math.round(at.y), pose.m00()));
    }

    public record Drawn(String kind, String what, int x, int y, float scale) {
        @Override
        public String toString() {
            return kind + " " + what + " at " + x + "," + y + (scale == 1 ? "" : " scale " + scale);
        }
    }
}
