// Stand-in for com.mojang.serialization.Codec (DataFixerUpper): encodes a value into a DynamicOps format and reads it back.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return DataResult.error(() -> "This codec does not decode: " + this);
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return encode(input, ops, ops.empty()); }
}
