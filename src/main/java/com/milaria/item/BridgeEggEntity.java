/*
 * Makes a thrown projectile lay a bridge in the owner's team wool colour. While it flies, each
 * server tick generateTrailWool fills in the path from the last recorded position to the current
 * one, queuing a row three blocks wide for every half block travelled. placeDelayedWool drains
 * that queue slowly, one block at a time behind a countdown. On a block or entity hit, the rest of
 * the queue is placed at once, a 5x5 pad with a 3x3 layer beneath is built, and method_31472 is
 * called. Wool goes only into air or fluid, and only while a game runs and the owning player has a
 * team.
 */
package com.milaria.item;

import com.milaria.game.GameManager;
import com.milaria.game.PlayerData;
import com.milaria.game.TeamType;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class BridgeEggEntity extends class_3857 {

    /**
     * Start of the segment the next trail update fills in. It is null until the first update,
     * which only records a position.
     */
    private class_243 lastTrailPos = null;
    /**
     * Number of ticks an entry waits at the head of the queue before it is placed.
     */
    private static final int DELAY_TICKS = 4;

    /**
     * Trail blocks in the order generateTrailWool produced them. Duplicates are allowed: once the
     * first copy is placed the spot holds wool, not air or fluid, so any repeat is skipped.
     */
    private Deque<PendingWool> pendingQueue = new ArrayDeque<>();

    /**
     * Set by either hit handler; once it is true, ticks stop adding trail entries.
     */
    private boolean hasLanded = false;

    /**
     * Two-argument form, used as the factory by the entity type registered in ModItems.
     */
    public BridgeEggEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Used by BridgeEggItem; the thrower becomes the owner, whose team later picks the wool.
     */
    public BridgeEggEntity(class_3218 world, class_1309 owner) {
        super(ModItems.BRIDGE_EGG_ENTITY, owner, world, new class_1799(ModItems.BRIDGE_EGG));
    }

    public BridgeEggEntity(class_3218 world, double x, double y, double z) {
        super(ModItems.BRIDGE_EGG_ENTITY, x, y, z, world, new class_1799(ModItems.BRIDGE_EGG));
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.BRIDGE_EGG;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_73183().method_8608() && this.method_73183() instanceof class_3218 serverWorld) {
            placeDelayedWool(serverWorld);
            if (!hasLanded) {
                placeTrailWool(serverWorld);
            }
        }
    }

    /**
     * Only the head entry counts down, so entries are placed strictly one after another. With
     * DELAY_TICKS 4 the head goes 4, 3, 2, 1, 0 over four ticks and is placed on the fifth; the
     * next entry then starts its own wait. A skipped entry costs no tick, and the loop moves
     * straight on to the next one.
     */
    private void placeDelayedWool(class_3218 world) {
        while (!pendingQueue.isEmpty()) {
            PendingWool pw = pendingQueue.peekFirst();
            if (pw.ticksRemaining > 0) {
                pw.ticksRemaining--;
                break;
            }
            pendingQueue.pollFirst();
            // Only air or fluid is replaced; any other block is left alone
            if (!world.method_8320(pw.pos).method_26215() &&
                world.method_8320(pw.pos).method_26227().method_15769()) {
                continue;
            }
            world.method_8652(pw.pos, pw.woolBlock.method_9564(), 3);
            break;
        }
    }

private void placeTrailWool(class_3218 world) {
    // A non-player owner, no running game or no team means no trail at all, the same gate
    // spawnBridgeWool uses.
    if (!(this.method_24921() instanceof class_3222 player)) return;
    if (!GameManager.getInstance().isGameRunning()) return;

    PlayerData data = GameManager.getInstance().getPlayerData(player);
    if (data == null || data.getTeam() == null) return;

    TeamType team = data.getTeam();
    class_2248 woolBlock = getWoolBlock(team);

    class_243 currentPos = this.method_73189();

    // Trail updates begin only once field_6012 exceeds 2, and the first of them just records
    // lastTrailPos.
    if (this.field_6012 > 2) {
        generateTrailWool(world, currentPos, woolBlock);
    }
}

/**
 * Fills the straight segment from lastTrailPos to currentPos in steps of at most half a block. For
 * a move of 1.2, steps = ceil(1.2 / 0.5) = 3 with t = 1/3, 2/3 and 1, so the start point, already
 * covered as the previous t = 1, is not queued again. Moves under 0.1 return without advancing
 * lastTrailPos, so small moves add up until they pass that threshold.
 */
