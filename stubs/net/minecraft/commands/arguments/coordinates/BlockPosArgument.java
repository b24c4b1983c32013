// Stand-in of Minecraft: three whole numbers, without ~ or ^.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Deque;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    private static final IntegerArgumentType COORDINATE = IntegerArgumentType.integer(Integer.MIN_VALUE, Integer.MAX_VALUE);

    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }
    /**
     * Returns any position, while the game's getBlockPos rejects one outside the world's bounds.
     */
    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException { return context.getArgument(name, BlockPos.class); }
    public BlockPos parse(Deque<String> words) throws CommandSyntaxException { return new BlockPos(COORDINATE.parse(words), COORDINATE.parse(words), COORDINATE.parse(words)); }
}
