// Stand-in for Minecraft's Component: literal or translatable text with a style.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    final String text;
    final String key;
    ChatFormatting style;

    Component(String text, String key, ChatFormatting style) {
        this.text = text;
        this.key = key;
        this.style = style;
    }

    public static Component literal(String text) {
        return new Component(text, null, null);
    }

    public static Component translatable(String key) {
        return new Component(null, key, null);
    }

    public static Component empty() {
        return literal("");
    }

    /** The text as shown: a translatable one in the current language, or its key where there is none. */
    public String getString() {
        return key == null ? text : Language.getInstance().getOrDefault(key);
    }

    public Component copy() {
        return new Component(text, key, style);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component that && Objects.equals(text, that.text) && Objects.equals(key, that.key)
                && style == that.style;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, style);
    }

    @Override
    public String toString() {
        return getString();
    }
}
