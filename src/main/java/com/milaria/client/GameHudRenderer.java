/*
 * Keeps the latest values sent by the server and draws them each frame as a text overlay. The two
 * update methods fill separate fields, apart from the personal score, which both of them write.
 * render draws nothing until an update sets the running flag. Times arrive in ticks and are shown
 * at 20 ticks per second.
 */
package com.milaria.client;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class GameHudRenderer {

    /**
     * Starts false, so the HUD stays hidden until a game-state update reports a running game.
     */
    private boolean gameRunning = false;
    /**
     * Measured in ticks.
     */
    private long remainingTime = 0;
    private double radius = 0;
    private int teamScore = 0;
    private int personalScore = 0;
    private boolean playerDead = false;
    /**
     * Measured in ticks.
     */
    private int respawnTime = 0;
    private String teamName = "";

    public void updateGameState(boolean running, long remainingTime, double radius, int teamScore, int personalScore) {
        this.gameRunning = running;
        this.remainingTime = remainingTime;
        this.radius = radius;
        this.teamScore = teamScore;
        this.personalScore = personalScore;
    }

    public void updatePlayerData(int score, boolean dead, int respawnTime, String team) {
        this.personalScore = score;
        this.playerDead = dead;
        this.respawnTime = respawnTime;
        this.teamName = team;
    }

    public void render(class_332 graphics, class_9779 deltaTracker) {
        if (!gameRunning) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        String timeStr = formatTime(remainingTime);
        // Below 1200 ticks (60 seconds) the timer turns red; otherwise it is yellow.
        int timeColor = remainingTime < 60 * 20 ? 0xFFFF5555 : 0xFFFFFF55;

        drawCenteredText(graphics, "§e剩余时间: " + timeStr, screenWidth / 2, 5, timeColor);

        // The right-hand column starts 100 px from the right edge, with rows 13 px apart.
        drawText(graphics, "§a个人积分: " + personalScore, screenWidth - 100, 5, 0xFF55FF55);
        drawText(graphics, "§b队伍积分: " + teamScore, screenWidth - 100, 18, 0xFF5555FF);
        drawText(graphics, "§7队伍: " + teamName, screenWidth - 100, 31, 0xFFAAAAAA);

        // Shown to one decimal place; for example, 12.345 is shown as 12.3.
        drawText(graphics, "§c结界半径: " + String.format("%.1f", radius), screenWidth - 100, 44, 0xFFFF5555);

        // Shown only while dead with time left; integer division truncates, so 59 ticks shows 2
        // seconds and 19 ticks shows 0.
        if (playerDead && respawnTime > 0) {
            int seconds = respawnTime / 20;
            String respawnStr = "§c复活倒计时: " + seconds + " 秒";
            drawCenteredText(graphics, respawnStr, screenWidth / 2, screenHeight / 2 - 20, 0xFFFF5555);
        }

        // Credit line in the bottom-left corner, 10 px above the bottom edge.
        drawText(graphics, "§7By 林风", 5, screenHeight - 10, 0xFFAAAAAA);
    }

    private void drawText(class_332 graphics, String text, int x, int y, int color) {
        class_310 mc = class_310.method_1551();
        graphics.method_51433(mc.field_1772, text, x, y, color, true);
    }

    private void drawCenteredText(class_332 graphics, String text, int centerX, int y, int color) {
        class_310 mc = class_310.method_1551();
        int textWidth = mc.field_1772.method_1727(text);
        // For example, a centre of 200 and a text width of 51 give x = 175.
        graphics.method_51433(mc.field_1772, text, centerX - textWidth / 2, y, color, true);
    }

    private String formatTime(long ticks) {
        // For example, 2450 ticks is 122 seconds, which is shown as "02:02"; minutes are not
        // capped, so 100 minutes is shown as "100:00".
        long totalSeconds = ticks / 20;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
