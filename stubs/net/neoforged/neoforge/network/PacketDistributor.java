// Stand-in of NeoForge: one local client, reached by every send once its player has joined.
package net.neoforged.neoforge.network;

import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /**
     * The player argument is ignored, unlike NeoForge, which sends only to that player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) { sendToAllPlayers(payload, payloads); }

    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (Minecraft.getInstance().level != null) {
            Stream.concat(Stream.of(payload), Stream.of(payloads)).forEach(p -> PayloadRegistrar.CLIENT_HANDLERS.get(p.type()).accept(p));
        }
    }
}
