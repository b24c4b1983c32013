// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public abstract class AbstractBannerBlock extends Block {
    private final DyeColor color;

    protected AbstractBannerBlock(DyeColor color) { super(color.getName() + "_banner"); this.color = color; }
    public DyeColor getColor() { return color; }
}
