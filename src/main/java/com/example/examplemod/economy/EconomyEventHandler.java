/*
 * Gives each listed player a stack of emeralds and a chat line about the capture; which players
 * qualify is decided by the caller that builds the list.
 */
package com.example.examplemod.economy;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Rewards for captures. */
public final class EconomyEventHandler {
    /**
     * Used both for the stack size and in the message text, so the two always agree.
     */
    public static final int CAPTURE_REWARD_EMERALDS = 5;

    private EconomyEventHandler() {
    }

    public static void rewardSectorCapture(List<ServerPlayer> players) {
        for (ServerPlayer player : players) {
            player.addItem(new ItemStack(Items.EMERALD, CAPTURE_REWARD_EMERALDS));
            player.displayClientMessage(Component.literal("Frontline: +" + CAPTURE_REWARD_EMERALDS + " изумрудов за захват территории"), false);
        }
    }
}
