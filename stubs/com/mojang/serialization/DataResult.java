// Stand-in of DataFixerUpper.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Only a value or nothing: no error message, unlike DataFixerUpper's DataResult.
 */
public record DataResult<R>(Optional<R> result) {
    public <R2> DataResult<R2> map(Function<? super R, ? extends R2> function) { return new DataResult<>(result.map(function)); }
}
