/*
 * Hands out and polices team wool, which is meant to live only in the offhand. tick counts calls
 * while a game runs, and every 1200 calls it tops up the offhand of each living, non-eliminated
 * online player through giveWool. giveRespawnWool instead sets a full stack when a player
 * respawns. Team color comes from TeamManager or the player's PlayerData, and every offhand change
 * is pushed to the client by syncOffhandToClient. enforceOffhandOnly and clearMainHandWool move or
 * delete wool found elsewhere, using isWool to recognize it.
 */
package com.milaria.game;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2653;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * 羊毛管理器
 * <p>负责管理游戏中的羊毛发放系统，包括定期补充和重生发放。</p>
 * <p>羊毛只能放在副手，不能拿到主手使用。</p>
 */
public class WoolManager {

    /** 羊毛补充间隔（tick），每1200 tick（60秒）补充一次 */
    private static final int WOOL_REFRESH_INTERVAL = 1200;
    /** 羊毛补充数量，每次补充30个 */
    private static final int WOOL_REFRESH_AMOUNT = 30;
    /** 副手羊毛最大持有数量 */
    private static final int WOOL_MAX_AMOUNT = 64;
    /** 重生时发放的羊毛数量，重生时给64个满组 */
    private static final int RESPAWN_WOOL_AMOUNT = 64;

    private static WoolManager instance;

    /** 羊毛补充计时器计数器 */
    private final AtomicInteger tickCounter = new AtomicInteger(0);

    /** 副手在玩家背包菜单中的槽位索引 */
    private static final int OFFHAND_MENU_SLOT = 45;

    private WoolManager() {
    }

    /**
     * 获取单例实例
     * @return WoolManager实例
     */
    public static synchronized WoolManager getInstance() {
        if (instance == null) {
            instance = new WoolManager();
        }
        return instance;
    }

    /**
     * 游戏Tick更新，处理羊毛定期补充
     * <p>每1200 tick（60秒）给所有存活玩家补充副手羊毛</p>
     *
     * @param players 玩家数据列表
     * @param serverLevel 服务器世界
     */
    public void tick(Collection<PlayerData> players, class_3218 serverLevel) {
        if (!GameManager.getInstance().isGameRunning()) {
            return;
        }

        // The counter only advances during a running game and nothing here resets it when a game
        // stops, so a new game can refill sooner than 60 seconds. Example: calls 1 through 1199 do
        // nothing, and the 1200th refills and restarts the count from 0.
        int ticks = tickCounter.incrementAndGet();
        if (ticks >= WOOL_REFRESH_INTERVAL) {
            tickCounter.set(0);
            refreshWoolForAllPlayers(serverLevel);
        }
    }

    /**
     * 为所有存活玩家补充副手羊毛
     * @param serverLevel 服务器世界
     */
    private void refreshWoolForAllPlayers(class_3218 serverLevel) {
        // Players come from the server's online list; anyone without PlayerData, dead or
        // permanently eliminated is skipped.
        for (class_3222 player : serverLevel.method_8503().method_3760().method_14571()) {
            PlayerData data = GameManager.getInstance().getPlayerData(player);
            if (data != null && !data.isDead() && !data.isPermanentlyEliminated()) {
                giveWool(player, WOOL_REFRESH_AMOUNT);
            }
        }
    }

    /**
     * 为玩家添加羊毛到副手
     * <p>副手已有同色羊毛时累加，最多64个；否则替换副手物品</p>
     *
     * @param player 玩家
     * @param amount 添加数量
     */
    public void giveWool(class_3222 player, int amount) {
        // TeamManager's map is tried first, then the PlayerData team; with neither, the call does
        // nothing.
        TeamType team = TeamManager.getInstance().getTeam(player);
        if (team == null) {
            PlayerData data = GameManager.getInstance().getPlayerData(player);
            if (data != null && data.getTeam() != null) {
                team = data.getTeam();
            } else {
                return;
            }
        }

        class_1799 currentOffhand = player.method_6079();
        class_1792 woolItem = team.getWoolItem();

        int currentAmount = 0;
        // Only wool of the player's own team color counts toward the total; anything else in the
        // offhand is replaced, not kept.
        if (!currentOffhand.method_7960() && currentOffhand.method_31574(woolItem)) {
            currentAmount = currentOffhand.method_7947();
        }

        // Capped at one stack. Example: 50 red wool plus 30 gives min(80, 64) = 64, while blue
        // wool in a red player's offhand plus 30 gives a fresh stack of 30.
        int newAmount = Math.min(currentAmount + amount, WOOL_MAX_AMOUNT);

        class_1799 woolStack = new class_1799(woolItem, newAmount);
        player.method_6122(class_1268.field_5810, woolStack);

        syncOffhandToClient(player);
    }

    /**
     * 玩家重生时发放羊毛
     * <p>发放64个满组到副手</p>
     *
     * @param player 重生的玩家
     */
    public void giveRespawnWool(class_3222 player) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        // Unlike giveWool, only the PlayerData team is consulted here.
        if (data == null || data.getTeam() == null) {
            return;
        }

