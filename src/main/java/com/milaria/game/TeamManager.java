/*
 * Keeps the game's team membership in two maps: a list of player UUIDs for each team, and a
 * reverse index from UUID to team. Each assignment is also mirrored onto server scoreboard teams
 * named with the aimod_ prefix, so name colors follow the team. assignTeams resets both maps, then
 * sends every player through addPlayerToTeam, which also writes the team into the player's
 * PlayerData and sends a chat notice. The query methods read the same maps, together with
 * GameManager's PlayerData, to answer liveness and score questions. getInstance hands out one
 * shared instance.
 */
package com.milaria.game;

import com.milaria.AiMod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * 队伍管理器
 * <p>负责管理游戏中的队伍系统，包括队伍分配、成员管理、分数统计和计分板队伍的创建与维护。</p>
 * <p>计分板队伍（{@code aimod_red} 等）用于设置玩家名称颜色和队伍显示名称。</p>
 */
public class TeamManager {

    private static final String TEAM_PREFIX = "aimod_";

    private static TeamManager instance;

    /**
     * Holds one list for every TeamType from construction and again after each reset, so
     * teams.get(type) in addPlayerToTeam finds a list once reset has finished.
     */
    private final Map<TeamType, List<UUID>> teams = new ConcurrentHashMap<>();
    /**
     * Reverse index of teams. addPlayerToTeam keeps each UUID in at most one team list by removing
     * it from the old list before adding it to the new one.
     */
    private final Map<UUID, TeamType> playerTeams = new ConcurrentHashMap<>();

    private TeamManager() {
        for (TeamType type : TeamType.values()) {
            teams.put(type, new CopyOnWriteArrayList<>());
        }
    }

    /**
     * 获取单例实例
     * @return TeamManager实例
     */
    public static synchronized TeamManager getInstance() {
        if (instance == null) {
            instance = new TeamManager();
        }
        return instance;
    }

    /**
     * 重置所有队伍数据
     */
    public void reset() {
        // Clearing and refilling with fresh lists drops every membership at once. Scoreboard teams
        // are left as they are and are only cleared for a player when that player is reassigned.
        teams.clear();
        playerTeams.clear();
        for (TeamType type : TeamType.values()) {
            teams.put(type, new CopyOnWriteArrayList<>());
        }
    }

    // ==================== 计分板队伍管理 ====================

    /**
     * 获取队伍在计分板中的名称
     * @param teamType 队伍类型
     * @return 计分板队伍名称
     */
    private String getScoreboardTeamName(TeamType teamType) {
        // Example: BLUE gives aimod_blue. The same name is used for lookup, creation and removal,
        // so all three agree.
        return TEAM_PREFIX + teamType.name().toLowerCase();
    }

    /**
     * 获取或创建计分板队伍
     * <p>新建的队伍会设置队伍颜色（影响玩家名称颜色）和显示名称。</p>
     *
     * @param scoreboard 服务器计分板
     * @param teamType 队伍类型
     * @return 计分板队伍对象
     */
    private class_268 getOrCreateScoreboardTeam(class_269 scoreboard, TeamType teamType) {
        String teamName = getScoreboardTeamName(teamType);
        class_268 team = scoreboard.method_1153(teamName);

        // Color and display name are set only when the team is first created; a scoreboard team
        // that already exists keeps its current settings.
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            // 设置队伍颜色，影响玩家名称颜色
            team.method_1141(teamType.getChatColor());
            // 设置队伍显示名称
            team.method_1137(class_2561.method_43470(teamType.getDisplayName()));
        }

