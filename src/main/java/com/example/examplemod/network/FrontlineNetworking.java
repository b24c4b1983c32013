/*
 * Carries the server's FrontlineSavedData to clients as a single NBT compound. payload serializes
 * the whole saved state through save; syncToAll sends it to every player after a change, and every
 * player who logs in gets a copy. On the client, the registered handler passes the tag to
 * ClientFrontlineData.load.
 */
package com.example.examplemod.network;

import com.example.examplemod.FrontlineSavedData;
import com.example.examplemod.client.ClientFrontlineData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Sends the whole match state, as saved, to clients. */
@EventBusSubscriber(modid = "frontline")
public final class FrontlineNetworking {
    private FrontlineNetworking() {
    }

    public record SyncPayload(CompoundTag tag) implements CustomPacketPayload {
        /**
         * The id frontline:sync must be the same on both sides for the payload to be recognised.
         */
        public static final Type<SyncPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("frontline", "sync"));

        @Override
        public Type<SyncPayload> type() {
            return TYPE;
        }
    }

    /** On the mod bus, added by FrontlineMod. */
    public static void register(RegisterPayloadHandlersEvent event) {
        // The codec wraps a compound tag into the payload and unwraps it again; play-to-client
        // means only the server sends this payload, and "1" is the registrar's version.
        event.registrar("1").playToClient(SyncPayload.TYPE, ByteBufCodecs.COMPOUND_TAG.map(SyncPayload::new, SyncPayload::tag),
                (payload, context) -> ClientFrontlineData.load(payload.tag()));
    }

    public static void syncToAll(ServerLevel level, FrontlineSavedData data) {
        PacketDistributor.sendToAllPlayers(payload(level, data));
    }

    /** So a player who logs in sees the state before the next change. */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match narrows the event's player to a ServerPlayer, which sendToPlayer
        // requires.
        if (event.getEntity() instanceof ServerPlayer player) {
            PacketDistributor.sendToPlayer(player, payload(player.serverLevel(), FrontlineSavedData.get(player.serverLevel())));
        }
    }

    private static SyncPayload payload(ServerLevel level, FrontlineSavedData data) {
        // Serializes into a fresh tag on every call, using the same save that writes the data to
        // disk.
        return new SyncPayload(data.save(new CompoundTag(), level.registryAccess()));
    }
}
