// Stand-in for the game's integrated server: players, commands, tags, loot tables and mob kills.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();
    private final Map<String, ServerPlayer> known = new HashMap<>();
    private final RandomSource random = RandomSource.m_216327_();

    /** Commands are registered, then tags load. */
    public void start() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        reloadTags();
    }

    public void reloadTags() {
        BuiltInRegistries.f_257033_.bindTags(TagLoader.load("items", BuiltInRegistries.f_257033_));
        BuiltInRegistries.ENTITY_TYPE.bindTags(TagLoader.load("entity_types", BuiltInRegistries.ENTITY_TYPE));
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent());
    }

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** The player as saved: the same data comes back at the next login of the run. */
    public ServerPlayer playerFor(String name) {
        // Every player gets permission level 4 here, whatever the game's op settings would give.
        return known.computeIfAbsent(name, n -> new ServerPlayer(this, n, 4));
    }

    public void placeNewPlayer(ServerPlayer p) {
        playerList.getPlayers().add(p);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    public void remove(ServerPlayer p) { playerList.getPlayers().remove(p); }

    public CommandSourceStack sourceOf(ServerPlayer p) { return new CommandSourceStack(this, p, p.getPermissionLevel()); }

    /** Runs a command as the player; a syntax error or a crash is shown to them as a failure. */
    public int runCommand(ServerPlayer p, String command) {
        CommandSourceStack src = sourceOf(p);
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, src);
        } catch (CommandSyntaxException e) {
            src.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            src.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command").m_130940_(ChatFormatting.RED));
        }
        return 0;
    }

    public List<String> suggest(ServerPlayer p, String partial) throws CommandSyntaxException {
        return dispatcher.suggest(partial.startsWith("/") ? partial.substring(1) : partial, sourceOf(p));
    }

    /** A table raises LootTableLoadEvent the first time it loads. */
    public LootTable getLootTable(ResourceLocation id) {
        // Tables here start empty and are made on first request, so the event fires once per id
        // per run; the game builds tables from data files when they load.
        return lootTables.computeIfAbsent(id, k -> {
            LootTable t = new LootTable();
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(k, t));
            return t;
        });
    }

    public List<ItemStack> fillChest(ResourceLocation table) {
        return getLootTable(table).getRandomItems(random);
    }

    /**
     * A new mob of the type dies, killed by the player (or by nothing when null): LivingDropsEvent is
     * raised with the looting of the killer's main hand, and the drops go to the killer.
     */
    public List<ItemStack> killMob(EntityType<?> type, ServerPlayer killer) {
        LivingEntity mob = (LivingEntity) type.create(level);
        // Drops start empty, so only event handlers add loot; the game fills them from the mob's
        // loot table first and leaves them in the world instead of giving them to the killer.
        List<ItemEntity> drops = new ArrayList<>();
        int looting = killer == null ? 0 : EnchantmentHelper.getLevel(Enchantments.LOOTING, killer.m_150109_().getSelected());
        DamageSource src = new DamageSource(killer == null ? "generic" : "player", killer);
        mob.setHealth(0);
        List<ItemStack> out = new ArrayList<>();
        if (MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(mob, src, drops, looting))) return out;
        for (ItemEntity d : drops) {
            out.add(d.m_32055_().m_41777_());
            if (killer != null && !killer.m_150109_().m_36054_(d.m_32055_())) killer.m_36176_(d.m_32055_(), false);
        }
        return out;
    }

    public void log(String line) { Minecraft.m_91087_().gui.log(line); }
}
