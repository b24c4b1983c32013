// Stand-in of Minecraft.
package net.minecraft.client;

import java.util.*;

public class Options {
    /**
     * A growable list here, where the game keeps a fixed array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public boolean hideGui;
    private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);

    public OptionInstance<Integer> menuBackgroundBlurriness() { return menuBackgroundBlurriness; }
}
