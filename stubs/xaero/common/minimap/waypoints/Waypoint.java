// Stand-in of Xaero's Minimap.
package xaero.common.minimap.waypoints;

public record Waypoint(int x, int y, int z, String name, String initials, int color, int type, boolean temporary) {
}