        TeamType team = data.getTeam();
        class_1792 woolItem = team.getWoolItem();

        // The offhand is overwritten with 64 wool whatever it held before.
        class_1799 woolStack = new class_1799(woolItem, RESPAWN_WOOL_AMOUNT);
        player.method_6122(class_1268.field_5810, woolStack);

        syncOffhandToClient(player);
    }

    /**
     * 同步副手物品到客户端
     * @param player 玩家
     */
    private void syncOffhandToClient(class_3222 player) {
        // If the first sync throws, a single-slot packet for slot 45 of the player's own menu
        // (window id 0) is tried instead. A failure there is ignored as well.
        try {
            player.field_7498.method_7623();
            player.field_7512.method_37420();
        } catch (Exception e) {
            try {
                class_2653 packet = new class_2653(
                        0, -1, OFFHAND_MENU_SLOT, player.method_6079()
                );
                player.field_13987.method_14364(packet);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 清除玩家主手上的羊毛
     * <p>防止玩家将羊毛拿到主手使用</p>
     *
     * @param player 玩家
     */
    public void clearMainHandWool(class_3222 player) {
        class_1799 mainHand = player.method_6047();
        // Wool in the main hand is deleted, not moved to the offhand, and the menu is synced only
        // when a deletion happened.
        if (isWool(mainHand)) {
            player.method_6122(class_1268.field_5808, class_1799.field_8037);
            player.field_7498.method_7623();
        }
    }

    /**
     * 检查物品是否为羊毛（任何颜色的羊毛物品）
     *
     * @param stack 物品堆栈
     * @return 如果是羊毛则返回true
     */
    public boolean isWool(class_1799 stack) {
        // Sixteen item constants are checked; the five wool items from TeamType are among them, so
        // any team's wool counts.
        return stack.method_31574(class_1802.field_19058) || stack.method_31574(class_1802.field_19055)
                || stack.method_31574(class_1802.field_19057) || stack.method_31574(class_1802.field_19048)
                || stack.method_31574(class_1802.field_19044) || stack.method_31574(class_1802.field_19045)
                || stack.method_31574(class_1802.field_19046) || stack.method_31574(class_1802.field_19047)
                || stack.method_31574(class_1802.field_19049) || stack.method_31574(class_1802.field_19050)
                || stack.method_31574(class_1802.field_19051) || stack.method_31574(class_1802.field_19052)
                || stack.method_31574(class_1802.field_19053) || stack.method_31574(class_1802.field_19054)
                || stack.method_31574(class_1802.field_19056) || stack.method_31574(class_1802.field_19059);
    }

    /**
     * 强制所有羊毛只能在副手
     * <p>检查背包中（副手以外）的羊毛：
     * <ul>
     *   <li>如果副手不是羊毛，将该羊毛与副手物品交换</li>
     *   <li>如果副手已有同色羊毛，按容量移入副手，其余清除</li>
     *   <li>如果副手已有其他颜色羊毛，直接清除</li>
     * </ul></p>
     *
     * @param player 玩家
     */
    public void enforceOffhandOnly(class_3222 player) {
        class_1661 inv = player.method_31548();
        class_1799 offhand = player.method_6079();
        boolean changed = false;
        // Tracked locally so that once the first wool is swapped in, later wool stacks are merged
        // or deleted instead of being swapped again.
        boolean offhandIsWool = isWool(offhand);

        for (int i = 0; i < inv.method_5439(); i++) {
            // 40 是副手在背包中的索引
            if (i == 40) continue;
            class_1799 stack = inv.method_5438(i);
            if (!isWool(stack)) continue;

            // First case: wool of any color goes into the offhand and the old offhand item takes
            // its slot, so nothing is lost in the swap.
            if (!offhandIsWool) {
                class_1799 tempOffhand = offhand.method_7972();
                player.method_6122(class_1268.field_5810, stack.method_7972());
                inv.method_5447(i, tempOffhand);
                offhand = player.method_6079();
                offhandIsWool = true;
                changed = true;
            } else {
                // Same item as the offhand: move as much as fits under 64. Example: offhand 50 red
                // and slot 30 red gives canAdd 14, so 14 move and the remaining 16 are deleted
                // below.
                if (offhand.method_31574(stack.method_7909())) {
                    int canAdd = WOOL_MAX_AMOUNT - offhand.method_7947();
                    if (canAdd > 0) {
                        int toAdd = Math.min(canAdd, stack.method_7947());
                        offhand.method_7933(toAdd);
                        stack.method_7934(toAdd);
                        changed = true;
                    }
                }
                // Whatever remains, including every stack of a different color, is removed from
                // the slot.
                if (!stack.method_7960()) {
                    inv.method_5447(i, class_1799.field_8037);
                    changed = true;
                }
            }
        }

        // The sync runs once after the loop, and only if a slot or the offhand was changed.
        if (changed) {
            player.field_7498.method_7623();
            syncOffhandToClient(player);
        }
    }
}
