/*
 * Shows one button per team colour, stacked down the middle, followed by a close button. Choosing
 * a team sends the command "team join <name>" as the player, leaving the actual join to the
 * server, and then closes the screen. ClientMod opens this screen when the server asks for it and
 * no other screen is open.
 */
package com.milaria.client;

import com.milaria.game.TeamType;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TeamSelectionScreen extends class_437 {

    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;

    /**
     * The constructor is protected, so only this package and subclasses can create the screen;
     * ClientMod shares the package.
     */
    protected TeamSelectionScreen() {
        super(class_2561.method_43470("选择队伍"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // The top button sits 60 px above the vertical centre, and each row is 25 px lower: a 20
        // px button plus a 5 px gap.
        int startY = this.field_22790 / 2 - 60;

        // Centred horizontally by starting half the button width (50 px) left of centre.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§c红队"), button -> {
            selectTeam(TeamType.RED);
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§9蓝队"), button -> {
            selectTeam(TeamType.BLUE);
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY + 25).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§a绿队"), button -> {
            selectTeam(TeamType.GREEN);
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY + 50).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§e黄队"), button -> {
            selectTeam(TeamType.YELLOW);
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY + 75).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("§f白队"), button -> {
            selectTeam(TeamType.WHITE);
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY + 100).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());

        // The close button sits at +130 rather than +125, which leaves a 10 px gap below the last
        // team button.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("§7关闭"), button -> {
            this.method_25419();
        }).method_46433(centerX - BUTTON_WIDTH / 2, startY + 130).method_46437(BUTTON_WIDTH, BUTTON_HEIGHT).method_46431());
    }

    private void selectTeam(TeamType team) {
        // Without a client or player no command is sent, but the screen still closes.
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // The argument is the enum constant name in lower case, so RED sends "team join red";
            // server-side team names must match these lower-case names.
            this.field_22787.field_1724.field_3944.method_45730("team join " + team.name().toLowerCase());
        }
        this.method_25419();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;

        // The title is drawn 80 px above centre, 20 px above the first button.
        graphics.method_27534(this.field_22793, this.field_22785, centerX, this.field_22790 / 2 - 80, 0xFFFFFFFF);

        // The credit line is drawn 20 px above the bottom edge in gray formatting.
        graphics.method_27534(this.field_22793, class_2561.method_43470("By 林风").method_27692(class_124.field_1080), centerX, this.field_22790 - 20, 0xFFAAAAAA);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while the player picks a team.
        return false;
    }
}
