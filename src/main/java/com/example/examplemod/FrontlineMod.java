/*
 * Mod entry point that wires up commands and networking.
 */
package com.example.examplemod;

import com.example.examplemod.command.FrontlineCommand;
import com.example.examplemod.network.FrontlineNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("frontline")
public class FrontlineMod {
    public FrontlineMod(IEventBus modEventBus) {
        // Registers this instance on the game event bus so onRegisterCommands receives command
        // registration.
        NeoForge.EVENT_BUS.register(this);
        // Networking is registered on the mod bus, which is separate from the game bus.
        modEventBus.addListener(FrontlineNetworking::register);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        FrontlineCommand.register(event.getDispatcher());
    }
}
