/*
 * Holds one player's mutable state for a single round, keyed by their UUID. GameManager creates it
 * with a team and an invulnerability end tick and uses the outside-zone marker, while other
 * managers read and update the death, respawn, score and kill fields through plain setters.
 * Nothing here is synchronized, and no field but the id is final.
 */
package com.milaria.game;

import java.util.UUID;

/**
 * 玩家游戏数据类
 * 存储玩家的游戏相关状态和数据
 */
public class PlayerData {

    private final UUID playerId;
    private TeamType team;
    private int score;
    private boolean dead;
    private boolean permanentlyEliminated;
    private long deathTime;
    private int respawnCountdown;
    private boolean spectator;
    /**
     * An absolute tick, set by GameManager to the current tick plus
     * SurvivalManager.INVULNERABLE_TIME.
     */
    private long invulnerableEndTime;
    private boolean wasKilledByPlayer;
    private int kills;
    /**
     * The tick when the player left the zone, with 0 meaning inside. An exit recorded at tick 0
     * reads the same as being inside.
     */
    private long outsideZoneSince;

    public PlayerData(UUID playerId) {
        this.playerId = playerId;
        this.score = 0;
        this.dead = false;
        this.permanentlyEliminated = false;
        this.deathTime = 0L;
        this.respawnCountdown = 0;
        this.spectator = false;
        this.invulnerableEndTime = 0L;
        this.wasKilledByPlayer = false;
        this.kills = 0;
        this.outsideZoneSince = 0L;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public TeamType getTeam() {
        return team;
    }

    public void setTeam(TeamType team) {
        this.team = team;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Adds the delta with no bounds, so negative deltas can take the score below zero.
     */
    public void addScore(int delta) {
        this.score += delta;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public boolean isPermanentlyEliminated() {
        return permanentlyEliminated;
    }

    public void setPermanentlyEliminated(boolean permanentlyEliminated) {
        this.permanentlyEliminated = permanentlyEliminated;
    }

    public long getDeathTime() {
        return deathTime;
    }

    public void setDeathTime(long deathTime) {
        this.deathTime = deathTime;
    }

    public int getRespawnCountdown() {
        return respawnCountdown;
    }

    public void setRespawnCountdown(int respawnCountdown) {
        this.respawnCountdown = respawnCountdown;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    public long getInvulnerableEndTime() {
        return invulnerableEndTime;
    }

    public void setInvulnerableEndTime(long invulnerableEndTime) {
        this.invulnerableEndTime = invulnerableEndTime;
    }

    /**
     * The end tick is exclusive. For an end of 1200, tick 1199 is invulnerable and tick 1200 is
     * not.
     */
    public boolean isInvulnerable(long currentTime) {
        return currentTime < invulnerableEndTime;
    }

    public boolean wasKilledByPlayer() {
        return wasKilledByPlayer;
    }

    public void setWasKilledByPlayer(boolean wasKilledByPlayer) {
        this.wasKilledByPlayer = wasKilledByPlayer;
    }

    public int getKills() {
        return kills;
    }

    public void addKill() {
        this.kills++;
    }

    public long getOutsideZoneSince() {
        return outsideZoneSince;
    }

    public void setOutsideZoneSince(long outsideZoneSince) {
        this.outsideZoneSince = outsideZoneSince;
    }

    /**
     * 判断玩家当前是否处于圈外状态
     * 
     * @param currentTime 当前时间
     * @return 是否在圈外
     */
    public boolean isOutsideZone(long currentTime) {
        // True from the recorded tick on. A currentTime earlier than the marker gives false.
        return outsideZoneSince > 0 && currentTime >= outsideZoneSince;
    }
}
