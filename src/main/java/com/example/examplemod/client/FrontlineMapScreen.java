/*
 * Full-screen map that does not pause the game, drawing synced chunk ownership, front lines
 * between neighbouring chunks of different teams, team bases and the player over an opaque
 * backdrop, plus a legend and a cursor readout. A camera centre (camX, camZ) in world blocks and a
 * blocksPerPixel scale drive the four coordinate helpers, which every draw layer uses. init sets
 * the camera from the warzone bounds or from the player, dragging pans it and scrolling zooms it.
 * init also zeroes the menu background blur and onClose writes the saved value back, so the two
 * work as a pair.
 */
package com.example.examplemod.client;

import com.example.examplemod.TeamOwner;
import com.example.examplemod.Warzone;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

/**
 * Полноэкранная карта линии фронта.
 * <p>
 * Координатная плоскость X/Z мира: X растёт вправо, Z вниз. Камера
 * управляется перетаскиванием ЛКМ и колесом мыши (зум). На старте
 * камера центрируется на центре warzone, масштаб подогнан
 * так, чтобы вся войнезона влезла в экран (с запасом 10%).
 */
public final class FrontlineMapScreen extends Screen {

    /** Минимальное/максимальное значение масштаба (блоков на пиксель). */
    private static final double MIN_SCALE = 0.25;
    /**
     * Both bounds are applied by the fit in init and by each scroll step. At 48 blocks per pixel a
     * 16-block chunk is a third of a pixel wide.
     */
    private static final double MAX_SCALE = 48.0;

    /**
     * World X and Z shown at the screen centre. They hold fractions, since drags move them by
     * dragX times the scale.
     */
    private double camX;
    private double camZ;
    /**
     * 4.0 is the starting scale, and init keeps it when there is neither a warzone nor a player.
     */
    private double blocksPerPixel = 4.0;
    /**
     * A left press sets it and a left release clears it; mouseDragged only pans while it is true.
     */
    private boolean dragging;
    /** Сохранённое значение Options#menuBackgroundBlurriness на время работы с картой. */
    private int savedMenuBlurriness;

    public FrontlineMapScreen() {
        super(Component.literal("Линия фронта"));
    }

