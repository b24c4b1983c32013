// Stand-in of Minecraft.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
