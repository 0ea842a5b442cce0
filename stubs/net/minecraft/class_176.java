// Stand-in for Minecraft 1.20.1 net.minecraft.loot.context.LootContextType (intermediary net.minecraft.class_176): members the mod uses only.
package net.minecraft;

import java.util.Set;

/** Which parameters a kind of loot roll must have, and which it may have. */
public class class_176 {
    private final Set<class_169<?>> required;
    private final Set<class_169<?>> allowed;

    public class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.required = Set.copyOf(required);
        this.allowed = Set.copyOf(allowed);
    }

    // Set getRequired()
    public Set<class_169<?>> method_777() { return required; }
    // Set getAllowed()
    public Set<class_169<?>> method_778() { return allowed; }
}
