// Stand-in of Minecraft.
package net.minecraft.world.item;

public record ItemStack(Item getItem, int getCount) {
    public String toString() { return getCount + " " + getItem; }
}
