// Stand-in host (see README): loads the mod as FML would and plays the game's server and client.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.*;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.*;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import xaero.hud.minimap.BuiltInHudModules;

public final class Host {
    private static final CommandDispatcher<CommandSourceStack> SERVER_COMMANDS = new CommandDispatcher<>();
    private static final CommandDispatcher<CommandSourceStack> CLIENT_COMMANDS = new CommandDispatcher<>();
    private static MinecraftServer server;

    static {
        // The bus logs through Log4j's API, whose backend is not here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        try {
            loadMods();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "run/world"));
        var input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.equals("stop"); ) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println("> " + line);
                exec(line);
            }
        }
        server.stopServer();
    }

    private static void loadMods() throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        Path classes = Path.of(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (Path file : Files.walk(classes).filter(file -> file.toString().endsWith(".class")).toList()) {
            String name = classes.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class)) {
                ModList.get().loaded.add(type.getAnnotation(Mod.class).value());
                // NeoForge's loader also accepts mod constructors that take the ModContainer or
                // Dist; this looks up only a constructor whose one parameter is the bus.
                type.getConstructor(IEventBus.class).newInstance(modBus);
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Registers subscribers as a client would, so server-only ones are left out.
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(SERVER_COMMANDS));
        NeoForge.EVENT_BUS.post(new RegisterClientCommandsEvent(CLIENT_COMMANDS));
    }

    public static MinecraftServer start(Path world) {
        Minecraft mc = Minecraft.getInstance();
        mc.player = null;
        mc.level = null;
        mc.screen = null;
        return server = new MinecraftServer(world);
    }

    public static void exec(String line) {
        String[] w = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        var level = server.overworld();
        try {
            switch (w[0]) {
                case "join" -> {
                    ServerPlayer player = new ServerPlayer(level, w[1]);
                    player.team = w.length > 2 ? new PlayerTeam(w[2]) : null;
                    server.getPlayerList().getPlayers().add(player);
                    if (mc.player == null) {
                        mc.player = player;
                        mc.level = level;
                    }
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                }
                case "tp" -> player(w[1]).setPos(pos(w, 2).getX(), pos(w, 2).getY(), pos(w, 2).getZ());
                case "setblock" -> level.setBlock(pos(w, 1), (w[4].equals("stone") ? Blocks.STONE : Blocks.AIR).defaultBlockState(), 3);
                case "block" -> System.out.println(level.getBlockState(pos(w, 1)).getBlock());
                case "inv" -> System.out.println(player(w[1]).items);
                case "place" -> {
                    var banner = new AbstractBannerBlock(DyeColor.valueOf(w[5].toUpperCase())) { }.defaultBlockState();
                    level.setBlock(pos(w, 2), banner, 3);
                    NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos(w, 2), banner, player(w[1])));
                }
                case "key" -> {
                    int key = w[1].equals("ESCAPE") ? 256 : w[1].toUpperCase().charAt(0); // GLFW's codes
                    if (mc.screen != null) {
                        mc.screen.keyPressed(key, 0, 0);
                    } else {
                        mc.options.keyMappings.stream().filter(mapping -> mapping.matches(key, 0)).forEach(KeyMapping::click);
                        // One press gives one client tick, where the game ticks twenty times a
                        // second whatever the keys.
                        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                    }
                }
                case "drag" -> {
                    int dx = Integer.parseInt(w[1]), dy = Integer.parseInt(w[2]);
                    mc.screen.mouseClicked(427, 240, 0);
                    mc.screen.mouseDragged(427 + dx, 240 + dy, 0, dx, dy);
                    mc.screen.mouseReleased(427 + dx, 240 + dy, 0);
                }
                case "scroll" -> mc.screen.mouseScrolled(427, 240, 0, Double.parseDouble(w[1]));
                case "screenshot" -> ImageIO.write(render(), "png", new File(w[1]));
                case "waypoints" -> BuiltInHudModules.MINIMAP.getCurrentSession().getWorldManager().getCurrentWorld()
                        .getCurrentWaypointSet().getWaypoints().forEach(System.out::println);
                // As on a client, client commands are tried first and only a refused command goes
                // to the server dispatcher, run here at permission level 4.
                default -> command(line.trim().substring(w[0].startsWith("/") ? 1 : 0), new CommandSourceStack(level, 4));
            }
        } catch (RuntimeException | IOException e) {
            System.out.println("error: " + e);
        }
    }

    /** The open screen, or else the HUD. */
    public static BufferedImage render() {
        BufferedImage image = new BufferedImage(854, 480, BufferedImage.TYPE_INT_RGB);
        GuiGraphics graphics = new GuiGraphics(image);
        if (Minecraft.getInstance().screen != null) {
            Minecraft.getInstance().screen.render(graphics, 427, 240, 0);
        } else {
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        }
        return image;
    }

    /** The client's commands first; when both refuse it, the error of the one that read further. */
    private static void command(String command, CommandSourceStack source) {
        try {
            CLIENT_COMMANDS.execute(command, source);
        } catch (CommandSyntaxException client) {
            try {
                SERVER_COMMANDS.execute(command, source);
            } catch (CommandSyntaxException server) {
                System.out.println("[error] " + (client.getCursor() > server.getCursor() ? client : server).getMessage());
            }
        }
    }

    private static ServerPlayer player(String name) {
        return server.getPlayerList().getPlayers().stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElseThrow();
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }
}
