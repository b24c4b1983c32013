// Stand-in of Xaero's Minimap.
package xaero.hud.minimap.waypoint.set;

import java.util.*;
import xaero.common.minimap.waypoints.Waypoint;

public class WaypointSet {
    private final List<Waypoint> list = new ArrayList<>();

    public void add(Waypoint waypoint) { list.add(waypoint); }
    public void remove(Waypoint waypoint) { list.remove(waypoint); }
    public Iterable<Waypoint> getWaypoints() { return list; }
}
