// Stand-in for Minecraft 1.20.1 net.minecraft.server.world.ServerChunkManager (intermediary net.minecraft.class_3215): members the mod uses only.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** Chunks load when asked for (getChunk), when a ticket covers them or when a player is near; they stay loaded. */
public class class_3215 extends class_2802 {
    private final class_3218 world;
    private final class_2794 generator;
    private final class_7138 noiseConfig = new class_7138();
    private final class_7869 placementCalculator;
    private final List<Ticket> tickets = new ArrayList<>();

    private record Ticket(class_3230<?> type, class_1923 pos, int radius, Object argument, long expiresAt) {}

    public class_3215(class_3218 world, class_2794 generator, long seed) {
        this.world = world;
        this.generator = generator;
        this.placementCalculator = new class_7869(seed);
    }

    // ChunkGenerator getChunkGenerator()
    public class_2794 method_12129() { return generator; }
    // NoiseConfig getNoiseConfig()
    public class_7138 method_41248() { return noiseConfig; }
    // StructurePlacementCalculator getStructurePlacementCalculator()
    public class_7869 method_46642() { return placementCalculator; }
    // WorldChunk getWorldChunk(int,int)
    @Override public class_2818 method_21730(int p0, int p1) { return world.getLoadedChunk(p0, p1); }
    // WorldChunk getChunk(int,int): loads it
    public class_2818 getChunk(int x, int z) { return world.method_8497(x, z); }

    // void addTicket(ChunkTicketType,ChunkPos,int,Object): loads the chunks within radius and keeps the ticket until it expires
    public <T> void method_17297(class_3230<T> p0, class_1923 p1, int p2, T p3) {
        long expiry = p0.getExpiryTicks() > 0 ? world.method_8510() + p0.getExpiryTicks() : Long.MAX_VALUE;
        tickets.removeIf(t -> t.type == p0 && t.pos.equals(p1) && t.radius == p2 && Objects.equals(t.argument, p3));
        tickets.add(new Ticket(p0, p1, p2, p3, expiry));
        for (int dx = -p2; dx <= p2; dx++) {
            for (int dz = -p2; dz <= p2; dz++) world.method_8497(p1.field_9181 + dx, p1.field_9180 + dz);
        }
    }
    // void removeTicket(ChunkTicketType,ChunkPos,int,Object)
    public <T> void removeTicket(class_3230<T> type, class_1923 pos, int radius, T argument) {
        tickets.removeIf(t -> t.type == type && t.pos.equals(pos) && t.radius == radius && Objects.equals(t.argument, argument));
    }
    /** The live tickets, as "type@x,z r=radius" (for the console). */
    public List<String> describeTickets() {
        List<String> out = new ArrayList<>();
        for (Ticket t : tickets) out.add(t.type + "@" + t.pos.field_9181 + "," + t.pos.field_9180 + " r=" + t.radius);
        return out;
    }

    /** One server tick: expire tickets. */
    void tick() {
        long now = world.method_8510();
        for (Iterator<Ticket> it = tickets.iterator(); it.hasNext(); ) if (it.next().expiresAt <= now) it.remove();
    }
}
