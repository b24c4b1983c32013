/*
 * Stores the capturable area as two corners, encoded as a two-item list with the minimum corner
 * first; normalized puts each axis's minimum into the first corner, which contains relies on,
 * since its range tests assume min never exceeds max.
 */
package com.example.examplemod;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.BlockPos;

/** The capturable area: every column whose X and Z lie within the corners, inclusive. */
public record Warzone(BlockPos minPos, BlockPos maxPos) {
    public static final Codec<Warzone> CODEC = BlockPos.CODEC.listOf().xmap(
            corners -> new Warzone(corners.get(0), corners.get(1)),
            zone -> List.of(zone.minPos(), zone.maxPos()));

    /**
     * Example: corners (63,0,63) and (0,9,0) give min (0,0,0) and max (63,9,63); the order of the
     * two arguments makes no difference.
     */
    public static Warzone normalized(BlockPos a, BlockPos b) {
        return new Warzone(
                new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ())),
                new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ())));
    }

    /** Height is ignored. */
    public boolean contains(BlockPos pos) {
        return pos.getX() >= minPos.getX() && pos.getX() <= maxPos.getX()
                && pos.getZ() >= minPos.getZ() && pos.getZ() <= maxPos.getZ();
    }
}
