// Stand-in for Minecraft's ComponentSerialization: a Component's text or key and style.
package net.minecraft.network.chat;

import io.netty.buffer.ByteBuf;

import net.minecraft.ChatFormatting;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public interface ComponentSerialization {
    /**
     * Only the key or text and one formatting are written here, unlike Minecraft's codec, which
     * sends the whole component.
     */
    StreamCodec<ByteBuf, Component> STREAM_CODEC = StreamCodec.of((buf, component) -> {
        buf.writeBoolean(component.key != null);
        ByteBufCodecs.STRING_UTF8.encode(buf, component.key != null ? component.key : component.text);
        buf.writeInt(component.style == null ? -1 : component.style.ordinal());
    }, buf -> {
        boolean translatable = buf.readBoolean();
        String value = ByteBufCodecs.STRING_UTF8.decode(buf);
        int style = buf.readInt();
        return new Component(translatable ? null : value, translatable ? value : null,
                style < 0 ? null : ChatFormatting.values()[style]);
    });
}
