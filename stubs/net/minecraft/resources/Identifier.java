// Stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft.resources;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record Identifier(String namespace, String getPath) {
    public static final StreamCodec<ByteBuf, Identifier> STREAM_CODEC =
            StreamCodec.of((buf, id) -> ByteBufCodecs.STRING_UTF8.encode(buf, id.toString()),
                    buf -> parse(ByteBufCodecs.STRING_UTF8.decode(buf)));

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** Reads "namespace:path"; without a namespace, "minecraft". */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        // Characters go unchecked here and ":path" keeps an empty namespace, unlike Minecraft,
        // which rejects invalid characters and reads ":path" as a minecraft identifier.
        return colon < 0 ? withDefaultNamespace(text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    public String toLanguageKey(String type) {
        return type + "." + namespace + "." + getPath;
    }

    @Override
    public String toString() {
        return namespace + ":" + getPath;
    }
}
