// Stand-in of Xaero's Minimap.
package xaero.hud.minimap.world;

import xaero.hud.minimap.waypoint.set.WaypointSet;

public class MinimapWorld {
    private final WaypointSet currentWaypointSet = new WaypointSet();

    public WaypointSet getCurrentWaypointSet() { return currentWaypointSet; }
}
