// Stand-in of Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, String name) { super(name); this.level = level; }
    public ServerLevel serverLevel() { return level; }
}
