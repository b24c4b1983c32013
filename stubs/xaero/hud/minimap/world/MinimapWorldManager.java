// Stand-in of Xaero's Minimap.
package xaero.hud.minimap.world;

public class MinimapWorldManager {
    private final MinimapWorld currentWorld = new MinimapWorld();

    public MinimapWorld getCurrentWorld() { return currentWorld; }
}
