/*
 * Standalone program, run outside the game, that paints a 16×16 egg icon with Java2D and writes it
 * as a PNG into the item texture folder of the resources tree. Shapes are painted in order, and
 * each later layer covers the earlier ones.
 */
package com.milaria.client;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class BridgeEggTextureGenerator {
    public static void main(String[] args) throws IOException {
        int size = 16;
        // An ARGB image keeps the pixels outside the egg oval transparent.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = image.createGraphics();

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.setColor(new Color(0xE8DCC8));
        g2d.fillOval(1, 1, 14, 14);

        g2d.setColor(new Color(0xC4A882));
        g2d.fillOval(3, 3, 4, 3);
        g2d.fillOval(9, 8, 3, 4);
        g2d.fillOval(6, 11, 2, 2);

        // The highlight is drawn after the spots so that it sits on top of them.
        g2d.setColor(new Color(0xFFF8EE));
        g2d.fillOval(4, 3, 3, 2);

        g2d.setColor(new Color(0x8B4513));
        g2d.setStroke(new BasicStroke(1f));
        g2d.drawLine(5, 10, 11, 10);
        g2d.drawLine(5, 10, 4, 12);
        g2d.drawLine(11, 10, 12, 12);

        g2d.dispose();

        File outputFile = new File("src/main/resources/assets/aimod/textures/item/bridge_egg.png");
        // Missing folders are created first; the path is relative to the working directory, so the
        // program must run from the project root.
        outputFile.getParentFile().mkdirs();
        ImageIO.write(image, "PNG", outputFile);

        System.out.println("贴图已生成: " + outputFile.getAbsolutePath());
    }
}
