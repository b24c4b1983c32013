package com.example.examplemod.client;

import com.example.examplemod.TeamOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.neoforged.fml.ModList;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.waypoint.set.WaypointSet;

/** Shows team bases as waypoints in Xaero's Minimap, when it is installed. */
public final class XaeroWaypointIntegration {
    private XaeroWaypointIntegration() {
    }

    public static void syncWaypoints(Map<String, BlockPos> bases) {
        if (ModList.get().isLoaded("xaerominimap")) {
            Xaero.sync(bases);
        }
    }

    /** Loaded only with Xaero's Minimap present, so its classes are touched only then. */
    private static final class Xaero {
        /** What the previous sync added; the next one replaces it. */
        private static final List<Waypoint> ADDED = new ArrayList<>();

        static void sync(Map<String, BlockPos> bases) {
            Optional.ofNullable(BuiltInHudModules.MINIMAP.getCurrentSession())
                    .map(session -> session.getWorldManager())
                    .map(manager -> manager.getCurrentWorld())
                    .map(world -> world.getCurrentWaypointSet())
                    .ifPresent(set -> replace(set, bases));
        }

        private static void replace(WaypointSet set, Map<String, BlockPos> bases) {
            ADDED.forEach(set::remove);
            ADDED.clear();
            bases.forEach((team, pos) -> {
                int rgb = TeamOwner.get(team).color();
                // Xaero's colour index bits 4, 2, 1 are red, green, blue; temporary, as each sync re-adds it.
                Waypoint waypoint = new Waypoint(pos.getX(), pos.getY(), pos.getZ(), team, team.substring(0, Math.min(2, team.length())).toUpperCase(),
                        (rgb >> 21 & 4) | (rgb >> 14 & 2) | (rgb >> 7 & 1), 0, true);
                set.add(waypoint);
                ADDED.add(waypoint);
            });
        }
    }
}
