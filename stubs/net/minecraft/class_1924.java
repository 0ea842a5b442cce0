// Stand-in for Minecraft 1.20.1 net.minecraft.world.EntityView (intermediary net.minecraft.class_1924): members the mod uses only.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    // List getPlayers()
    List<? extends class_1657> method_18456();
    // List getOtherEntities(Entity,Box,Predicate): entities meeting the box, except the given one
    List<class_1297> method_8333(class_1297 p0, class_238 p1, Predicate<? super class_1297> p2);
    // List getEntitiesByClass(Class,Box,Predicate)
    <T extends class_1297> List<T> method_8390(Class<T> p0, class_238 p1, Predicate<? super T> p2);

    // List getNonSpectatingEntities(Class,Box)
    default <T extends class_1309> List<T> method_18467(Class<T> p0, class_238 p1) { return method_8390(p0, p1, e -> !e.method_7325()); }

    // PlayerEntity getClosestPlayer(double,double,double,double,boolean): maxDistance < 0 means any distance
    default class_1657 method_18459(double p0, double p1, double p2, double p3, boolean p4) {
        class_1657 closest = null;
        double best = -1;
        for (class_1657 player : method_18456()) {
            if (player.method_7325() || (p4 && player.method_7337()) || !player.method_5805()) continue;
            double d = player.method_5649(p0, p1, p2);
            if ((p3 < 0 || d < p3 * p3) && (best < 0 || d < best)) {
                best = d;
                closest = player;
            }
        }
        return closest;
    }
    // PlayerEntity getClosestPlayer(Entity,double)
    default class_1657 method_18460(class_1297 p0, double p1) { return method_18459(p0.method_23317(), p0.method_23318(), p0.method_23321(), p1, false); }
    // PlayerEntity getPlayerByUuid(UUID)
    default class_1657 method_18470(UUID p0) {
        for (class_1657 player : method_18456()) if (p0.equals(player.method_5667())) return player;
        return null;
    }
    // boolean isPlayerInRange(double,double,double,double): a living non-spectator within the range
    default boolean isPlayerInRange(double x, double y, double z, double range) {
        for (class_1657 player : method_18456()) {
            if (!player.method_7325() && player.method_5805() && player.method_5649(x, y, z) < range * range) return true;
        }
        return false;
    }
}
