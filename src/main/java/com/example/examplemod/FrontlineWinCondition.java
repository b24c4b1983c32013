package com.example.examplemod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

/** Ends the match when one team owns its share of the warzone. */
public final class FrontlineWinCondition {
    private FrontlineWinCondition() {
    }

    /** The share is of the chunks the warzone covers, or of all owned chunks without a warzone. */
    public static void checkVictory(ServerLevel level, FrontlineSavedData data, TeamOwner team) {
        Warzone zone = data.warzone();
        long total = data.chunkOwners().size();
        if (zone != null) {
            ChunkPos min = new ChunkPos(zone.minPos());
            ChunkPos max = new ChunkPos(zone.maxPos());
            total = (long) (max.x - min.x + 1) * (max.z - min.z + 1);
        }
        double share = (double) data.countChunksOwnedBy(team.id()) / total;
        if (share < data.winThreshold()) {
            return;
        }
        data.setMatchActive(false);
        level.getServer().getPlayerList().broadcastSystemMessage(
                Component.literal("Frontline: команда '" + team.id() + "' победила, захватив " + Math.round(share * 100) + "% зоны!"),
                false
        );
    }
}
