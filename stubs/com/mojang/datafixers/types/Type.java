// Stand-in for com.mojang.datafixers.types.Type (DataFixerUpper): a plain marker for a data-fixer type; nothing reads it here.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
