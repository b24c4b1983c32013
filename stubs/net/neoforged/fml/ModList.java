// Stand-in of NeoForge.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** The host adds each @Mod it loads; Xaero's Minimap is here as a stand-in. */
    public final Set<String> loaded = new HashSet<>(Set.of("xaerominimap"));

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
