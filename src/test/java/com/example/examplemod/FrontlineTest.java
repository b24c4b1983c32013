/*
 * Integration tests that drive a hosted server and client through console lines with Host.exec,
 * capturing stdout to check the replies. Each test starts in a fresh temporary world with the team
 * registry cleared, Alice on red and Bob on blue, both teams registered, and a warzone given with
 * its corners reversed. Tests then check the saved data, ClientFrontlineData as synced to the
 * client, rendered pixels and Xaero waypoints.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.examplemod.client.*;

import host.Host;

import java.io.*;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Through the host console; the warzone is 4×4 chunks. */
class FrontlineTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * The warzone as stored after start normalizes the reversed corners; block 63 lies in chunk 3,
     * so the zone spans chunks 0 to 3 on each axis, 16 chunks in all.
     */
    static final Warzone ZONE = new Warzone(new BlockPos(0, 0, 0), new BlockPos(63, 9, 63));
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path world;
    MinecraftServer server;

    @BeforeEach
    void start() {
        // Autoflush on, so everything printed reaches the buffer that run returns.
        System.setOut(new PrintStream(out, true));
        // The registry is static and outlives each test, so it is cleared before the host starts.
        TeamOwner.all().clear();
        server = Host.start(world);
        // Bob at 40,40 stands in chunk 2,2, inside the zone but away from the chunks the tests
        // capture.
        run("join Alice red", "join Bob blue", "tp Bob 40 64 40", "/frontline team red FF0000", "/frontline team blue 0000FF",
                "/frontline warzone 63 0 63 0 9 0");
    }

    String run(String... lines) {
        // Reset so the returned text holds only the output of these lines.
        out.reset();
        List.of(lines).forEach(Host::exec);
        return out.toString();
    }

    FrontlineSavedData data() {
        return FrontlineSavedData.get(server.overworld());
    }

    String owner(int x, int z) {
        return data().getChunkOwner(new ChunkPos(x, z));
    }

    @Test
    void modLoads() {
        assertTrue(ModList.get().isLoaded("frontline"));
        assertTrue(MC.options.keyMappings.contains(FrontlineKeybinds.OPEN_MAP));
    }

    @Test
    void adminCommandsChangeStateSyncAndRefuseBadInput() {
        assertEquals(ZONE, ClientFrontlineData.warzone());
        run("/frontline base red 20 64 20", "/frontline threshold 0.3");
        // A base at 20,64,20 makes chunk 1,1 red, since 20 >> 4 is 1.
        assertEquals("red", owner(1, 1));
        assertEquals(new BlockPos(20, 64, 20), ClientFrontlineData.teamBases().get("red"));
        assertEquals(0.3, data().winThreshold());
        assertTrue(run("/frontline match restart").contains("перезапущен"));
        assertTrue(ClientFrontlineData.chunkOwners().isEmpty());
        // Both refusals land in one output: the bad colour gives the command's own message, and
        // 1.5 gives the parser's between message.
        assertTrue(run("/frontline team green 00FFXX", "/frontline threshold 1.5").matches("(?s).*не подходит.*between.*"));
        assertFalse(TeamOwner.all().containsKey("green"));
        // Still 0.3, so the refused value never reached setWinThreshold.
        assertEquals(0.3, data().winThreshold());
    }

    @Test
    void captureClaimsChunkAndRewardsPlayersInIt() {
        // Carol has no team and stands 136 blocks higher, but in the same chunk column as the
        // banner.
        String said = run("tp Alice 5 64 5", "join Carol", "tp Carol 5 200 5", "place Alice 5 64 5 red");
        assertTrue(said.contains("[all] Frontline: территория 0,0 захвачена"));
        // Key 0 is chunk 0,0 in packed long form.
        assertEquals("red", ClientFrontlineData.chunkOwners().get(0L));
        // Both players in chunk 0,0 are rewarded, Bob in chunk 2,2 is not, and the banner block
        // itself is gone afterwards.
        assertEquals("[5 emerald]\n[5 emerald]\n[]\nair\n", run("inv Alice", "inv Carol", "inv Bob", "block 5 64 5"));
    }

    @Test
    void refusedBannersCaptureNothing() {
        // X 100 is outside the warzone, so the banner stays as an ordinary block.
        assertEquals("red_banner\n", run("place Alice 100 64 5 red", "block 100 64 5"));
        assertTrue(run("place Bob 5 64 5 red").contains("не подходит"));
        assertTrue(run("join Carol", "place Carol 5 64 5 red").contains("не подходит"));
        assertTrue(run("setblock 5 68 5 stone", "place Alice 5 64 5 red").contains("чисто"));
        assertEquals("air\n", run("block 5 64 5"));
        assertNull(owner(0, 0));
        // Blocks 20 and 30 both lie in chunk 1,0, so the second placement is refused.
        assertTrue(run("place Alice 20 64 5 red", "place Alice 30 64 5 red").contains("уже под контролем"));
        data().setMatchActive(false);
        assertTrue(run("place Alice 40 64 5 red").contains("матч завершён"));
        assertNull(owner(2, 0));
    }

    @Test
    void reachingTheThresholdEndsTheMatch() {
        // With a threshold of 0.1 across 16 chunks, one chunk gives 1/16 = 0.0625 and the match
        // stays active; the second chunk gives 2/16 = 0.125 and wins.
        run("/frontline threshold 0.1", "place Alice 5 64 5 red");
        assertTrue(data().isMatchActive() && run("place Alice 20 64 5 red").contains("'red' победила"));
        run("place Alice 40 64 5 red");
        // Once the match has ended, a further banner claims nothing.
        assertNull(owner(2, 0));
    }

    @Test
    void bannerGoesToTheNearestTeamColour() {
        // Orange is nearer red than blue by squared RGB distance.
        assertEquals("red", BannerColorMapping.nearestTeamFor(DyeColor.ORANGE).id());
        TeamOwner.all().clear();
        // With no team registered, the fallback is named after the dye and takes its texture
        // colour.
        assertEquals(new TeamOwner("lime", 0x80C71F), BannerColorMapping.nearestTeamFor(DyeColor.LIME));
    }

    @Test
    void stateSurvivesARestart() {
        run("/frontline base blue 40 64 40", "place Alice 5 64 5 red", "/frontline threshold 0.5");
        data().setMatchActive(false);
        // Saved after the match is ended, so the comparison also covers the inactive flag.
        CompoundTag saved = data().save(new CompoundTag(), null);
        server.stopServer();
        // Clearing the registry first means that only what the world saved can make the state
        // match.
        TeamOwner.all().clear();
        server = Host.start(world);
        assertEquals(saved, data().save(new CompoundTag(), null));
        assertFalse(data().isMatchActive());
    }

    @Test
    void playerWhoLogsInGetsTheState() {
        // Empties the client copy, so the warzone can only return through the login sync.
        ClientFrontlineData.load(new CompoundTag());
        run("join Dave");
        assertEquals(ZONE, ClientFrontlineData.warzone());
    }

    @Test
    void minimapSettingsMoveTheHud() {
        run("place Alice 5 64 5 red", "/frontline minimap corner bottom_left");
        // After moving to bottom_left, a top-right pixel is black and one near the bottom-left
        // corner is drawn.
        assertEquals(0, Host.render().getRGB(800, 60) & 0xFFFFFF);
        assertNotEquals(0, Host.render().getRGB(10, 470) & 0xFFFFFF);
        // 300 is above the 256 maximum of the size argument.
        assertTrue(run("/frontline minimap size 300").contains("between"));
        run("/frontline minimap size 64");
        assertEquals(64, ClientFrontlineData.minimapSize());
    }

    @Test
    void keyOpensMapThatPansAndCloses() {
        run("place Alice 5 64 5 red", "key M");
        assertInstanceOf(FrontlineMapScreen.class, MC.screen);
        // Sizes the screen to the 854×480 that the pixel checks below assume.
        MC.screen.init(MC, 854, 480);
        assertEquals(0, MC.options.menuBackgroundBlurriness().get());
        int chunk = Host.render().getRGB(333, 170);
        run("drag 300 0");
        // Dragging 300 pixels pans the map, so the same screen pixel now shows something else.
        assertNotEquals(chunk, Host.render().getRGB(333, 170));
        run("key M");
        assertNull(MC.screen);
        assertEquals(5, MC.options.menuBackgroundBlurriness().get());
    }

    @Test
    void basesBecomeXaeroWaypoints() {
        // Red's second base replaces its first, so one red waypoint remains, at 9,64,9. Colour
        // indexes: 0xFF0000 >> 21 & 4 gives 4 for red, 0x0000FF >> 7 & 1 gives 1 for blue.
        run("/frontline base red 8 64 8", "/frontline base blue 56 64 56", "/frontline base red 9 64 9");
        assertEquals("""
                Waypoint[x=9, y=64, z=9, name=red, initials=RE, color=4, type=0, temporary=true]
                Waypoint[x=56, y=64, z=56, name=blue, initials=BL, color=1, type=0, temporary=true]
                """, run("waypoints"));
        // With Xaero marked as not loaded, the sync is skipped, so the waypoint from the earlier
        // red base, at 9,64,9, stays.
        ModList.get().loaded.remove("xaerominimap");
        run("/frontline base red 0 64 0");
        ModList.get().loaded.add("xaerominimap");
        assertTrue(run("waypoints").contains("x=9,"));
    }
}
