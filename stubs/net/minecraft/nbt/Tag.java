// Stand-in of Minecraft.
package net.minecraft.nbt;

public interface Tag extends java.io.Serializable {
    int TAG_COMPOUND = 10;
}
