// Stand-in of Minecraft.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.io.*;
import net.minecraft.nbt.*;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = new StreamCodec<>() {
        // No size limit, unlike the game, which caps a tag read from the network.
        public CompoundTag decode(ByteBuf buffer) {
            try {
                return NbtIo.read(new ByteBufInputStream(buffer));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void encode(ByteBuf buffer, CompoundTag tag) {
            try {
                NbtIo.write(tag, new ByteBufOutputStream(buffer));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    };
}
