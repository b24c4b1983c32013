// Stand-in of Minecraft.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }
    /**
     * Prints once, ignoring actionBar.
     */
    public void broadcastSystemMessage(Component message, boolean actionBar) { System.out.println("[all] " + message.getString()); }
}
