/*
 * Registers three command trees (game, team and revive) through one registration callback, and
 * turns each command into calls on the GameManager, TeamManager, RespawnManager and ModNetworking
 * singletons. Each executor answers the command source with a colored text message and returns 1
 * on success or 0 after sending an error. The whole game tree and the team auto subcommand are
 * gated by a method_9259(2) check on the source; the other commands carry no requires predicate.
 * No state is kept in this class: all game, team and score data is read from or written to the
 * singletons.
 */
package com.milaria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.milaria.game.GameManager;
import com.milaria.game.PlayerData;
import com.milaria.game.RespawnManager;
import com.milaria.game.TeamManager;
import com.milaria.game.TeamType;
import com.milaria.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ModCommands {
    
    /**
     * The callback does the actual registering, so this must run before the registration event
     * fires; each time the event fires, all three trees are added to the dispatcher it passes in.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerGameCommands(dispatcher);
            registerTeamCommands(dispatcher);
            registerReviveCommands(dispatcher);
        });
    }
    
    private static void registerGameCommands(CommandDispatcher<class_2168> dispatcher) {
        // The requires predicate sits on the root literal, so start, stop and status all inherit
        // the same method_9259(2) check without repeating it.
        dispatcher.register(class_2170.method_9247("game")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("start")
                .executes(context -> {
                    // The game is started at the method_24515 position of the player taken from
                    // the source, so where the command is issued decides the game center.
                    class_3222 player = context.getSource().method_9207();
                    GameManager.getInstance().startGame(player.method_24515());
                    context.getSource().method_9226(() -> class_2561.method_43470("§a游戏开始！"), true);
                    return 1;
                }))
            .then(class_2170.method_9247("stop")
                .executes(context -> {
                    GameManager.getInstance().stopGame();
                    context.getSource().method_9226(() -> class_2561.method_43470("§c游戏已停止。"), true);
                    return 1;
                }))
            .then(class_2170.method_9247("status")
                .executes(context -> {
                    GameManager gm = GameManager.getInstance();
                    // Status returns 1 even when no game runs; only the message differs, so
                    // callers cannot tell the two cases apart by the result.
                    if (!gm.isGameRunning()) {
                        context.getSource().method_9226(() -> class_2561.method_43470("§e当前没有进行中的游戏。"), false);
                        return 1;
                    }
                    // The manager values are divided by 20 with integer division to print whole
                    // seconds, which truncates: 59 shows as 2 seconds and 19 shows as 0.
                    long remainingPrepare = gm.getRemainingPrepareTime() / 20;
                    long remainingShrink = gm.getRemainingShrinkTime() / 20;
                    long remainingGame = gm.getRemainingGameTime() / 20;
                    double radius = gm.getCurrentRadius();
                    
                    // The radius is formatted to one decimal place, so 123.456 prints as 123.5.
                    context.getSource().method_9226(() -> class_2561.method_43470(
                        "§6=== 游戏状态 ===\n" +
                        "§e准备时间剩余: " + remainingPrepare + " 秒\n" +
                        "§e收缩时间剩余: " + remainingShrink + " 秒\n" +
                        "§e游戏总时间剩余: " + remainingGame + " 秒\n" +
                        "§e当前结界半径: " + String.format("%.1f", radius) + " 格"),
                        false);
                    return 1;
                }))
        );
    }
    
    private static void registerTeamCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("team")
            .then(class_2170.method_9247("join")
                .then(class_2170.method_9244("team", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Suggestions are the lower-cased enum constant names, while execution
                        // upper-cases the typed word, so any casing of a constant name resolves to
                        // the same team.
                        for (TeamType type : TeamType.values()) {
                            builder.suggest(type.name().toLowerCase());
                        }
                        return builder.buildFuture();
                    })
                    .executes(context -> {
                        class_3222 player = context.getSource().method_9207();
                        String teamName = StringArgumentType.getString(context, "team").toUpperCase();
                        try {
                            // valueOf throws IllegalArgumentException for a word that matches no
                            // constant; the catch below turns that into an error message and a
                            // result of 0 instead of a failed command.
                            TeamType team = TeamType.valueOf(teamName);
                            TeamManager.getInstance().addPlayerToTeam(player, team);
                            context.getSource().method_9226(() -> 
                                class_2561.method_43470("§a已加入 " + team.getDisplayName()), false);
                            return 1;
                        } catch (IllegalArgumentException e) {
                            context.getSource().method_9213(
                                class_2561.method_43470("§c无效的队伍名称！可用: red, blue, green, yellow, white"));
                            return 0;
                        }
                    })))
            .then(class_2170.method_9247("list")
                .executes(context -> {
                    // Teams with no members are left out entirely. A member that method_14602
                    // cannot find online is skipped in the lines, but the header count still uses
                    // members.size(), so a team of 3 with one offline member shows 3 with two
                    // names.
                    StringBuilder sb = new StringBuilder("§6=== 队伍列表 ===\n");
                    for (TeamType team : TeamType.values()) {
                        List<UUID> members = TeamManager.getInstance().getTeamMembers(team);
                        if (!members.isEmpty()) {
                            sb.append("§e").append(team.getDisplayName())
                              .append(" (").append(members.size()).append("人): \n");
                            for (UUID id : members) {
                                class_3222 member = context.getSource().method_9211().method_3760().method_14602(id);
                                if (member != null) {
                                    PlayerData data = GameManager.getInstance().getPlayerData(member);
                                    // A member with no PlayerData is shown as alive with a score
                                    // of 0 rather than being skipped.
                                    String status = data != null && data.isPermanentlyEliminated() ? "§c[淘汰]" : "§a[存活]";
                                    sb.append("  §7- ").append(member.method_5477().getString())
                                      .append(" ").append(status)
                                      .append(" §7积分: ").append(data != null ? data.getScore() : 0)
                                      .append("\n");
                                }
                            }
                        }
                    }
                    context.getSource().method_9226(() -> class_2561.method_43470(sb.toString()), false);
                    return 1;
                }))
            .then(class_2170.method_9247("auto")
                .requires(source -> source.method_9259(2))
                .executes(context -> {
                    // The online player list is copied into a new ArrayList, so assignTeams works
                    // on its own list rather than on the one the server holds.
                    List<class_3222> players = new ArrayList<>(
                        context.getSource().method_9211().method_3760().method_14571()
                    );
                    TeamManager.getInstance().assignTeams(players);
                    context.getSource().method_9226(() -> 
                        class_2561.method_43470("§a已自动分配所有玩家到队伍！"), true);
                    return 1;
                }))
            .then(class_2170.method_9247("gui")
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    // Nothing is sent back to the source here; the only effect is the packet sent
                    // by ModNetworking to this player.
                    ModNetworking.sendOpenTeamSelectionScreen(player);
                    return 1;
                }))
        );
    }
    
    private static void registerReviveCommands(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("revive")
            .executes(context -> {
                // Bare /revive only lists candidates and never revives anyone; the player argument
                // branch below does the revive, and each branch checks the 17-point threshold on
                // its own.
                class_3222 player = context.getSource().method_9207();
                PlayerData data = GameManager.getInstance().getPlayerData(player);
                
                // A missing PlayerData, or a score of 16 or less, rejects the command with 0
                // before any teammate is looked at.
                if (data == null || data.getScore() < 17) {
                    context.getSource().method_9213(
                        class_2561.method_43470("§c你需要至少17积分才能复活队友！"));
                    return 0;
                }
                
                TeamType team = data.getTeam();
                List<class_3222> eliminations = new ArrayList<>();
                // Only teammates other than the player who are permanently eliminated and
                // currently online are offered for revival.
                for (UUID memberId : TeamManager.getInstance().getTeamMembers(team)) {
                    // Elimination state is read from the PlayerData map by UUID, and presence is
                    // then checked with method_14602, so an eliminated teammate who is offline
                    // never appears in the list.
                    PlayerData memberData = GameManager.getInstance().getPlayerDataMap().get(memberId);
                    if (memberData != null && memberData.isPermanentlyEliminated() && !memberId.equals(player.method_5667())) {
                        class_3222 member = context.getSource().method_9211().method_3760().method_14602(memberId);
                        if (member != null) {
                            eliminations.add(member);
                        }
                    }
                }
                
                if (eliminations.isEmpty()) {
                    context.getSource().method_9213(
                        class_2561.method_43470("§c没有可被复活的队友！"));
                    return 0;
                }
                
                context.getSource().method_9226(() -> 
                    class_2561.method_43470("§e可复活的队友:"), false);
                for (int i = 0; i < eliminations.size(); i++) {
                    class_3222 target = eliminations.get(i);
                    // The loop counter is copied into an effectively final local because the
                    // message lambda cannot capture i, which changes each pass.
                    int index = i;
                    context.getSource().method_9226(() -> 
                        class_2561.method_43470("§7[" + (index + 1) + "] §a" + target.method_5477().getString() + " §7- 使用 /revive " + target.method_5477().getString()), false
                    );
                }
                // Returns 1 after printing the list, even though no revive took place.
                return 1;
            })
            .then(class_2170.method_9244("player", class_2186.method_9305())
                .executes(context -> {
                    class_3222 player = context.getSource().method_9207();
                    class_3222 target;
                    try {
                        // Any exception while resolving the argument, including a name that
                        // matches no one, is turned into a not-found message and a result of 0.
                        target = class_2186.method_9315(context, "player");
                    } catch (Exception e) {
                        context.getSource().method_9213(
                            class_2561.method_43470("§c找不到该玩家！"));
                        return 0;
                    }
                    
                    PlayerData data = GameManager.getInstance().getPlayerData(player);
                    PlayerData targetData = GameManager.getInstance().getPlayerData(target);
                    
                    // The checks run in a fixed order: the reviver's score, then the target's
                    // elimination, then a shared team with someone else. The revive runs only if all
                    // three pass.
                    if (data == null || data.getScore() < 17) {
                        context.getSource().method_9213(
                            class_2561.method_43470("§c你需要至少17积分才能复活队友！"));
                        return 0;
                    }
                    
                    if (targetData == null || !targetData.isPermanentlyEliminated()) {
                        context.getSource().method_9213(
                            class_2561.method_43470("§c该玩家没有被淘汰！"));
                        return 0;
                    }
                    
                    // Self-revival is rejected by reference identity of the two player objects.
                    // Teams are compared with !=, which is enough for enum constants.
                    if (target == player || data.getTeam() != targetData.getTeam()) {
                        context.getSource().method_9213(
                            class_2561.method_43470("§c只能复活同队队友！"));
                        return 0;
                    }
                    
                    // All validation is done above; reviveByTeammate receives the target first and
                    // the reviver second.
                    RespawnManager.getInstance().reviveByTeammate(target, player);
                    context.getSource().method_9226(() -> 
                        class_2561.method_43470("§a成功复活队友 " + target.method_5477().getString() + "！"), true);
                    return 1;
                })));
    }
}
