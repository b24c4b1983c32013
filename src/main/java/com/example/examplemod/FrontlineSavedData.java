/*
 * Per-level persistent state for the Frontline match: the optional warzone box, each team's base,
 * the owner of each chunk, whether captures are allowed, and the share of chunks needed to win.
 * Each mutator calls setDirty, so the game writes the data through save on its next save, and load
 * rebuilds it. Chunks are keyed by ChunkPos.toLong. Besides its own fields, save and load also
 * write and restore the global TeamOwner registry. get creates an empty instance the first time a
 * level asks for it.
 */
package com.example.examplemod;

import com.example.examplemod.economy.EconomyEventHandler;
import com.example.examplemod.network.FrontlineNetworking;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;

public class FrontlineSavedData extends SavedData {
    public static final String DATA_NAME = "frontline_data";

    /** Sector/chunk edge length in blocks. */
    public static final int CELL_SIZE = 16;

    @Nullable
    private Warzone warzone;

    /**
     * Insertion-ordered, so save writes bases in the order they were set.
     */
    private final Map<String, BlockPos> teamBases = new LinkedHashMap<>();
    /**
     * Maps packed chunk coordinates to a team id; an absent key means the chunk is neutral.
     */
    private final Map<Long, String> chunkOwners = new LinkedHashMap<>();

    /** When false, no new captures (match ended, awaiting /frontline match restart). */
    private boolean matchActive = true;

    /** Share of chunks a team must own to win. Default 75%. */
    private double winThreshold = 0.75;

    /**
     * New worlds use the no-arg constructor and existing data goes through load; no data-fixer
     * type is supplied.
     */
    public static final SavedData.Factory<FrontlineSavedData> FACTORY = new SavedData.Factory<>(
            FrontlineSavedData::new,
            FrontlineSavedData::load,
            null
    );

    public static FrontlineSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    @Nullable
    public Warzone warzone() {
        return warzone;
    }

    public void setWarzone(BlockPos a, BlockPos b) {
        this.warzone = Warzone.normalized(a, b);
        setDirty();
    }

    /**
     * A null warzone means no limit, so every position passes.
     */
    public boolean isInsideZoneOrUnset(BlockPos pos) {
        return warzone == null || warzone.contains(pos);
    }

    @Nullable
    public BlockPos getTeamBase(String teamId) {
        return teamBases.get(teamId);
    }

    /**
     * Returns the live map, so changes made by callers skip setDirty.
     */
    public Map<String, BlockPos> teamBases() {
        return teamBases;
    }

    /**
     * Setting a base also claims that base's chunk for the team, overwriting any owner without a
     * reward or sync.
     */
    public void setTeamBase(String teamId, BlockPos pos) {
        teamBases.put(teamId, pos.immutable());
        chunkOwners.put(new ChunkPos(pos).toLong(), teamId);
        setDirty();
    }

    @Nullable
    public String getChunkOwner(long chunkKey) {
        return chunkOwners.get(chunkKey);
    }

    @Nullable
    public String getChunkOwner(ChunkPos pos) {
        return chunkOwners.get(pos.toLong());
    }

    public Map<Long, String> chunkOwners() {
        return chunkOwners;
    }

    /**
     * Returns the previous owner, or null if the chunk was neutral.
     */
    @Nullable
    public String captureChunk(ServerLevel level, ChunkPos chunkPos, String teamId) {
        String previous = chunkOwners.put(chunkPos.toLong(), teamId);
        setDirty();
        // Reward every living player physically inside the freshly captured
        // chunk's X/Z column on a real ownership change (not a re-capture by the same team).
        if (teamId != null && !teamId.equals(previous)) {
            // The box spans the full build height. Max X/Z get +1 to cover the last block: chunk
            // x=2 has blocks 32..47, so the box runs from 32 to 48.
            AABB chunkColumn = new AABB(
                    chunkPos.getMinBlockX(), level.getMinBuildHeight(), chunkPos.getMinBlockZ(),
                    chunkPos.getMaxBlockX() + 1, level.getMaxBuildHeight(), chunkPos.getMaxBlockZ() + 1);
            // Only living players in the column get the reward.
            List<ServerPlayer> capturers = level.getEntitiesOfClass(ServerPlayer.class, chunkColumn, ServerPlayer::isAlive);
            if (!capturers.isEmpty()) {
                EconomyEventHandler.rewardSectorCapture(capturers);
            }
        }
        return previous;
    }

    /** Overload without level — skips the player scan and capture reward. */
    @Nullable
    public String captureChunk(ChunkPos chunkPos, String teamId) {
        String previous = chunkOwners.put(chunkPos.toLong(), teamId);
        setDirty();
        return previous;
    }

