// Stand-in of Minecraft.
package net.minecraft.world.item;

public class Items {
    public static final Item EMERALD = new Item("emerald");
}
