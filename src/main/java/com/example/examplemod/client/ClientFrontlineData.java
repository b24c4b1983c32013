/*
 * Holds the last frontline snapshot sent by the server in static fields that the full-screen map
 * and the minimap overlay read every frame. load replaces the warzone, base positions and chunk
 * owners from one compound tag, registers team colours with TeamOwner, and then passes the bases
 * to the waypoint sync. The accessors return the live maps, so readers always see the latest load.
 * Minimap corner and size are local settings that load never changes.
 */
package com.example.examplemod.client;

import com.example.examplemod.FrontlineMinimapCorner;
import com.example.examplemod.TeamOwner;
import com.example.examplemod.Warzone;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

/**
 * Клиентский кэш синхронизированных данных фронта. Читается
 * миникартой и полноэкранной картой.
 */
public final class ClientFrontlineData {

    /**
     * Null until a packet with a warzone that decodes arrives. Each load resets it first, so a
     * packet without one clears the zone.
     */
    @Nullable
    private static Warzone warzone;

    /** Команда -> мировая позиция базы. */
    private static final Map<String, BlockPos> teamBases = new LinkedHashMap<>();

    /** Чанк (long) -> id команды-владельца. */
    private static final Map<Long, String> chunkOwners = new LinkedHashMap<>();

    private static FrontlineMinimapCorner minimapCorner = FrontlineMinimapCorner.TOP_RIGHT;

    private ClientFrontlineData() {
    }

    /** Обрабатывает пакет синхронизации и обновляет локальный кэш. */
    public static void load(CompoundTag tag) {
        // All three caches are reset before reading, so each packet is a full snapshot: a section
        // missing from the tag leaves its cache empty, not stale.
        teamBases.clear();
        chunkOwners.clear();
        warzone = null;

        if (tag.contains("warzone")) {
            // If decoding fails, the result is empty and is dropped, which leaves warzone null.
            Warzone.CODEC.parse(NbtOps.INSTANCE, tag.get("warzone"))
                    .result()
                    .ifPresent(w -> warzone = w);
        }

        if (tag.contains("teams")) {
            ListTag list = tag.getList("teams", Tag.TAG_COMPOUND);
            for (Tag t : list) {
                CompoundTag ct = (CompoundTag) t;
                // Team colours go to TeamOwner, not to this class, and nothing above clears them,
                // so teams from earlier packets stay registered.
                TeamOwner.register(new TeamOwner(ct.getString("id"), ct.getInt("color")));
            }
        }

        if (tag.contains("teamBases")) {
            ListTag list = tag.getList("teamBases", Tag.TAG_COMPOUND);
            for (Tag t : list) {
                CompoundTag ct = (CompoundTag) t;
                String team = ct.getString("team");
                // A base entry without pos, or whose pos fails to decode, is skipped. A repeated
                // team id overwrites the earlier position.
                if (ct.contains("pos")) {
                    BlockPos.CODEC.parse(NbtOps.INSTANCE, ct.get("pos")).result()
                            .ifPresent(pos -> teamBases.put(team, pos));
                }
            }
        }

        if (tag.contains("chunkOwners")) {
            ListTag list = tag.getList("chunkOwners", Tag.TAG_COMPOUND);
            for (Tag t : list) {
                CompoundTag ct = (CompoundTag) t;
                // Keys are packed chunk longs, which the readers unpack with ChunkPos. If a chunk
                // appears twice, the last team listed keeps it.
                chunkOwners.put(ct.getLong("chunk"), ct.getString("team"));
            }
        }

        // Пробрасываем точки баз в Xaero's Minimap.
        XaeroWaypointIntegration.syncWaypoints(teamBases);
    }

    @Nullable
    public static Warzone warzone() {
        return warzone;
    }

    /**
     * Returns the cache map itself, not a copy, so the next load clears and refills it in place.
     */
    public static Map<String, BlockPos> teamBases() {
        return teamBases;
    }

    public static Map<Long, String> chunkOwners() {
        return chunkOwners;
    }

    public static FrontlineMinimapCorner minimapCorner() {
        return minimapCorner;
    }

    /**
     * Local display setting only; load never resets it.
     */
    public static void setMinimapCorner(FrontlineMinimapCorner corner) {
        minimapCorner = corner;
    }

    /** Размер мини-карты в пикселях. */
    private static int minimapSize = 110;

    public static int minimapSize() {
        return minimapSize;
    }

    public static void setMinimapSize(int size) {
        minimapSize = size;
    }
}