    @Override
    protected void init() {
        // Сохраняем текущий уровень блюра фона меню и выключаем блюр, пока карта
        // открыта — иначе он «расплывает» наш фон и накладывается поверх него.
        // A resize re-runs init() with the blur at zero, so only a non-zero value is saved for onClose().
        int blurriness = minecraft.options.menuBackgroundBlurriness().get();
        // If the blur was already zero when the map opened, savedMenuBlurriness stays 0, and
        // onClose writes zero back.
        if (blurriness > 0) {
            savedMenuBlurriness = blurriness;
            minecraft.options.menuBackgroundBlurriness().set(0);
        }

        Warzone zone = ClientFrontlineData.warzone();
        if (zone != null) {
            BlockPos min = zone.minPos();
            BlockPos max = zone.maxPos();
            camX = (min.getX() + max.getX()) / 2.0;
            camZ = (min.getZ() + max.getZ()) / 2.0;

            // Spans are floored at 1 block, so a flat or one-block zone still gives a positive
            // fit.
            double spanX = Math.max(1, max.getX() - min.getX());
            double spanZ = Math.max(1, max.getZ() - min.getZ());
            // Each fit is the number of blocks per pixel needed along one axis, using the screen
            // minus 40 pixels across and 60 down.
            double fitX = spanX / Math.max(1, width - 40);
            double fitZ = spanZ / Math.max(1, height - 60);
            // The larger fit wins so that both axes fit, then 10% slack is added. Example: a
            // 1000×600 zone on a 480×270 screen gives fitX 1000/440 ≈ 2.27 and fitZ 600/210 ≈
            // 2.86, so the scale is 2.86 × 1.1 ≈ 3.14.
            blocksPerPixel = Mth.clamp(Math.max(fitX, fitZ) * 1.1, MIN_SCALE, MAX_SCALE);
        } else if (minecraft.player != null) {
            // Without a warzone the view centres on the player at the default scale. With neither
            // a warzone nor a player, the camera keeps its previous values.
            camX = minecraft.player.getX();
            camZ = minecraft.player.getZ();
            blocksPerPixel = 4.0;
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the map is open.
        return false;
    }

    @Override
    public void onClose() {
        // Возвращаем пользовательское значение блюра фона меню.
        minecraft.options.menuBackgroundBlurriness().set(savedMenuBlurriness);
        super.onClose();
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Только непрозрачная сплошная заливка — никакого полупрозрачного затемнения,
        // которое накладывалось бы поверх фона меню. Цвет — тёмно-серый, ближе к фону меню.
        gfx.fill(0, 0, width, height, 0xFF12140F);

        Map<Long, String> owners = ClientFrontlineData.chunkOwners();
        Map<String, BlockPos> bases = ClientFrontlineData.teamBases();

        // Fills are drawn before front lines, so the white edges stay on top of the tinted chunks.
        if (!owners.isEmpty()) {
            drawChunkFills(gfx, owners);
            drawFrontLines(gfx, owners);
        }

        if (!bases.isEmpty()) {
            drawBases(gfx, bases);
        }

        // The marker goes down before super.render, so widgets draw above it. Header, legend and
        // footer come after, so the text sits on top.
        drawPlayerMarker(gfx);
        super.render(gfx, mouseX, mouseY, partialTick);
        drawHeader(gfx);
        drawLegend(gfx, owners, bases);
        drawFooter(gfx, mouseX, mouseY);
    }

    // ----- отрисовка слоёв -----

    private void drawChunkFills(GuiGraphics gfx, Map<Long, String> owners) {
        for (Map.Entry<Long, String> entry : owners.entrySet()) {
            // The key is unpacked back into chunk coordinates. The +1 on the max edges turns the
            // last block index into an exclusive edge, so chunk 0 spans blocks 0 to 16, or 4
            // pixels at 4 blocks per pixel.
            ChunkPos cp = new ChunkPos(entry.getKey());
            int minX = cp.getMinBlockX();
            int minZ = cp.getMinBlockZ();
            int maxX = cp.getMaxBlockX() + 1;
            int maxZ = cp.getMaxBlockZ() + 1;

            int x1 = worldToScreenX(minX);
            int y1 = worldToScreenY(minZ);
            int x2 = worldToScreenX(maxX);
            int y2 = worldToScreenY(maxZ);

            // Отсекаем чанки, которые целиком за границей экрана.
            if (x2 < 0 || y2 < 0 || x1 > width || y1 > height) {
                continue;
            }

            // Only the team colour's RGB bits are kept and alpha 0x8A is forced, so the backdrop
            // shows through. Example: 0x3366FF becomes 0x8A3366FF.
            int color = TeamOwner.get(entry.getValue()).color();
            int argb = 0x8A000000 | (color & 0xFFFFFF);
            // Edges are clamped to the screen, so chunks that are partly visible are cut at the
            // border.
            gfx.fill(Math.max(x1, 0), Math.max(y1, 0), Math.min(x2, width), Math.min(y2, height), argb);
        }
    }

    private void drawFrontLines(GuiGraphics gfx, Map<Long, String> owners) {
        // Граница между двумя разными командами: рисуем тонкую белую линию
        // на восточной/южной стороне чанка. Чтобы не дублировать — рисуем
        // только одну сторону каждой границы (восток+юг каждого чанка).
        for (Map.Entry<Long, String> entry : owners.entrySet()) {
            ChunkPos cp = new ChunkPos(entry.getKey());
            String owner = entry.getValue();

            // Восточная граница.
            ChunkPos east = new ChunkPos(cp.x + 1, cp.z);
            // Only chunks present in the map count as neighbours, so an edge next to unowned
            // ground gets no line.
            String eastOwner = owners.get(east.toLong());
            if (eastOwner != null && !eastOwner.equals(owner)) {
                int sx = worldToScreenX(cp.getMaxBlockX() + 1);
                int sy1 = worldToScreenY(cp.getMinBlockZ());
                int sy2 = worldToScreenY(cp.getMaxBlockZ() + 1);
                // The line is 2 pixels thick, centred on the shared edge.
                gfx.fill(sx - 1, sy1, sx + 1, sy2, 0xFFFFFFFF);
            }

            // Южная граница.
            ChunkPos south = new ChunkPos(cp.x, cp.z + 1);
            String southOwner = owners.get(south.toLong());
            if (southOwner != null && !southOwner.equals(owner)) {
                int sy = worldToScreenY(cp.getMaxBlockZ() + 1);
                int sx1 = worldToScreenX(cp.getMinBlockX());
                int sx2 = worldToScreenX(cp.getMaxBlockX() + 1);
                gfx.fill(sx1, sy - 1, sx2, sy + 1, 0xFFFFFFFF);
            }
        }
    }

    private void drawBases(GuiGraphics gfx, Map<String, BlockPos> bases) {
        for (Map.Entry<String, BlockPos> entry : bases.entrySet()) {
            String teamId = entry.getKey();
            BlockPos pos = entry.getValue();

            int sx = worldToScreenX(pos.getX());
            int sy = worldToScreenY(pos.getZ());
            // Bases are kept up to 20 pixels off screen, so one just outside can still show part
            // of its marker and label.
            if (sx < -20 || sy < -20 || sx > width + 20 || sy > height + 20) {
                continue;
            }

            int color = TeamOwner.get(teamId).color();
            int argb = 0xFF000000 | (color & 0xFFFFFF);
            // A black 8-pixel square under a 6-pixel team-coloured one leaves a 1-pixel outline.
            gfx.fill(sx - 4, sy - 4, sx + 4, sy + 4, 0xFF000000);
            gfx.fill(sx - 3, sy - 3, sx + 3, sy + 3, argb);

            String label = "База: " + teamId;
            int labelWidth = font.width(label);
            // The label box runs from 18 to 5 pixels above the base, with 3 pixels of padding on
            // each side of the text width.
            gfx.fill(sx - labelWidth / 2 - 3, sy - 18, sx + labelWidth / 2 + 3, sy - 5, 0xFF000000);
            gfx.drawCenteredString(font, label, sx, sy - 15, 0xFFFFFF);
        }
    }

    private void drawPlayerMarker(GuiGraphics gfx) {
        if (minecraft.player == null) {
            return;
        }
        Vec3 pos = minecraft.player.position();
        // The cast truncates toward zero, so x = -3.7 becomes -3.
        int sx = worldToScreenX((int) pos.x);
        int sy = worldToScreenY((int) pos.z);
        // Unlike bases, the player marker has no off-screen margin and is skipped as soon as it
        // leaves the screen.
        if (sx < 0 || sy < 0 || sx > width || sy > height) {
            return;
        }
        // Жёлтый маркер с чёрным контуром.
        gfx.fill(sx - 3, sy - 3, sx + 3, sy + 3, 0xFF000000);
        gfx.fill(sx - 2, sy - 2, sx + 2, sy + 2, 0xFFFFFF55);
    }

    private void drawHeader(GuiGraphics gfx) {
        gfx.drawCenteredString(font, this.getTitle(), width / 2, 8, 0xFFFFFF);
    }

    private void drawLegend(GuiGraphics gfx, Map<Long, String> owners, Map<String, BlockPos> bases) {
        // The set merges chunk owners and base owners without duplicates, keeping first-seen
        // order, so each team gets exactly one row.
        Set<String> teamIds = new LinkedHashSet<>();
        teamIds.addAll(owners.values());
        teamIds.addAll(bases.keySet());
        if (teamIds.isEmpty()) {
            return;
        }
        int x = 8;
        int y = 8;
        for (String teamId : teamIds) {
            TeamOwner team = TeamOwner.get(teamId);
            gfx.fill(x, y, x + 10, y + 10, 0xFF000000 | (team.color() & 0xFFFFFF));
            gfx.drawString(font, teamId, x + 14, y + 1, 0xFFFFFF);
            // Rows are 13 pixels apart: a 10-pixel swatch plus a 3-pixel gap.
            y += 13;
        }
    }

    private void drawFooter(GuiGraphics gfx, int mouseX, int mouseY) {
        // The readout is recomputed each frame from the live mouse position, so it follows panning
        // and zoom.
        int worldX = screenToWorldX(mouseX);
        int worldZ = screenToWorldY(mouseY);
        String coords = "X: " + worldX + "  Z: " + worldZ
                + "   |   масштаб: " + String.format("%.1f", blocksPerPixel) + " бл/пикс";
        gfx.drawString(font, coords, 8, height - 18, 0xAAAAAA);

        String hint = "ЛКМ — перетащить, колесо — зум, ESC/M — закрыть";
        int hintWidth = font.width(hint);
        gfx.drawString(font, hint, width - hintWidth - 8, height - 18, 0x888888);
    }

    // ----- координаты -----

    private int worldToScreenX(double worldX) {
        // The offset from the camera is divided by the scale and placed around the screen centre.
        // Example: camX 100, 4 blocks per pixel and width 480 put world X 140 at 240 + 40/4 = 250.
        return (int) Math.round(width / 2.0 + (worldX - camX) / blocksPerPixel);
    }

    /**
     * World Z runs down the screen, so north is at the top.
     */
    private int worldToScreenY(double worldZ) {
        return (int) Math.round(height / 2.0 + (worldZ - camZ) / blocksPerPixel);
    }

    private int screenToWorldX(double screenX) {
        // This is the inverse of worldToScreenX, so with the same camera, pixel 250 maps back to
        // 140.
        return (int) Math.round(camX + (screenX - width / 2.0) * blocksPerPixel);
    }

    private int screenToWorldY(double screenY) {
        return (int) Math.round(camZ + (screenY - height / 2.0) * blocksPerPixel);
    }

    // ----- взаимодействие -----

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A left press anywhere starts a drag and is consumed without calling super, so it never
        // reaches child widgets.
        if (button == 0) {
            dragging = true;
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            dragging = false;
        }
        // The release still goes to super, so the base handling runs as usual.
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (dragging && button == 0) {
            // Subtracting moves the map with the cursor. Dragging 10 pixels right at 4 blocks per
            // pixel lowers camX by 40, so the content shifts right.
            camX -= dragX * blocksPerPixel;
            camZ -= dragY * blocksPerPixel;
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Зум вокруг центра экрана.
        double factor = scrollY > 0 ? 0.8 : scrollY < 0 ? 1.25 : 1.0;
        blocksPerPixel = Mth.clamp(blocksPerPixel * factor, MIN_SCALE, MAX_SCALE);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The open-map key closes the map through onClose, so the blur is restored. Other keys go
        // to the base handler.
        if (FrontlineKeybinds.OPEN_MAP.matches(keyCode, scanCode)) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
