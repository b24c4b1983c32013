package com.example.examplemod;

import java.util.LinkedHashMap;
import java.util.Map;

/** A team: its id is the name of the scoreboard team its players join; colour is 0xRRGGBB. */
public record TeamOwner(String id, int color) {
    private static final Map<String, TeamOwner> REGISTRY = new LinkedHashMap<>();

    public static void register(TeamOwner team) {
        REGISTRY.put(team.id(), team);
    }

    public static Map<String, TeamOwner> all() {
        return REGISTRY;
    }

    /** Unknown ids get an unregistered grey team, so the maps still draw them. */
    public static TeamOwner get(String id) {
        return REGISTRY.getOrDefault(id, new TeamOwner(id, 0xAAAAAA));
    }
}
