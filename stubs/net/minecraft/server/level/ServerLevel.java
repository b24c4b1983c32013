// Stand-in of Minecraft.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
    };
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Path dataFolder) { this.server = server; dataStorage = new DimensionDataStorage(dataFolder, REGISTRIES); }
    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public HolderLookup.Provider registryAccess() { return REGISTRIES; }

    /** Players are the only entities. */
    public <T> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        // Tests only each player's position against the box, where the game checks whether entity
        // bounding boxes intersect it.
        return server.getPlayerList().getPlayers().stream().filter(player -> box.contains(player.position()))
                .filter(type::isInstance).map(type::cast).filter(filter).toList();
    }
}
