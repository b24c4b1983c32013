// Stand-in of Minecraft: a tag is written as its Java serialization.
package net.minecraft.nbt;

import java.io.*;

public class NbtIo {
    public static void write(CompoundTag tag, OutputStream output) throws IOException {
        ObjectOutputStream objects = new ObjectOutputStream(output);
        objects.writeObject(tag);
        objects.flush();
    }

    public static CompoundTag read(InputStream input) throws IOException {
        try {
            return (CompoundTag) new ObjectInputStream(input).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
