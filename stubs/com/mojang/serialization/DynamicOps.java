// Stand-in of DataFixerUpper.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    T createInt(int value);
    DataResult<Number> getNumberValue(T input);
    T createList(Stream<T> input);
    DataResult<Stream<T>> getStream(T input);
}