        return team;
    }

    /**
     * 将玩家从所有计分板队伍中移除
     * <p>确保玩家不会同时属于多个计分板队伍</p>
     *
     * @param player 要移除的玩家
     */
    private void clearScoreboardTeams(class_3222 player) {
        MinecraftServer server = GameManager.getInstance().getServer();
        // Without a server there is no scoreboard, so scoreboard teams are left untouched.
        if (server == null) return;

        class_269 scoreboard = server.method_3845();
        // Only the five prefixed teams are checked; membership in any other scoreboard team is
        // left alone.
        for (TeamType type : TeamType.values()) {
            class_268 team = scoreboard.method_1153(getScoreboardTeamName(type));
            if (team != null && team.method_1204().contains(player.method_5820())) {
                scoreboard.method_1157(player.method_5820(), team);
            }
        }
    }

    // ==================== 队伍分配 ====================

    /**
     * 自动分配队伍
     * <p>当玩家数≤8时只分配红、蓝、绿、黄四队；否则分配全部五队</p>
     *
     * @param players 参与游戏的玩家列表
     */
    public void assignTeams(List<class_3222> players) {
        // Every earlier assignment is dropped first, so a player missing from the list ends up
        // with no team in the maps.
        reset();

        if (players.isEmpty()) return;

        int playerCount = players.size();

        List<TeamType> activeTeams = new ArrayList<>();
        // Example: 6 players use four teams and 9 players use all five. Unused teams keep empty
        // lists and are therefore skipped by getHighestScoreTeam.
        if (playerCount <= 8) {
            activeTeams.add(TeamType.RED);
            activeTeams.add(TeamType.BLUE);
            activeTeams.add(TeamType.GREEN);
            activeTeams.add(TeamType.YELLOW);
        } else {
            activeTeams.addAll(Arrays.asList(TeamType.values()));
        }

        // Shuffling a copy randomizes membership without reordering the caller's list.
        List<class_3222> shuffled = new ArrayList<>(players);
        Collections.shuffle(shuffled);

        int teamCount = activeTeams.size();
        // The first remainder teams get one extra player. Example: 7 players over 4 teams gives
        // base 1 and remainder 3, so RED, BLUE and GREEN get 2 each and YELLOW gets 1, placing all
        // 7.
        int basePerTeam = playerCount / teamCount;
        int remainder = playerCount % teamCount;

        int index = 0;
        for (int t = 0; t < teamCount; t++) {
            TeamType team = activeTeams.get(t);
            int count = basePerTeam + (t < remainder ? 1 : 0);
            // The counts sum to playerCount, so the index check only guards the end of the
            // shuffled list.
            for (int i = 0; i < count && index < shuffled.size(); i++) {
                class_3222 player = shuffled.get(index++);
                addPlayerToTeam(player, team);
            }
        }

        AiMod.LOGGER.info("队伍分配完成: {} 玩家分配到 {} 个队伍", playerCount, teamCount);
    }

    /**
     * 将玩家添加到指定队伍
     * <p>同时更新内部 Map 和计分板队伍</p>
     *
     * @param player 要添加的玩家
     * @param team 目标队伍
     */
    public void addPlayerToTeam(class_3222 player, TeamType team) {
        // Removing the player from the previous list first keeps each UUID in one team list;
        // reassigning to the same team removes and re-adds the player.
        TeamType oldTeam = playerTeams.get(player.method_5667());
        if (oldTeam != null) {
            teams.get(oldTeam).remove(player.method_5667());
        }

        // Scoreboard memberships are cleared separately from the maps, so a prefixed team left
        // over from before a reset is removed too.
        clearScoreboardTeams(player);

        teams.get(team).add(player.method_5667());
        playerTeams.put(player.method_5667(), team);

        // A player with no PlayerData still joins the maps and the scoreboard team; only the
        // PlayerData copy of the team is skipped.
        PlayerData data = GameManager.getInstance().getPlayerData(player);
        if (data != null) {
            data.setTeam(team);
        }

        MinecraftServer mcServer = GameManager.getInstance().getServer();
        if (mcServer != null) {
            class_269 scoreboard = mcServer.method_3845();
            class_268 scoreboardTeam = getOrCreateScoreboardTeam(scoreboard, team);
            scoreboard.method_1172(player.method_5820(), scoreboardTeam);
        }

        player.method_64398(class_2561.method_43470("§a你被分配到 " + team.getDisplayName()));
    }

    // ==================== 查询方法 ====================

    /**
     * 获取玩家所属队伍
     * @param player 要查询的玩家
     * @return 玩家所属的队伍类型，如果不存在则返回null
     */
    public TeamType getTeam(class_3222 player) {
        // Returns null for anyone not assigned since the last reset.
        return playerTeams.get(player.method_5667());
    }

    /**
     * 获取指定队伍的所有成员UUID列表
     * @param team 队伍类型
     * @return 该队伍的成员UUID列表
     */
    public List<UUID> getTeamMembers(TeamType team) {
        // Returns the stored list itself, so callers see later changes; a type with no entry gives
        // an empty list.
        return teams.getOrDefault(team, Collections.emptyList());
    }

    /**
     * 检查队伍是否还有存活玩家
     * @param team 要检查的队伍
     * @return 如果队伍还有存活玩家返回true，否则返回false
     */
    public boolean hasAlivePlayers(TeamType team) {
        // Members without PlayerData count as not alive, so a team made only of such members
        // reports false.
        for (UUID uuid : getTeamMembers(team)) {
            PlayerData data = GameManager.getInstance().getPlayerDataMap().get(uuid);
            if (data != null && !data.isPermanentlyEliminated()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取队伍总积分（所有成员积分之和）
     * @param team 队伍类型
     * @return 队伍总积分
     */
    public int getTeamScore(TeamType team) {
        int total = 0;
        // Members without PlayerData add nothing. Example: scores 5 and 3 plus one missing entry
        // give 8.
        for (UUID uuid : getTeamMembers(team)) {
            PlayerData data = GameManager.getInstance().getPlayerDataMap().get(uuid);
            if (data != null) {
                total += data.getScore();
            }
        }
        return total;
    }

    /**
     * 获取总积分最高的队伍
     * @return 总积分最高的队伍类型
     */
    public TeamType getHighestScoreTeam() {
        TeamType highestTeam = null;
        int maxScore = Integer.MIN_VALUE;

        // Teams with no members are skipped, so a team not used in this game never wins. On a tie
        // the earlier constant wins because the comparison is strict.
        for (TeamType team : TeamType.values()) {
            if (getTeamMembers(team).isEmpty()) continue;
            int score = getTeamScore(team);
            if (score > maxScore) {
                maxScore = score;
                highestTeam = team;
            }
        }

        // Stays null when every team is empty, for example before the first assignment.
        return highestTeam;
    }

    /**
     * 获取所有队伍映射
     * @return 队伍到成员列表的映射
     */
    public Map<TeamType, List<UUID>> getTeams() {
        return teams;
    }

    /**
     * 获取玩家队伍映射
     * @return 玩家UUID到队伍类型的映射
     */
    public Map<UUID, TeamType> getPlayerTeams() {
        return playerTeams;
    }
}
