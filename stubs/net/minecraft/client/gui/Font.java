// Stand-in of Minecraft.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 11);

    /**
     * Measures with an AWT sans-serif font, so widths differ from the game's font.
     */
    public int width(String text) {
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics().getFontMetrics(awtFont).stringWidth(text);
    }
}
