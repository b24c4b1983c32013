// Stand-in of Minecraft, with Entity's members.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

public class Player {
    public final List<ItemStack> items = new ArrayList<>();
    public PlayerTeam team;
    private final String name;
    private Vec3 position = new Vec3(0, 64, 0);

    public Player(String name) { this.name = name; }
    public String getScoreboardName() { return name; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public PlayerTeam getTeam() { return team; }
    /**
     * Always alive here; the game's players die.
     */
    public boolean isAlive() { return true; }
    public void displayClientMessage(Component message, boolean actionBar) { System.out.println("[" + name + "] " + message.getString()); }
    /**
     * Always succeeds and never merges stacks, unlike the game's inventory.
     */
    public boolean addItem(ItemStack stack) { return items.add(stack); }
}
