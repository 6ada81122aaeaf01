/*
 * Adjusts PlayerData scores for kills and deaths. A kill on another team gives the killer 3 points
 * and flags the victim for RespawnManager's apple roll, while each death costs 1 point. Scores
 * feed the revive rules: 17 points is the threshold checked here and in RespawnManager before an
 * eliminated teammate may be revived. All data is read through the GameManager and TeamManager
 * singletons.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ScoreManager {

    private static ScoreManager instance;

    private ScoreManager() {}

    public static synchronized ScoreManager getInstance() {
        if (instance == null) instance = new ScoreManager();
        return instance;
    }

    // 玩家击杀 +3分（仅敌对队伍，同队友不计分）
    public void onPlayerKill(class_3222 killer, class_3222 victim) {
        PlayerData killerData = GameManager.getInstance().getPlayerData(killer);
        PlayerData victimData = GameManager.getInstance().getPlayerData(victim);
        if (killerData == null || victimData == null) return;

        // 同队友击杀不计分
        if (killerData.getTeam() == victimData.getTeam()) {
            AiMod.LOGGER.warn("同队击杀不计算积分: {} -> {}", 
                killer.method_5477().getString(), victim.method_5477().getString());
            return;
        }

        // 标记受害者为被玩家击杀，有机会获得附魔金苹果
        victimData.setWasKilledByPlayer(true);

        // 击杀者获得3点积分
        killerData.addScore(3);
        killerData.addKill();

        ExperienceManager.getInstance().onPlayerKill(killer, victim);

        killer.method_64398(class_2561.method_43470("§a击杀成功！+3分，当前积分: " + killerData.getScore()));
        AiMod.LOGGER.info("玩家 {} 击杀 {}，当前积分: {}", 
            killer.method_5477().getString(), victim.method_5477().getString(), killerData.getScore());

        // 检查是否有队友可以复活（-10积分）
        checkReviveOpportunities(killer);
    }

    // 玩家死亡 -1分
    public void onPlayerDeath(class_3222 player) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null) return;
        // Same -1 as onRuleDeath; only the log text differs.
        data.addScore(-1);
        AiMod.LOGGER.info("玩家 {} 死亡，当前积分: {}", 
            player.method_5477().getString(), data.getScore());
    }

    // 规则死亡 -1分
    public void onRuleDeath(class_3222 player) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null) return;
        data.addScore(-1);
        AiMod.LOGGER.info("玩家 {} 规则死亡，当前积分: {}", 
            player.method_5477().getString(), data.getScore());
    }

    // 检查复活机会（同队有永久淘汰的队友时提示）
    private void checkReviveOpportunities(class_3222 player) {
        // Sends a message but changes no state; the same test as canReviveTeammate, with a message
        // instead of a return value.
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null || data.getScore() < 17) return;

        TeamType team = data.getTeam();
        boolean hasEliminatedTeammate = false;
        
        // 检查同队伍是否有永久淘汰的队友
        for (UUID memberId : TeamManager.getInstance().getTeamMembers(team)) {
            PlayerData memberData = GameManager.getInstance().getPlayerDataMap().get(memberId);
            if (memberData != null && memberData.isPermanentlyEliminated()) {
                hasEliminatedTeammate = true;
                break;
            }
        }

        if (hasEliminatedTeammate) {
            player.method_64398(class_2561.method_43470("§e你有足够的积分（" + data.getScore() + "）复活队友！使用 /revive 查看可复活的队友。"));
        }
    }

    // 是否可以复活队友
    public boolean canReviveTeammate(class_3222 player) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data == null || data.getScore() < 17) return false;

        TeamType team = data.getTeam();
        for (UUID memberId : TeamManager.getInstance().getTeamMembers(team)) {
            PlayerData memberData = GameManager.getInstance().getPlayerDataMap().get(memberId);
            if (memberData != null && memberData.isPermanentlyEliminated()) {
                return true;
            }
        }
        return false;
    }

    public int getPlayerScore(class_3222 player) {
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        return data != null ? data.getScore() : 0;
    }

    public int getTeamScore(TeamType team) {
        // 使用队伍管理器获取队伍分数
        return TeamManager.getInstance().getTeamScore(team);
    }
}
