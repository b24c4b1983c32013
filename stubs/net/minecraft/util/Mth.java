// Stand-in of Minecraft.
package net.minecraft.util;

public class Mth {
    public static double clamp(double value, double min, double max) { return Math.max(min, Math.min(value, max)); }
}
