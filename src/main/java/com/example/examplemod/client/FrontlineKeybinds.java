/*
 * Declares the open-map key, M by default, and registers it on the mod bus so it appears in the
 * controls; FrontlineClientEvents polls its clicks each client tick.
 */
package com.example.examplemod.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

/** Opens the full-screen map, in FrontlineClientEvents. */
@EventBusSubscriber(modid = "frontline", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class FrontlineKeybinds {
    /**
     * Both strings are translation keys, one for the key's name and one for its category.
     */
    public static final KeyMapping OPEN_MAP = new KeyMapping("key.frontline.open_map", GLFW.GLFW_KEY_M, "key.categories.frontline");

    private FrontlineKeybinds() {
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MAP);
    }
}
