// Stand-in of Minecraft: data lives in <folder>/<name>.dat, written back by save().
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path folder;
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(Path folder, HolderLookup.Provider registries) { this.folder = folder; this.registries = registries; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            try (InputStream input = Files.newInputStream(folder.resolve(key + ".dat"))) {
                // The factory's data-fix type is ignored, so old saved data is not upgraded as
                // Minecraft does.
                return factory.deserializer().apply(NbtIo.read(input), registries);
            } catch (NoSuchFileException e) {
                return factory.constructor().get();
            } catch (IOException e) {
                // A read failure throws here, while Minecraft logs it and falls back to fresh
                // data.
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                try (OutputStream output = Files.newOutputStream(Files.createDirectories(folder).resolve(name + ".dat"))) {
                    NbtIo.write(data.save(new CompoundTag(), registries), output);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                data.setDirty(false);
            }
        });
    }
}
