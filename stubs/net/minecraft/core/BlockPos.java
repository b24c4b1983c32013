// Stand-in of Minecraft.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.List;

public record BlockPos(int getX, int getY, int getZ) {
    /**
     * Too short a list throws; the game's codec fails.
     */
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().xmap(
            xyz -> new BlockPos(xyz.get(0), xyz.get(1), xyz.get(2)), pos -> List.of(pos.getX, pos.getY, pos.getZ));

    public BlockPos above(int n) { return new BlockPos(getX, getY + n, getZ); }
    public BlockPos immutable() { return this; }
    public String toShortString() { return getX + ", " + getY + ", " + getZ; }
}
