// Stand-in of Minecraft: draws into an AWT image.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics g;

    public GuiGraphics(BufferedImage image) { this.image = image; g = image.getGraphics(); }
    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }
    public void enableScissor(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }
    /**
     * Clears the whole clip, unlike the game, which keeps a stack of scissor areas and restores
     * the outer one.
     */
    public void disableScissor() { g.setClip(null); }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** As in the game, a colour without alpha is opaque. */
    public int drawString(Font font, String text, int x, int y, int color) {
        g.setColor(new Color(color | ((color & 0xFC000000) == 0 ? 0xFF000000 : 0), true));
        g.setFont(font.awtFont);
        g.drawString(text, x, y + 9);
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) { drawString(font, text, x - font.width(text) / 2, y, color); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
}
