package com.example.examplemod;

import net.minecraft.world.item.DyeColor;

/** Picks the team a banner stands for by colour. */
public final class BannerColorMapping {
    private BannerColorMapping() {
    }

    /**
     * The registered team whose colour is nearest the dye's; with no team registered, a team named
     * after the dye, so the result is never null.
     */
    public static TeamOwner nearestTeamFor(DyeColor dye) {
        int rgb = dye.getTextureDiffuseColor() & 0xFFFFFF;
        TeamOwner nearest = null;
        for (TeamOwner team : TeamOwner.all().values()) {
            if (nearest == null || distanceSq(rgb, team.color()) < distanceSq(rgb, nearest.color())) {
                nearest = team;
            }
        }
        return nearest != null ? nearest : new TeamOwner(dye.getName(), rgb);
    }

    private static int distanceSq(int a, int b) {
        int sum = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int d = (a >> shift & 0xFF) - (b >> shift & 0xFF);
            sum += d * d;
        }
        return sum;
    }
}
