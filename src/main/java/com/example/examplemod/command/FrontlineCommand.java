/*
 * Builds the /frontline command tree for operators and runs each leaf against the
 * FrontlineSavedData of the level the command was run in. Each handler reads its parsed arguments
 * and changes the saved data or the team registry; most then push the whole state to every client
 * through sync before replying. setThreshold is the one setter that replies without syncing.
 */
package com.example.examplemod.command;

import com.example.examplemod.FrontlineSavedData;
import com.example.examplemod.TeamOwner;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/** Admin commands under /frontline that set up and restart a match. */
public final class FrontlineCommand {
    private FrontlineCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 on the root gates every subcommand; the threshold argument refuses
        // values outside 0.01 to 1.0 while parsing, so setThreshold never checks the range itself.
        dispatcher.register(Commands.literal("frontline").requires(source -> source.hasPermission(2))
                .then(Commands.literal("warzone").then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos()).executes(FrontlineCommand::setWarzone))))
                .then(Commands.literal("team").then(Commands.argument("id", StringArgumentType.word())
                        .then(Commands.argument("color", StringArgumentType.word()).executes(FrontlineCommand::registerTeam))))
                .then(Commands.literal("base").then(Commands.argument("team", StringArgumentType.word())
                        .then(Commands.argument("pos", BlockPosArgument.blockPos()).executes(FrontlineCommand::setBase))))
                .then(Commands.literal("threshold").then(Commands.argument("share", DoubleArgumentType.doubleArg(0.01, 1.0))
                        .executes(FrontlineCommand::setThreshold)))
                .then(Commands.literal("match").then(Commands.literal("restart").executes(FrontlineCommand::restartMatch))));
    }

    private static int setWarzone(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        FrontlineSavedData data = data(context);
        data.setWarzone(BlockPosArgument.getBlockPos(context, "from"), BlockPosArgument.getBlockPos(context, "to"));
        // Reads warzone() back, so the reply shows the corners as stored rather than as typed.
        return synced(context, data, "Frontline: зона — от " + data.warzone().minPos().toShortString() + " до " + data.warzone().maxPos().toShortString());
    }

    /** The id is the name of the scoreboard team its players join. */
    private static int registerTeam(CommandContext<CommandSourceStack> context) {
        String id = StringArgumentType.getString(context, "id");
        String color = StringArgumentType.getString(context, "color");
        // Exactly six hex digits, so parseInt in radix 16 below cannot fail or overflow: the
        // largest, FFFFFF, is 16777215.
        if (!color.matches("[0-9a-fA-F]{6}")) {
            context.getSource().sendFailure(Component.literal("Frontline: цвет '" + color + "' не подходит, нужен RRGGBB"));
            // Returning 0 reports the command as failed without throwing.
            return 0;
        }
        // The registry is keyed by id, so registering an existing id replaces its colour.
        TeamOwner.register(new TeamOwner(id, Integer.parseInt(color, 16)));
        return synced(context, data(context), "Frontline: команда '" + id + "', цвет #" + color);
    }

    private static int setBase(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        String team = StringArgumentType.getString(context, "team");
        BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
        FrontlineSavedData data = data(context);
        // Any word is accepted as the team name; it need not be a registered team.
        data.setTeamBase(team, pos);
        return synced(context, data, "Frontline: база '" + team + "' — " + pos.toShortString());
    }

    private static int setThreshold(CommandContext<CommandSourceStack> context) {
        double share = DoubleArgumentType.getDouble(context, "share");
        // Unlike the other setters, this is not followed by a sync to clients.
        data(context).setWinThreshold(share);
        // Example: a share of 0.3 is reported as 30%.
        context.getSource().sendSuccess(() -> Component.literal("Frontline: порог победы — " + Math.round(share * 100) + "%"), true);
        return Command.SINGLE_SUCCESS;
    }

    private static int restartMatch(CommandContext<CommandSourceStack> context) {
        FrontlineSavedData data = data(context);
        // Territory is cleared and clients are synced before the broadcast, so the announcement
        // comes after the emptied state has already been sent.
        data.resetTerritory();
        data.sync(context.getSource().getLevel());
        context.getSource().getLevel().getServer().getPlayerList().broadcastSystemMessage(
                Component.literal("Frontline: матч перезапущен"), false);
        return Command.SINGLE_SUCCESS;
    }

    private static FrontlineSavedData data(CommandContext<CommandSourceStack> context) {
        // Looked up on every call for the level the command ran in; nothing is cached.
        return FrontlineSavedData.get(context.getSource().getLevel());
    }

    /**
     * Syncing comes before the success message, so clients already hold the new state when the
     * reply is shown.
     */
    private static int synced(CommandContext<CommandSourceStack> context, FrontlineSavedData data, String message) {
        data.sync(context.getSource().getLevel());
        context.getSource().sendSuccess(() -> Component.literal(message), true);
        return Command.SINGLE_SUCCESS;
    }
}
