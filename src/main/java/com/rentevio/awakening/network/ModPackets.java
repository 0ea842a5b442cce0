package com.rentevio.awakening.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2540;

/**
 * The complete list of packets, with the direction each travels and how to read it back.
 */
public final class ModPackets {

    private ModPackets() {}

    /** Which way a packet travels. */
    public enum Flow {
        TO_CLIENT,
        TO_SERVER
    }

    /** A packet class together with everything needed to carry it. */
    public record Type<T extends ModPacket>(Class<T> type, Flow flow, Function<class_2540, T> reader) {}

    private static final List<Type<?>> TYPES = new ArrayList<>();
    /**
     * A plain static flag with no locking, so bootstrap() is expected to be called from one
     * thread.
     */
    private static boolean done;

    /**
     * Registers every packet. Safe to call more than once; only the first call runs.
     */
    public static void bootstrap() {
        if (done) {
            return;
        }
        done = true;

        // Every packet needs a line here; an undeclared one gets no channel and throws when sent.
        // Channel ids come from class names, so reordering these lines does not change them.
        add(CorruptionStagePacket.class, Flow.TO_CLIENT, CorruptionStagePacket::read);
        add(GauntletActionPacket.class, Flow.TO_SERVER, GauntletActionPacket::read);
        add(OpenServantMenuPacket.class, Flow.TO_CLIENT, OpenServantMenuPacket::read);
        add(AltarActionPacket.class, Flow.TO_SERVER, AltarActionPacket::read);
        add(ArmourAbilityPacket.class, Flow.TO_SERVER, ArmourAbilityPacket::read);
        add(CorruptedHeartsPacket.class, Flow.TO_CLIENT, CorruptedHeartsPacket::read);
    }

    private static <T extends ModPacket> void add(Class<T> type, Flow flow, Function<class_2540, T> reader) {
        TYPES.add(new Type<>(type, flow, reader));
    }

    /** Every registered packet, in registration order. */
    public static List<Type<?>> types() {
        // A read-only view of the live list, not a copy.
        return Collections.unmodifiableList(TYPES);
    }
}
