// Stand-in for Minecraft 1.20.1 net.minecraft.entity.Entity (intermediary net.minecraft.class_1297): members the mod uses only.
package net.minecraft;

import com.rentevio.awakening.fabric.duck.PersistentDataHolder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An entity: type, level, id, UUID, position and box, velocity and simple block collision
 * (solid blocks are full cubes), fire, custom name, tags, passengers, removal and NBT.
 */
public abstract class class_1297 implements class_1275, class_5568, class_2165, PersistentDataHolder {
    static final Logger LOGGER = LoggerFactory.getLogger("Entity");
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    private class_238 boundingBox;
    private int fireTicks = -1;
    private boolean invulnerable, noGravity, glowing, invisible, silent, sneaking, sprinting;
    private class_2561 customName;
    private boolean customNameVisible;
    private final Set<String> commandTags = new HashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private class_1297.class_5529 removalReason;

    // Random random
    public class_5819 field_5974;
    // int timeUntilRegen
    public int field_6008;
    // DataTracker dataTracker
    public class_2945 field_6011;
    // int age
    public int field_6012;
    // float fallDistance
    public float field_6017;
    // boolean velocityModified
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43049(ThreadLocalRandom.current().nextLong());
        this.uuid = new UUID(ThreadLocalRandom.current().nextLong() & ~0xF000L | 0x4000L,
                ThreadLocalRandom.current().nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L);
        this.method_5814(0.0, 0.0, 0.0);
        this.field_6011 = new class_2945(this);
        this.method_5693();
    }

    // void initDataTracker()
    protected void method_5693() {}

    // void onTrackedDataSet(TrackedData)
    public void method_5674(class_2940<?> p0) {}

    // EntityType getType()
    public class_1299<?> method_5864() { return type; }
    // World getWorld()
    public class_1937 method_37908() { return world; }
    /** Stand-in helper: moves this entity to another level object (dimension change). */
    protected void setWorldInternal(class_1937 w) { this.world = w; }
    // MinecraftServer getServer()
    public net.minecraft.server.MinecraftServer method_5682() { return world == null ? null : world.method_8503(); }
    // DamageSources getDamageSources()
    public class_8109 method_48923() { return world.method_48963(); }

    // int getId()
    @Override
    public int method_5628() { return id; }
    // UUID getUuid()
    @Override
    public UUID method_5667() { return uuid; }
    // void setUuid(UUID)
    public void method_5826(UUID p0) { uuid = p0; }
    // String getUuidAsString()
    public String method_5845() { return uuid.toString(); }

    // ---- position, box, rotation ----

    // double getX() / getY() / getZ()
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    // Vec3d getPos()
    public class_243 method_19538() { return new class_243(x, y, z); }
    // int getBlockX() / getBlockY() / getBlockZ()
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }
    // BlockPos getBlockPos()
    @Override
    public class_2338 method_24515() { return new class_2338(method_31477(), method_31478(), method_31479()); }
    // float getWidth() / getHeight()
    public float method_17681() { return type.width(); }
    public float method_17682() { return type.height(); }
    // float getStandingEyeHeight()
    public float method_5751() { return method_17682() * 0.85F; }
    // double getEyeY()
    public double method_23320() { return y + method_5751(); }
    // Vec3d getEyePos()
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    // double getBodyY(double)
    public double method_23323(double p0) { return y + method_17682() * p0; }
    // Box getBoundingBox()
    @Override
    public class_238 method_5829() { return boundingBox; }

    private class_238 boxAt(double px, double py, double pz) {
        double w = method_17681() / 2.0;
        return new class_238(px - w, py, pz - w, px + w, py + method_17682(), pz + w);
    }

    // void setPosition(double,double,double)
    public void method_5814(double p0, double p1, double p2) {
        x = p0; y = p1; z = p2;
        boundingBox = boxAt(p0, p1, p2);
    }
    // void refreshPositionAndAngles(double,double,double,float,float)
    public void method_5808(double p0, double p1, double p2, float p3, float p4) {
        method_5814(p0, p1, p2);
        method_36456(p3);
        method_36457(p4);
    }
    // void refreshPositionAfterTeleport(Vec3d)
    public void method_29495(class_243 p0) { method_5814(p0.field_1352, p0.field_1351, p0.field_1350); }
    // void requestTeleport(double,double,double)
    public void method_5859(double p0, double p1, double p2) {
        method_5814(p0, p1, p2);
        field_6017 = 0.0F;
        for (class_1297 p : passengers) p.method_5814(p0, p1 + method_17682(), p2);
    }

    // float getYaw() / getPitch()
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    // void setYaw(float) / setPitch(float)
    public void method_36456(float p0) { if (Float.isFinite(p0)) yaw = p0 % 360.0F; }
    public void method_36457(float p0) { if (Float.isFinite(p0)) pitch = Math.max(-90.0F, Math.min(90.0F, p0 % 360.0F)); }

    // Vec3d getRotationVector()
    public class_243 method_5720() { return rotationVector(pitch, yaw); }

    static class_243 rotationVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        double h = Math.cos(p);
        return new class_243(Math.sin(w) * h, -Math.sin(p), Math.cos(w) * h);
    }

    // void lookAt(EntityAnchorArgumentType.EntityAnchor,Vec3d)
    public void method_5702(class_2183.class_2184 p0, class_243 p1) {
        // Vanilla also wraps both angles to -180..180 and sets the head yaw and previous angles;
        // here only yaw and pitch change, so a target due east (dx 1, dz 0) gives yaw -90.
        class_243 from = p0.method_9302(this);
        double dx = p1.field_1352 - from.field_1352, dy = p1.field_1351 - from.field_1351, dz = p1.field_1350 - from.field_1350;
        double h = Math.sqrt(dx * dx + dz * dz);
        method_36457((float) -Math.toDegrees(Math.atan2(dy, h)));
        method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }

    // Direction getHorizontalFacing(): from the yaw (0 = south, 90 = west, 180 = north, 270 = east)
    public class_2350 method_5735() {
        int q = Math.floorMod(Math.round(yaw / 90.0F), 4);
        return switch (q) {
            case 0 -> class_2350.field_11043.method_10153();
            case 1 -> class_2350.field_11039;
            case 2 -> class_2350.field_11043;
            default -> class_2350.field_11034;
        };
    }

    // double squaredDistanceTo(double,double,double)
    public double method_5649(double p0, double p1, double p2) {
        double dx = x - p0, dy = y - p1, dz = z - p2;
        return dx * dx + dy * dy + dz * dz;
    }
    // double squaredDistanceTo(Vec3d)
    public double method_5707(class_243 p0) { return method_5649(p0.field_1352, p0.field_1351, p0.field_1350); }
    // double squaredDistanceTo(Entity)
    public double method_5858(class_1297 p0) { return method_5649(p0.x, p0.y, p0.z); }
    // float distanceTo(Entity)
    public float method_5739(class_1297 p0) { return (float) Math.sqrt(method_5858(p0)); }

    // ---- velocity and movement ----

    // Vec3d getVelocity()
    public class_243 method_18798() { return velocity; }
    // void setVelocity(Vec3d)
    public void method_18799(class_243 p0) { velocity = p0; }
    // void setVelocity(double,double,double)
    public void method_18800(double p0, double p1, double p2) { velocity = new class_243(p0, p1, p2); }
    // void addVelocity(double,double,double)
    public void method_5762(double p0, double p1, double p2) {
        velocity = velocity.method_1031(p0, p1, p2);
        field_6037 = true;
    }
    // boolean isOnGround()
    public boolean method_24828() { return onGround; }
    // boolean hasNoGravity()
    public boolean method_5740() { return noGravity; }
    // void setNoGravity(boolean)
    public void method_5875(boolean p0) { noGravity = p0; }
    // void onLanding()
    public void method_38785() { field_6017 = 0.0F; }

    /** Whether the block cell is solid for collision (solid blocks count as full cubes). */
    boolean solidAt(int bx, int by, int bz) {
        if (world == null) return false;
        class_2680 state = world.method_8320(new class_2338(bx, by, bz));
        return state != null && !state.method_26215() && state.method_51367();
    }

    /** The registry path of the block at the cell ("water", "lava", "air" ...). */
    String blockPathAt(int bx, int by, int bz) {
        if (world == null) return "air";
        class_2680 state = world.method_8320(new class_2338(bx, by, bz));
        if (state == null) return "air";
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        return id == null ? "air" : id.method_12832();
    }

    private boolean collides(class_238 box) {
        int x0 = (int) Math.floor(box.field_1323 + 1.0E-7), x1 = (int) Math.floor(box.field_1320 - 1.0E-7);
        int y0 = (int) Math.floor(box.field_1322 + 1.0E-7), y1 = (int) Math.floor(box.field_1325 - 1.0E-7);
        int z0 = (int) Math.floor(box.field_1321 + 1.0E-7), z1 = (int) Math.floor(box.field_1324 - 1.0E-7);
        for (int bx = x0; bx <= x1; bx++)
            for (int by = y0; by <= y1; by++)
                for (int bz = z0; bz <= z1; bz++)
                    if (solidAt(bx, by, bz)) return true;
        return false;
    }

    /**
     * Moves by the offset, one axis at a time (y, then x, then z), stopping an axis at the face of the
     * first solid block it would enter; sets onGround and the collision flags and tracks falling.
     */
    public void moveBy(double dx, double dy, double dz) {
        // Vanilla's move resolves y first, then z before x when |z| exceeds |x|, and steps up onto
        // low ledges; here x always comes before z and there is no stepping up.
        double nx = x, ny = y, nz = z;
        boolean hitDown = false, hitUp = false, hitX = false, hitZ = false;
        if (dy != 0.0) {
            if (collides(boxAt(nx, ny + dy, nz))) {
                if (dy < 0) { ny = Math.max(ny + dy, Math.floor(ny + dy) + 1.0); if (collides(boxAt(nx, ny, nz))) ny = y; hitDown = true; }
                else { ny = Math.min(ny + dy, Math.floor(ny + method_17682() + dy) - method_17682() - 1.0E-7); if (ny < y || collides(boxAt(nx, ny, nz))) ny = y; hitUp = true; }
            } else ny += dy;
        }
        if (dx != 0.0) {
            if (collides(boxAt(nx + dx, ny, nz))) {
                double w = method_17681() / 2.0;
                double t = dx > 0 ? Math.floor(nx + w + dx) - w - 1.0E-7 : Math.floor(nx - w + dx) + 1.0 + w + 1.0E-7;
                nx = (dx > 0 ? t >= nx : t <= nx) && !collides(boxAt(t, ny, nz)) ? t : nx;
                hitX = true;
            } else nx += dx;
        }
        if (dz != 0.0) {
            if (collides(boxAt(nx, ny, nz + dz))) {
                double w = method_17681() / 2.0;
                double t = dz > 0 ? Math.floor(nz + w + dz) - w - 1.0E-7 : Math.floor(nz - w + dz) + 1.0 + w + 1.0E-7;
                nz = (dz > 0 ? t >= nz : t <= nz) && !collides(boxAt(nx, ny, t)) ? t : nz;
                hitZ = true;
            } else nz += dz;
        }
        double movedY = ny - y;
        method_5814(nx, ny, nz);
        horizontalCollision = hitX || hitZ;
        verticalCollision = hitDown || hitUp;
        onGround = hitDown || (dy == 0.0 && collides(boxAt(nx, ny - 0.01, nz)));
        if (hitX) velocity = new class_243(0.0, velocity.field_1351, velocity.field_1350);
        if (hitZ) velocity = new class_243(velocity.field_1352, velocity.field_1351, 0.0);
        if (hitDown || hitUp) velocity = new class_243(velocity.field_1352, 0.0, velocity.field_1350);
        fall(movedY, onGround);
    }

    /** Tracks fall distance; on landing hands it to the fall-damage hook. */
    protected void fall(double heightDifference, boolean landed) {
        if (landed) {
            // The hook is called directly; vanilla goes through the landed-on block, which lets
            // such blocks change or cancel fall damage.
            if (field_6017 > 0.0F) method_5747(field_6017, 1.0F, method_48923().create("fall", null, null));
            method_38785();
        } else if (heightDifference < 0.0) {
            field_6017 -= (float) heightDifference;
        }
    }

    // boolean handleFallDamage(float,float,DamageSource)
    public boolean method_5747(float p0, float p1, class_1282 p2) { return false; }

    // boolean isTouchingWater()
    public boolean method_5799() {
        // Only the block names at the feet and eye cells count here, unlike vanilla, which
        // measures fluid across the bounding box, so waterlogged blocks and water beside the
        // centre cell are not seen.
        return "water".equals(blockPathAt(method_31477(), method_31478(), method_31479()))
                || "water".equals(blockPathAt(method_31477(), (int) Math.floor(method_23320()), method_31479()));
    }
    // boolean isSubmergedInWater()
    public boolean method_5869() { return "water".equals(blockPathAt(method_31477(), (int) Math.floor(method_23320()), method_31479())); }
    // boolean isInLava()
    public boolean method_5771() { return "lava".equals(blockPathAt(method_31477(), method_31478(), method_31479())); }

    // ---- tick ----

    // void tick()
    public void method_5773() { method_5670(); }

    // void baseTick(): age, water, fire and lava, falling out of the world
    public void method_5670() {
        field_6012++;
        if (vehicle != null && vehicle.method_31481()) method_5848();
        if (method_5799()) {
            field_6017 = 0.0F;
            if (fireTicks > 0) method_5646();
        }
        if (world != null && !world.field_9236) {
            if (method_5771()) {
                // setOnFireFor here applies no fire-protection shortening, which vanilla applies
                // to living entities, so 15 seconds always gives 300 ticks.
                method_5639(15);
                method_5643(method_48923().create("lava", null, null), 4.0F);
            }
            if (fireTicks > 0) {
                if (method_5753()) {
                    fireTicks = Math.max(0, fireTicks - 4);
                } else {
                    if (fireTicks % 20 == 0 && !method_5771()) method_5643(method_48923().method_48813(), 1.0F);
                    fireTicks--;
                }
            }
            if (y < world.method_31607() - 64) method_5825();
        }
    }

    // void tickInVoid()
    protected void method_5825() { method_31472(); }

    // ---- fire ----

    // void setOnFireFor(int)
    public void method_5639(int p0) { if (!method_5753()) fireTicks = Math.max(fireTicks, p0 * 20); }
    // int getFireTicks()
    public int method_20802() { return fireTicks; }
    // void setFireTicks(int)
    public void method_20803(int p0) { fireTicks = p0; }
    // void extinguish()
    public void method_5646() { fireTicks = 0; }
    // boolean isOnFire()
    public boolean method_5809() { return !method_5753() && fireTicks > 0; }
    // boolean isFireImmune()
    public boolean method_5753() { return type.isFireImmune(); }

    // void onStruckByLightning(ServerWorld,LightningEntity)
    public void method_5800(class_3218 p0, class_1538 p1) {
        fireTicks++;
        if (fireTicks == 0) method_5639(8);
        method_5643(method_48923().create("lightning_bolt", null, null), 5.0F);
    }

    // ---- damage, removal ----

    // boolean damage(DamageSource,float): a plain entity takes no damage
    public boolean method_5643(class_1282 p0, float p1) { return false; }
    // boolean isInvulnerable()
    public boolean method_5655() { return invulnerable; }
    // boolean isInvulnerableTo(DamageSource)
    public boolean method_5679(class_1282 p0) {
        // Vanilla tests the bypasses-invulnerability damage tag and lets a creative player's
        // attack through; here one damage type key is checked and there is no creative exception.
        return removalReason != null || invulnerable && !p0.method_49708(class_8111.field_42347)
                || p0.isFire() && method_5753();
    }
    // boolean canHit()
    public boolean method_5863() { return false; }
    // boolean isAlive()
    public boolean method_5805() { return removalReason == null; }

    // void remove(Entity.RemovalReason)
    public void method_5650(class_1297.class_5529 p0) {
        // Vanilla leaves the vehicle only for reasons that destroy the entity; this stub stops
        // riding for every reason, unloading included.
        if (removalReason == null) removalReason = p0;
        for (class_1297 p : new ArrayList<>(passengers)) p.method_5848();
        if (vehicle != null) method_5848();
    }
    // void discard()
    public void method_31472() { method_5650(class_1297.class_5529.field_26999); }
    // void kill()
    public void method_5768() { method_5650(class_1297.class_5529.field_26998); }
    // boolean isRemoved()
    public boolean method_31481() { return removalReason != null; }

    // ---- flags ----

    // boolean isSneaking() / setSneaking(boolean)
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean p0) { sneaking = p0; }
    // boolean isSprinting() / setSprinting(boolean)
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean p0) { sprinting = p0; }
    // boolean isInvisible() / setInvisible(boolean)
    public boolean method_5767() { return invisible; }
    public void method_5648(boolean p0) { invisible = p0; }
    // boolean isGlowing() / setGlowing(boolean)
    public boolean method_5851() { return glowing; }
    public void method_5834(boolean p0) { glowing = p0; }
    // boolean isSilent() / setSilent(boolean)
    public boolean method_5701() { return silent; }
    public void method_5803(boolean p0) { silent = p0; }
    // boolean isSpectator()
    public boolean method_7325() { return false; }
    // boolean canUsePortals()
    public boolean method_5822() { return vehicle == null && passengers.isEmpty(); }
    // boolean isTeammate(Entity): the stand-in keeps no scoreboard teams, so no two entities share one
    public boolean method_5722(class_1297 p0) { return false; }

    // ---- names ----

    // Text getName()
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    // Text getDisplayName()
    @Override
    public class_2561 method_5476() { return method_5477(); }
    // Text getCustomName()
    @Override
    public class_2561 method_5797() { return customName; }
    // boolean hasCustomName()
    @Override
    public boolean method_16914() { return customName != null; }
    // void setCustomName(Text)
    public void method_5665(class_2561 p0) { customName = p0; }
    // void setCustomNameVisible(boolean)
    public void method_5880(boolean p0) { customNameVisible = p0; }

    // Set getCommandTags()
    public Set<String> method_5752() { return commandTags; }
    // boolean addCommandTag(String)
    public boolean method_5780(String p0) { return commandTags.size() < 1024 && commandTags.add(p0); }
    // boolean removeCommandTag(String)
    public boolean method_5738(String p0) { return commandTags.remove(p0); }

    // ---- passengers ----

    // boolean hasVehicle()
    public boolean method_5765() { return vehicle != null; }
    // Entity getVehicle()
    public class_1297 method_5854() { return vehicle; }
    // boolean hasPassengers()
    public boolean method_5782() { return !passengers.isEmpty(); }
    // List getPassengerList()
    public List<class_1297> method_5685() { return List.copyOf(passengers); }
    // boolean startRiding(Entity)
    public boolean method_5804(class_1297 p0) {
        // Vanilla also refuses when the vehicle cannot add this passenger or this entity cannot
        // ride it; here only self and null are refused.
        if (p0 == this || p0 == null) return false;
        method_5848();
        vehicle = p0;
        p0.passengers.add(this);
        return true;
    }
    // void stopRiding()
    public void method_5848() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    // ---- items, sound, tracking ----

    // void equipStack(EquipmentSlot,ItemStack)
    public void method_5673(class_1304 p0, class_1799 p1) {}

    // ItemEntity dropStack(ItemStack)
    public class_1542 method_5775(class_1799 p0) { return method_5699(p0, 0.0F); }
    // ItemEntity dropStack(ItemStack,float)
    public class_1542 method_5699(class_1799 p0, float p1) {
        if (p0.method_7960() || world == null || world.field_9236) return null;
        class_1542 item = new class_1542(world, x, y + p1, z, p0);
        item.method_6988();
        world.method_8649(item);
        return item;
    }

    // SoundCategory getSoundCategory()
    public class_3419 method_5634() { return class_3419.field_15254; }
    // void playSound(SoundEvent,float,float)
    public void method_5783(class_3414 p0, float p1, float p2) {
        if (!silent && p0 != null && world != null) world.method_43128(null, x, y, z, p0, method_5634(), p1, p2);
    }

    // void onStartedTrackingBy(ServerPlayerEntity)
    public void method_5837(class_3222 p0) {}
    // void onStoppedTrackingBy(ServerPlayerEntity)
    public void method_5742(class_3222 p0) {}

    // HitResult raycast(double,float,boolean): along the look direction from the eyes (fluids are not hit)
    public class_239 method_5745(double p0, float p1, boolean p2) {
        class_243 start = method_33571();
        class_243 end = start.method_1019(method_5720().method_1021(p0));
        // The tick delta p1 and the include-fluids flag p2 are ignored; vanilla interpolates by
        // the delta and hits fluids when the flag is true.
        return world.method_17742(new class_3959(start, end, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
    }

    /** Stand-in helper: the resolved plain string of a text (custom names are saved as plain text). */
    static String textString(class_2561 text) { return text == null ? "" : text.getString(); }

    // ActionResult interact(PlayerEntity,Hand): plain entities do nothing
    public class_1269 method_5688(class_1657 p0, class_1268 p1) { return class_1269.field_5811; }

    // ServerCommandSource getCommandSource(): at this entity, with permission level 2 (4 for the console's operator)
    public class_2168 method_5671() {
        // Vanilla passes the entity's permission level, 0 for a plain entity, plus its rotation
        // and display name; here every entity gets level 2.
        return new class_2168(this, method_19538(), world instanceof class_3218 w ? w : null, 2,
                textString(method_5477()), method_5682(), this);
    }

    // void sendMessage(Text)
    @Override
    public void method_43496(class_2561 p0) {}

    // ---- NBT ----

    // NbtCompound writeNbt(NbtCompound)
    public class_2487 method_5647(class_2487 p0) {
        p0.method_10566("Pos", doubles(x, y, z));
        p0.method_10566("Motion", doubles(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        class_2499 rotation = new class_2499();
        rotation.add(class_2494.method_23244(yaw));
        rotation.add(class_2494.method_23244(pitch));
        p0.method_10566("Rotation", rotation);
        p0.method_10548("FallDistance", field_6017);
        p0.method_10569("Fire", fireTicks);
        p0.method_10556("OnGround", onGround);
        p0.method_10556("Invulnerable", invulnerable);
        p0.method_25927("UUID", uuid);
        if (customName != null) p0.method_10582("CustomName", textString(customName));
        if (customNameVisible) p0.method_10556("CustomNameVisible", true);
        if (silent) p0.method_10556("Silent", true);
        if (noGravity) p0.method_10556("NoGravity", true);
        if (glowing) p0.method_10556("Glowing", true);
        if (!commandTags.isEmpty()) {
            class_2499 tags = new class_2499();
            for (String t : commandTags) tags.add(class_2519.method_23256(t));
            p0.method_10566("Tags", tags);
        }
        // Vanilla also writes Air and the passengers; this stub writes neither.
        method_5652(p0);
        return p0;
    }

    // boolean saveNbt(NbtCompound): with the type id, as a level saves an entity
    public boolean method_5662(class_2487 p0) {
        // Vanilla refuses an entity that rides a vehicle and still saves one removed for a reason
        // that allows saving, such as unloading to a chunk; here any removal refuses.
        if (removalReason != null || !type.method_5893()) return false;
        p0.method_10582("id", class_1299.method_5890(type).toString());
        method_5647(p0);
        return true;
    }

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(class_2489.method_23241(v));
        return list;
    }

    // void readNbt(NbtCompound)
    public void method_5651(class_2487 p0) {
        class_2499 pos = p0.method_10554("Pos", 6);
        class_2499 motion = p0.method_10554("Motion", 6);
        class_2499 rotation = p0.method_10554("Rotation", 5);
        // Vanilla zeroes any motion component above 10 in size and clamps the position; here the
        // values are taken as saved.
        if (motion.size() == 3) velocity = new class_243(motion.method_10611(0), motion.method_10611(1), motion.method_10611(2));
        if (pos.size() == 3) method_5814(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
        if (rotation.size() == 2) { method_36456(rotation.method_10604(0)); method_36457(rotation.method_10604(1)); }
        field_6017 = p0.method_10583("FallDistance");
        // With no Fire key vanilla reads 0; this stub keeps the current fire ticks, which are -1
        // for a new entity.
        fireTicks = p0.method_10545("Fire") ? p0.method_10550("Fire") : fireTicks;
        onGround = p0.method_10577("OnGround");
        invulnerable = p0.method_10577("Invulnerable");
        if (p0.method_25928("UUID")) uuid = p0.method_25926("UUID");
        if (p0.method_10573("CustomName", 8)) customName = class_2561.method_43470(p0.method_10558("CustomName"));
        customNameVisible = p0.method_10577("CustomNameVisible");
        silent = p0.method_10577("Silent");
        noGravity = p0.method_10577("NoGravity");
        glowing = p0.method_10577("Glowing");
        if (p0.method_10573("Tags", 9)) {
            commandTags.clear();
            class_2499 tags = p0.method_10554("Tags", 8);
            for (int i = 0; i < tags.size(); i++) commandTags.add(tags.method_10608(i));
        }
        method_5749(p0);
    }

    // void writeCustomDataToNbt(NbtCompound)
    public void method_5652(class_2487 p0) {}
    // void readCustomDataFromNbt(NbtCompound)
    public void method_5749(class_2487 p0) {}

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]",
                getClass().isAnonymousClass() ? getClass().getSuperclass().getSimpleName() : getClass().getSimpleName(),
                customName != null ? customName : class_1299.method_5890(type), id, x, y, z);
    }

    /** Stand-in for net.minecraft.entity.Entity$RemovalReason. */
    public enum class_5529 {
        // KILLED
        field_26998(true),
        // DISCARDED
        field_26999(true),
        // UNLOADED_TO_CHUNK
        field_27000(false),
        // UNLOADED_WITH_PLAYER
        field_27001(false),
        // CHANGED_DIMENSION
        field_27002(false);

        /**
         * Vanilla's removal reasons also carry a shouldSave flag, which this stub lacks.
         */
        private final boolean destroy;

        class_5529(boolean destroy) { this.destroy = destroy; }

        // boolean shouldDestroy()
        public boolean method_31486() { return destroy; }
    }
}
