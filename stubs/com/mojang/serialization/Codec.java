// Stand-in of DataFixerUpper.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) { return new DataResult<>(Optional.of(ops.createInt(input))); }
        public <T> DataResult<Integer> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
    };

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default Codec<List<A>> listOf() {
        Codec<A> element = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                return new DataResult<>(all(input.stream().map(a -> element.encodeStart(ops, a).result()).toList()))
                        .map(list -> ops.createList(list.stream()));
            }
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return new DataResult<>(ops.getStream(input).result()
                        .flatMap(items -> all(items.map(item -> element.parse(ops, item).result()).toList())));
            }
            // One failing element empties the whole result without a message, unlike
            // DataFixerUpper, whose DataResult carries an error and may keep a partial result.
            private <E> Optional<List<E>> all(List<Optional<E>> parts) {
                return parts.stream().allMatch(Optional::isPresent)
                        ? Optional.of(parts.stream().map(Optional::get).toList()) : Optional.empty();
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> base = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) { return base.encodeStart(ops, from.apply(input)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) { return base.parse(ops, input).map(to); }
        };
    }
}
