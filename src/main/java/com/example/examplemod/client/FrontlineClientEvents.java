/*
 * Client-side handlers: each client tick drains presses of the open-map key and opens the full map
 * screen only when no other screen is showing. At client command registration it builds /frontline
 * minimap with corner and size subcommands, which write the HUD settings into ClientFrontlineData
 * and echo them back to the player.
 */
package com.example.examplemod.client;

import com.example.examplemod.FrontlineMinimapCorner;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

/** Opens the map on its key and registers the minimap settings commands. */
@EventBusSubscriber(modid = "frontline", value = Dist.CLIENT)
public final class FrontlineClientEvents {
    private FrontlineClientEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick yields true once per queued press, so the loop drains every press since the
        // last tick; presses made while another screen is open are consumed and dropped, not kept
        // for later.
        while (FrontlineKeybinds.OPEN_MAP.consumeClick()) {
            // Opens only with no screen up, so the key never replaces a screen that is already
            // open.
            if (Minecraft.getInstance().screen == null) {
                Minecraft.getInstance().setScreen(new FrontlineMapScreen());
            }
        }
    }

    @SubscribeEvent
    public static void onRegisterClientCommands(RegisterClientCommandsEvent event) {
        LiteralArgumentBuilder<CommandSourceStack> corner = Commands.literal("corner");
        // One literal per enum constant, lower-cased with the ROOT locale so names such as
        // bottom_left match whatever the system locale is; each lambda captures its own value and
        // name.
        for (FrontlineMinimapCorner value : FrontlineMinimapCorner.values()) {
            String name = value.name().toLowerCase(Locale.ROOT);
            corner.then(Commands.literal(name).executes(context -> {
                ClientFrontlineData.setMinimapCorner(value);
                return reply(context.getSource(), "Frontline: мини-карта — " + name);
            }));
        }
        // The size argument accepts only 64 to 256, so setMinimapSize gets no other value from
        // this command; 300, for example, is refused by the parser before executes runs.
        event.getDispatcher().register(Commands.literal("frontline").then(Commands.literal("minimap").then(corner)
                .then(Commands.literal("size").then(Commands.argument("px", IntegerArgumentType.integer(64, 256))
                        .executes(context -> {
                            ClientFrontlineData.setMinimapSize(IntegerArgumentType.getInteger(context, "px"));
                            // Reads the stored size back rather than echoing the argument.
                            return reply(context.getSource(), "Frontline: мини-карта — " + ClientFrontlineData.minimapSize() + " px");
                        })))));
    }

    /**
     * Replies to the command source only, with operator logging off, and returns the
     * single-success count the dispatcher expects.
     */
    private static int reply(CommandSourceStack source, String message) {
        source.sendSuccess(() -> Component.literal(message), false);
        return Command.SINGLE_SUCCESS;
    }
}
