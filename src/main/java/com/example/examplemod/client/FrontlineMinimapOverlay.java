/*
 * Draws a square minimap after the HUD each GUI frame, centred on the player: it tints owned
 * chunks near them, marks visible team bases and the player, and frames it all with a grey border.
 * It reads only ClientFrontlineData, whose corner and size settings place it through originFor. It
 * draws nothing when there is no player or level, the GUI is hidden, the full map screen is open,
 * or nothing has been synced. Chunk and base positions share one world-to-pixel mapping around the
 * minimap centre.
 */
package com.example.examplemod.client;

import com.example.examplemod.FrontlineMinimapCorner;
import com.example.examplemod.FrontlineSavedData;
import com.example.examplemod.TeamOwner;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Рисует маленькую мини-карту линии фронта в выбранном углу экрана
 * с центром на позиции игрока. Данные берутся из {@link ClientFrontlineData}.
 */
@EventBusSubscriber(modid = "frontline", value = Dist.CLIENT)
public final class FrontlineMinimapOverlay {

    /**
     * Gap in GUI pixels between the minimap and the screen edges, the same in every corner.
     */
    private static final int MARGIN = 6;

    private FrontlineMinimapOverlay() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) {
            return;
        }
        if (mc.options.hideGui) {
            return;
        }
        // В полноэкранной карте миникарта не рисуется.
        if (mc.screen instanceof FrontlineMapScreen) {
            return;
        }
        Map<Long, String> owners = ClientFrontlineData.chunkOwners();
        Map<String, BlockPos> bases = ClientFrontlineData.teamBases();
        // When both maps are empty nothing has been synced yet, so not even the background is
        // drawn.
        if (owners.isEmpty() && bases.isEmpty()) {
            return;
        }

        int size = ClientFrontlineData.minimapSize();
        // Радиус в чанках для отрисовки вокруг игрока. Шкалу задаём так,
        // чтобы чанки точно попадали в пределы картинки.
        int radiusChunks = 6;
        // Twice the radius, in 16-block chunks, is spread over the full width. At the default size
        // 110 that gives 192 / 110 ≈ 1.75 blocks per pixel.
        double blocksPerPixel = (radiusChunks * 32.0) / size;

        GuiGraphics gfx = event.getGuiGraphics();
        int screenW = gfx.guiWidth();
        int screenH = gfx.guiHeight();
        // originFor returns the top-left pixel for the chosen corner. Example: TOP_RIGHT on a
        // 480-wide screen with size 110 gives x0 = 480 − 110 − 6 = 364.
        int[] origin = originFor(ClientFrontlineData.minimapCorner(), size, screenW, screenH);
        int x0 = origin[0];
        int y0 = origin[1];

        Vec3 playerPos = mc.player.position();
        double camX = playerPos.x;
        double camZ = playerPos.z;

        // Прорисовка через scissor — чтобы ничего не вылезало за рамку.
        gfx.enableScissor(x0, y0, x0 + size, y0 + size);
        // Полупрозрачный фон, чтобы миникарта выделялась на тёмных сценах.
        gfx.fill(x0, y0, x0 + size, y0 + size, 0xCC12140F);

        // Shifting by 4 gives the chunk index. The arithmetic shift floors negatives, so x = -5.5
        // truncates to -5 and lands in chunk -1.
        int centerChunkX = ((int) camX) >> 4;
        int centerChunkZ = ((int) camZ) >> 4;
        // The loop reaches one chunk past the radius on each side, so chunks cut by the edge are
        // still drawn and the scissor trims them.
        for (int cx = centerChunkX - radiusChunks - 1; cx <= centerChunkX + radiusChunks + 1; cx++) {
            for (int cz = centerChunkZ - radiusChunks - 1; cz <= centerChunkZ + radiusChunks + 1; cz++) {
                String owner = owners.get(ChunkPos.asLong(cx, cz));
                // Unowned chunks are left as plain background.
                if (owner == null) {
                    continue;
                }
                int minX = cx << 4;
                int minZ = cz << 4;
                int px1 = x0 + size / 2 + (int) Math.round((minX - camX) / blocksPerPixel);
                int py1 = y0 + size / 2 + (int) Math.round((minZ - camZ) / blocksPerPixel);
                // The far edge is CELL_SIZE blocks past the cell's min corner, and each edge is
                // rounded on its own.
                int px2 = x0 + size / 2 + (int) Math.round((minX + FrontlineSavedData.CELL_SIZE - camX) / blocksPerPixel);
                int py2 = y0 + size / 2 + (int) Math.round((minZ + FrontlineSavedData.CELL_SIZE - camZ) / blocksPerPixel);
                int color = TeamOwner.get(owner).color();
                // Alpha 0xA0 makes these fills a little more opaque than the full map's 0x8A.
                int argb = 0xA0000000 | (color & 0xFFFFFF);
                gfx.fill(px1, py1, px2, py2, argb);
            }
        }

        // Точки баз.
        for (Map.Entry<String, BlockPos> entry : bases.entrySet()) {
            BlockPos pos = entry.getValue();
            int bx = x0 + size / 2 + (int) Math.round((pos.getX() - camX) / blocksPerPixel);
            int bz = y0 + size / 2 + (int) Math.round((pos.getZ() - camZ) / blocksPerPixel);
            // A base exactly on the far edge (bx == x0 + size) still passes and is half clipped by
            // the scissor.
            if (bx < x0 || bz < y0 || bx > x0 + size || bz > y0 + size) {
                continue;
            }
            int color = TeamOwner.get(entry.getKey()).color();
            gfx.fill(bx - 2, bz - 2, bx + 2, bz + 2, 0xFF000000);
            gfx.fill(bx - 1, bz - 1, bx + 1, bz + 1, 0xFF000000 | (color & 0xFFFFFF));
        }

        // Маркер игрока — жёлтая точка по центру.
        int centerX = x0 + size / 2;
        int centerY = y0 + size / 2;
        gfx.fill(centerX - 2, centerY - 2, centerX + 2, centerY + 2, 0xFF000000);
        gfx.fill(centerX - 1, centerY - 1, centerX + 1, centerY + 1, 0xFFFFFF55);

        // The scissor is released before the border is drawn, because the border lies one pixel
        // outside the square and would otherwise be clipped.
        gfx.disableScissor();
        drawBorder(gfx, x0, y0, size);
    }

    private static void drawBorder(GuiGraphics gfx, int x0, int y0, int size) {
        int x1 = x0 + size;
        int y1 = y0 + size;
        // Four one-pixel bars sit just outside the square: top, bottom, left and right. The top
        // and bottom bars run one pixel past each side to fill the corners.
        gfx.fill(x0 - 1, y0 - 1, x1 + 1, y0, 0xFFAAAAAA);
        gfx.fill(x0 - 1, y1, x1 + 1, y1 + 1, 0xFFAAAAAA);
        gfx.fill(x0 - 1, y0 - 1, x0, y1 + 1, 0xFFAAAAAA);
        gfx.fill(x1, y0 - 1, x1 + 1, y1 + 1, 0xFFAAAAAA);
    }

    private static int[] originFor(FrontlineMinimapCorner corner, int size, int screenW, int screenH) {
        // The switch expression has no default, so it must list every corner constant to compile.
        return switch (corner) {
            case TOP_LEFT -> new int[]{MARGIN, MARGIN};
            case TOP_RIGHT -> new int[]{screenW - size - MARGIN, MARGIN};
            case BOTTOM_LEFT -> new int[]{MARGIN, screenH - size - MARGIN};
            case BOTTOM_RIGHT -> new int[]{screenW - size - MARGIN, screenH - size - MARGIN};
        };
    }
}
