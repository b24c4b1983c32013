// Stand-in of NeoForge.
package net.neoforged.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** Each @Mod the host loads, and Xaero's Minimap's stand-in. */
    public final Set<String> loaded = new HashSet<>(Set.of("xaerominimap"));

    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
