/*
 * Treats a player placing a banner on the server as an attempt to capture the chunk it stands in.
 * The checks run in order: warzone, then match state, then banner colour against the player's
 * team, then clear space above. A placement that passes all of them records the new chunk owner,
 * syncs clients, announces the capture and checks for victory. Every placement that gets past the
 * zone check ends with the banner removed.
 */
package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "frontline")
public final class FlagCaptureEvents {
    /**
     * Number of blocks directly above the banner that must be air, counted from one block up.
     */
    private static final int CLEAR_ABOVE_HEIGHT = 4;

    private FlagCaptureEvents() {
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Client-side placement events are ignored, so ownership only changes on the server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!(event.getState().getBlock() instanceof AbstractBannerBlock banner)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        BlockPos pos = event.getPos();
        FrontlineSavedData data = FrontlineSavedData.get(level);
        // Outside the warzone the banner stays as an ordinary block; with no warzone set, every
        // position counts.
        if (!data.isInsideZoneOrUnset(pos)) return;

        if (!data.isMatchActive()) {
            player.displayClientMessage(Component.literal("Frontline: матч завершён, территория заморожена — дождитесь /frontline match restart"), true);
            removeFlag(level, pos);
            return;
        }

        DyeColor color = banner.getColor();
        // The banner colour picks the team, and that team's id must equal the placing player's
        // scoreboard team name.
        TeamOwner target = BannerColorMapping.nearestTeamFor(color);
        PlayerTeam playerTeam = player.getTeam();
        // A player with no team never matches, so their flag is always rejected.
        boolean onTargetTeam = playerTeam != null && playerTeam.getName().equals(target.id());
        if (!onTargetTeam) {
            player.displayClientMessage(Component.literal("Frontline: этот флаг не подходит — цвет баннера не совпадает с твоей командой"), true);
            removeFlag(level, pos);
            return;
        }

        // A capture only counts with CLEAR_ABOVE_HEIGHT air blocks above the flag.
        if (!isClearAbove(level, pos)) {
            player.displayClientMessage(Component.literal("Frontline: над флагом должно быть чисто — уберите блоки сверху и попробуйте снова"), true);
            removeFlag(level, pos);
            return;
        }

        ChunkPos chunk = new ChunkPos(pos);
        String previous = data.getChunkOwner(chunk);
        // Placing a flag in a chunk the team already owns only sends a message: nothing is saved,
        // synced, rewarded or checked for victory.
        if (target.id().equals(previous)) {
            player.displayClientMessage(Component.literal("Frontline: эта территория уже под контролем твоей команды"), true);
        } else {
            // A null previous owner means the chunk was unowned.
            String prevLabel = previous == null ? "нейтральная" : previous;
            // The level overload is used so that players standing in the chunk are rewarded; sync
            // then pushes the new ownership to clients.
            data.captureChunk(level, chunk, target.id());
            data.sync(level);
            level.getServer().getPlayerList().broadcastSystemMessage(
                    Component.literal("Frontline: территория " + chunk.x + "," + chunk.z +
                            " захвачена командой '" + target.id() + "' (была: " + prevLabel + ")"),
                    false
            );
            // Victory is checked only after a real change of owner.
            FrontlineWinCondition.checkVictory(level, data, target);
        }
        removeFlag(level, pos);
    }

    private static boolean isClearAbove(ServerLevel level, BlockPos pos) {
        // A banner at y=64 checks y=65 through y=68; any non-air block there fails the capture.
        for (int i = 1; i <= CLEAR_ABOVE_HEIGHT; i++) {
            if (!level.getBlockState(pos.above(i)).isAir()) return false;
        }
        return true;
    }

    private static void removeFlag(ServerLevel level, BlockPos pos) {
        // UPDATE_ALL notifies neighbours and sends the removal to clients.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }
}
