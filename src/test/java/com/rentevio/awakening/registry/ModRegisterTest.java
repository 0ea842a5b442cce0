/*
 * Unit-tests ModRegister without a server. Entries keep the order they were registered in, and ids
 * join the namespace and the name. Each new register is appended to a global list, and an entry's
 * value cannot be read until bound and can be bound only once.
 */
package com.rentevio.awakening.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import org.junit.jupiter.api.Test;

class ModRegisterTest {

    @Test
    void entriesKeepDeclarationOrderAndBindOnce() {
        ModRegister<String> family = ModRegister.create(null, "herobrine_awakening");
        ModEntry<String> first = family.register("first", () -> "a");
        family.register("second", () -> "b");
        assertEquals(List.of("first", "second"), family.entries().stream().map(ModEntry::name).toList());
        assertEquals("herobrine_awakening:first", first.id().toString());
        // all() is shared by every register, so the one made here must be the last in it.
        assertEquals(family, ModRegister.all().get(ModRegister.all().size() - 1));

        assertThrows(IllegalStateException.class, first::get);
        first.bind(() -> "bound");
        assertEquals("bound", first.get());
        assertThrows(IllegalStateException.class, () -> first.bind(() -> "again"));
    }
}
