// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int UPDATE_ALL = 3;
    private final String name;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name) { this.name = name; }
    public BlockState defaultBlockState() { return defaultState; }
    /**
     * Minecraft prints Block{id}; this stub prints only the name.
     */
    public String toString() { return name; }
}