private void generateTrailWool(class_3218 world, class_243 currentPos, class_2248 woolBlock) {
    if (lastTrailPos == null) {
        lastTrailPos = currentPos;
        return;
    }

    double dist = lastTrailPos.method_1022(currentPos);
    if (dist < 0.1) return;

    double stepSize = 0.5;

    int steps = (int)Math.ceil(dist / stepSize);

    for (int i = 1; i <= steps; i++) {
        double t = (double)i / steps;
        double x = lastTrailPos.field_1352 + (currentPos.field_1352 - lastTrailPos.field_1352) * t;
        double y = lastTrailPos.field_1351 + (currentPos.field_1351 - lastTrailPos.field_1351) * t;
        double z = lastTrailPos.field_1350 + (currentPos.field_1350 - lastTrailPos.field_1350) * t;
        // Flooring maps each sample to the block containing it, so several samples can fall in one
        // block.
        class_2338 center = new class_2338((int)Math.floor(x), (int)Math.floor(y), (int)Math.floor(z));

        addPendingWool(world, center, woolBlock);

        // Side blocks go across the horizontal direction of travel. Moving mostly along x widens
        // on z; otherwise, including a tie or a straight vertical fall, it widens on x.
        class_243 motion = currentPos.method_1020(lastTrailPos);
        if (Math.abs(motion.field_1352) > Math.abs(motion.field_1350)) {
            addPendingWool(world, center.method_10069(0, 0, 1), woolBlock);
            addPendingWool(world, center.method_10069(0, 0, -1), woolBlock);
        } else {
            addPendingWool(world, center.method_10069(1, 0, 0), woolBlock);
            addPendingWool(world, center.method_10069(-1, 0, 0), woolBlock);
        }
    }

    lastTrailPos = currentPos;
}

    private void addPendingWool(class_3218 world, class_2338 pos, class_2248 woolBlock) {
        pendingQueue.addLast(new PendingWool(pos, woolBlock, DELAY_TICKS));
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);

        hasLanded = true;

        if (!this.method_73183().method_8608() && this.method_73183() instanceof class_3218 serverWorld) {
            while (!pendingQueue.isEmpty()) {
                PendingWool pw = pendingQueue.pollFirst();
                if (!serverWorld.method_8320(pw.pos).method_26215() &&
                    serverWorld.method_8320(pw.pos).method_26227().method_15769()) {
                    continue;
                }
                serverWorld.method_8652(pw.pos, pw.woolBlock.method_9564(), 3);
            }

            // The pad is centred on the neighbour of the hit block on the struck face.
            spawnBridgeWool(serverWorld, blockHitResult.method_17777(), blockHitResult.method_17780());
        }
        // Called outside the server check, so it runs on every side.
        this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);

        hasLanded = true;

        if (!this.method_73183().method_8608() && this.method_73183() instanceof class_3218 serverWorld) {
            while (!pendingQueue.isEmpty()) {
                PendingWool pw = pendingQueue.pollFirst();
                if (!serverWorld.method_8320(pw.pos).method_26215() &&
                    serverWorld.method_8320(pw.pos).method_26227().method_15769()) {
                    continue;
                }
                serverWorld.method_8652(pw.pos, pw.woolBlock.method_9564(), 3);
            }
            class_2338 pos = entityHitResult.method_17782().method_24515();
            spawnBridgeWool(serverWorld, pos, class_2350.field_11036);
        }
        this.method_31472();
    }

    /**
     * Fills 25 spots in a 5x5 square at the centre's level, then 9 in a 3x3 square one level
     * below. Each spot is filled only if it is air or holds fluid, the queue's rule written the
     * other way round.
     */
    private void spawnBridgeWool(class_3218 world, class_2338 hitPos, class_2350 hitDirection) {
        if (!(this.method_24921() instanceof class_3222 player)) return;
        if (!GameManager.getInstance().isGameRunning()) return;

        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null || data.getTeam() == null) return;

        TeamType team = data.getTeam();
        class_2248 woolBlock = getWoolBlock(team);

        class_2338 centerPos = hitPos.method_10093(hitDirection);

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                class_2338 targetPos = centerPos.method_10069(dx, 0, dz);
                if (world.method_8320(targetPos).method_26215() ||
                    !world.method_8320(targetPos).method_26227().method_15769()) {
                    world.method_8652(targetPos, woolBlock.method_9564(), 3);
                }
            }
        }

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 belowPos = centerPos.method_10069(dx, -1, dz);
                if (world.method_8320(belowPos).method_26215() ||
                    !world.method_8320(belowPos).method_26227().method_15769()) {
                    world.method_8652(belowPos, woolBlock.method_9564(), 3);
                }
            }
        }
    }

    /**
     * The switch has no default, so it must cover every TeamType constant; adding a team without a
     * case here stops compilation.
     */
    private class_2248 getWoolBlock(TeamType team) {
        return switch (team) {
            case RED -> class_2246.field_10314;
            case BLUE -> class_2246.field_10514;
            case GREEN -> class_2246.field_10170;
            case YELLOW -> class_2246.field_10490;
            case WHITE -> class_2246.field_10446;
        };
    }

    /**
     * Mutable entry: placeDelayedWool decrements ticksRemaining in place.
     */
    private static class PendingWool {
        class_2338 pos;
        class_2248 woolBlock;
        int ticksRemaining;

        PendingWool(class_2338 pos, class_2248 woolBlock, int ticksRemaining) {
            this.pos = pos;
            this.woolBlock = woolBlock;
            this.ticksRemaining = ticksRemaining;
        }
    }
}
