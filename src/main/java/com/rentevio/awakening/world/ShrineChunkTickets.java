package com.rentevio.awakening.world;

import java.util.Comparator;

import net.minecraft.class_1923;
import net.minecraft.class_3218;
import net.minecraft.class_3230;

/**
 * Chunk tickets that keep the shrine's chunks loaded.
 */
public final class ShrineChunkTickets {

    /**
     * Static helpers only; never instantiated.
     */
    private ShrineChunkTickets() {
    }

    /** Ticket for the awakening and the summoning stone; expires after 600 ticks. */
    public static final class_3230<class_1923> AWAKENING = class_3230.method_20628("herobrine_awakening",
            Comparator.comparingLong(class_1923::method_8324), 600);

    /** Ticket for shrine construction; expires after 2400 ticks. */
    public static final class_3230<class_1923> CONSTRUCTION = class_3230.method_20628("herobrine_construction",
            Comparator.comparingLong(class_1923::method_8324), 2400);

    /**
     * Adds a radius-4 ticket at {@code centre} and loads the chunks within {@link #TICKET_RADIUS}
     * of it.
     */
    public static void holdArea(class_3218 level, class_1923 centre, class_3230<class_1923> ticket) {
        // The ticket gets level 4 here, but only the 5 by 5 chunks within TICKET_RADIUS are loaded
        // right away.
        level.method_14178().method_17297(ticket, centre, 4, centre);
        for (int dx = -TICKET_RADIUS; dx <= TICKET_RADIUS; dx++) {
            for (int dz = -TICKET_RADIUS; dz <= TICKET_RADIUS; dz++) {
                level.method_8497(centre.field_9181 + dx, centre.field_9180 + dz);
            }
        }
    }

    /** Radius, in chunks, of the shrine's held area. */
    private static final int TICKET_RADIUS = 2;

    /**
     * Loads the centre chunk now and adds a ticket with TICKET_RADIUS as its level.
     */
    public static void hold(class_3218 level, class_3230<class_1923> ticket, class_1923 centre) {
        // Loads the chunk right away before adding the ticket.
        level.method_8497(centre.field_9181, centre.field_9180);
        level.method_14178().method_17297(ticket, centre, TICKET_RADIUS, centre);
    }

    /**
     * Adds the ticket without loading anything now, so the chunk may not be ready until a later
     * tick; check with isReady.
     */
    public static void request(class_3218 level, class_3230<class_1923> ticket, class_1923 centre) {
        level.method_14178().method_17297(ticket, centre, TICKET_RADIUS, centre);
    }

    /**
     * Whether the chunk at {@code centre} is currently loaded.
     */
    public static boolean isReady(class_3218 level, class_1923 centre) {
        return level.method_14178().method_21730(centre.field_9181, centre.field_9180) != null;
    }
}
