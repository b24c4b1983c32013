// Stand-in of Minecraft.
package net.minecraft.nbt;

import com.mojang.serialization.*;
import java.util.Optional;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private record IntTag(int value) implements Tag {
    }

    public Tag createInt(int value) { return new IntTag(value); }
    /**
     * Only ints count as numbers here; the game accepts any numeric tag.
     */
    public DataResult<Number> getNumberValue(Tag input) {
        return new DataResult<>(input instanceof IntTag tag ? Optional.of(tag.value()) : Optional.empty());
    }
    public Tag createList(Stream<Tag> input) { return input.collect(ListTag::new, ListTag::add, ListTag::addAll); }
    public DataResult<Stream<Tag>> getStream(Tag input) {
        return new DataResult<>(input instanceof ListTag list ? Optional.of(list.stream()) : Optional.empty());
    }
}
