/*
 * Dialog that asks the player to confirm spending points on reviving a teammate, showing the
 * title, the cost and the target's name. The caller supplies both callbacks; each button runs its
 * callback, skipping a null one, and then closes the screen. Returning false from method_25421
 * keeps the game running while the dialog is open.
 */
package com.milaria.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ReviveConfirmScreen extends class_437 {

    private final String targetPlayerName;
    private final int cost;
    private final Runnable onConfirm;
    private final Runnable onCancel;

    private static final int BUTTON_WIDTH = 80;
    private static final int BUTTON_HEIGHT = 20;

    public ReviveConfirmScreen(String targetPlayerName, int cost, Runnable onConfirm, Runnable onCancel) {
        super(class_2561.method_43470("复活确认"));
        this.targetPlayerName = targetPlayerName;
        this.cost = cost;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    /**
     * Buttons are placed in this method, so their positions come from the current screen width and
     * height.
     */
    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The confirm button ends 5 px left of centre and the cancel button starts 5 px right of
        // it; for example, at width 320 they span 75–155 and 165–245.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§a确认复活"), button -> {
            if (onConfirm != null) onConfirm.run();
            // The screen closes after the callback, even when no callback was given.
            this.method_25419();
        }).method_46433(centerX - BUTTON_WIDTH - 5, centerY + 20).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§c取消"), button -> {
            if (onCancel != null) onCancel.run();
            this.method_25419();
        }).method_46433(centerX + 5, centerY + 20).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The base rendering runs first, so the text lines below are drawn on top of it.
        super.method_25394(graphics, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        graphics.method_27534(this.field_22793, this.field_22785, centerX, centerY - 30, 0xFFFFFFFF);

        graphics.method_27534(this.field_22793, class_2561.method_43470("§e是否花费 §c" + cost + " §e积分复活队友?"), centerX, centerY - 10, 0xFFFFFFFF);

        graphics.method_27534(this.field_22793, class_2561.method_43470("§7目标: §a" + targetPlayerName), centerX, centerY + 5, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