    public boolean isMatchActive() {
        return matchActive;
    }

    public void setMatchActive(boolean active) {
        this.matchActive = active;
        setDirty();
    }

    public double winThreshold() {
        return winThreshold;
    }

    public void setWinThreshold(double threshold) {
        this.winThreshold = threshold;
        setDirty();
    }

    /** How many chunks a given team currently owns (O(n) over owners map). */
    public long countChunksOwnedBy(String teamId) {
        long count = 0;
        for (String owner : chunkOwners.values()) {
            if (teamId.equals(owner)) count++;
        }
        return count;
    }

    /** Clear all captured chunks and re-arm the match flag. Team bases untouched. */
    public void resetTerritory() {
        chunkOwners.clear();
        matchActive = true;
        setDirty();
    }

    /**
     * Marks the data for saving and sends the full state to every client.
     */
    public void sync(ServerLevel level) {
        setDirty();
        FrontlineNetworking.syncToAll(level, this);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        if (warzone != null) {
            Warzone.CODEC.encodeStart(NbtOps.INSTANCE, warzone)
                    .result()
                    .ifPresent(encoded -> tag.put("warzone", encoded));
        }

        ListTag teams = new ListTag();
        // Writes every team known to TeamOwner, not just teams with bases or chunks.
        TeamOwner.all().values().forEach(team -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", team.id());
            entry.putInt("color", team.color());
            teams.add(entry);
        });
        tag.put("teams", teams);

        ListTag bases = new ListTag();
        teamBases.forEach((teamId, pos) -> {
            CompoundTag entry = new CompoundTag();
            entry.putString("team", teamId);
            // If encoding fails, the entry is written without "pos" and load skips it.
            BlockPos.CODEC.encodeStart(NbtOps.INSTANCE, pos)
                    .result()
                    .ifPresent(blockNbt -> entry.put("pos", blockNbt));
            bases.add(entry);
        });
        tag.put("teamBases", bases);

        ListTag chunks = new ListTag();
        chunkOwners.forEach((chunkKey, teamId) -> {
            CompoundTag entry = new CompoundTag();
            entry.putLong("chunk", chunkKey);
            entry.putString("team", teamId);
            chunks.add(entry);
        });
        tag.put("chunkOwners", chunks);
        tag.putBoolean("matchActive", matchActive);
        tag.putDouble("winThreshold", winThreshold);
        return tag;
    }

    /**
     * Each section is optional, so data saved before a key existed still loads with defaults.
     */
    public static FrontlineSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        FrontlineSavedData data = new FrontlineSavedData();

        if (tag.contains("warzone")) {
            Warzone.CODEC.parse(NbtOps.INSTANCE, tag.get("warzone"))
                    .result()
                    .ifPresent(zone -> data.warzone = zone);
        }

        if (tag.contains("teams")) {
            ListTag teams = tag.getList("teams", Tag.TAG_COMPOUND);
            for (Tag entry : teams) {
                // getList with TAG_COMPOUND yields only compound entries, so the cast holds.
                CompoundTag teamTag = (CompoundTag) entry;
                // Loading registers teams into the global TeamOwner registry as a side effect.
                TeamOwner.register(new TeamOwner(teamTag.getString("id"), teamTag.getInt("color")));
            }
        }

        if (tag.contains("teamBases")) {
            ListTag bases = tag.getList("teamBases", Tag.TAG_COMPOUND);
            for (Tag entry : bases) {
                CompoundTag base = (CompoundTag) entry;
                String teamId = base.getString("team");
                if (base.contains("pos")) {
                    BlockPos.CODEC.parse(NbtOps.INSTANCE, base.get("pos"))
                            .result()
                            .ifPresent(pos -> data.teamBases.put(teamId, pos));
                }
            }
        }

        if (tag.contains("chunkOwners")) {
            ListTag chunks = tag.getList("chunkOwners", Tag.TAG_COMPOUND);
            for (Tag entry : chunks) {
                CompoundTag chunkTag = (CompoundTag) entry;
                data.chunkOwners.put(chunkTag.getLong("chunk"), chunkTag.getString("team"));
            }
        }

        // A missing key defaults to true, and a missing threshold defaults to 0.75, the same as
        // the field initialisers.
        data.matchActive = !tag.contains("matchActive") || tag.getBoolean("matchActive");
        data.winThreshold = tag.contains("winThreshold") ? tag.getDouble("winThreshold") : 0.75d;

        return data;
    }
}
