/*
 * Forge event handlers that hand out star items and set up each player. Kills made by a player can
 * add star stacks to a mob's drops. Configured chest loot tables get an extra pool per category. A
 * tag reload clears the cached item pools, and commands are registered. On login a player gets a
 * one-time gift and a sync call. The chest-table map is parsed lazily from config and shared by
 * every loot-table load.
 */
package com.drarinix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class GachaEvents {

    // ---- Mob drops --------------------------------------------------------
    @SubscribeEvent
    public void onDrops(LivingDropsEvent e) {
        LivingEntity mob = e.getEntity();
        // Stops when the level's f_46443_ flag is set or the dying entity is itself a player;
        // nothing is added in those cases.
        if (mob.m_9236_().f_46443_ || mob instanceof Player) return;
        // Only deaths whose source reports a Player through m_7639_ give stars.
        if (!(e.getSource().m_7639_() instanceof Player)) return;

        RandomSource rnd = mob.m_217043_();
        EntityType<?> type = mob.m_6095_();

        // Each category is rolled on its own, so one kill can drop stars of several categories.
        for (GachaCategory cat : GachaCategory.values()) {
            int count = 0;
            // Three entity types get fixed or ranged counts and skip the health-based formula
            // below.
            if (type == EntityType.f_20565_) {
                count = 10;
            } else if (type == EntityType.f_20496_) {
                count = Mth.m_216271_(rnd, 6, 10);
            } else if (type == EntityType.f_217015_) {
                count = rnd.m_188500_() < 0.8 ? Mth.m_216271_(rnd, 4, 8) : 0;
            } else {
                boolean hostile = mob instanceof Enemy || type.m_204039_(Tags.EntityTypes.BOSSES);
                // This returns from the whole handler, not just this category. The check does not
                // depend on cat, so it fires on the first pass, before anything was added.
                if (!hostile && !GachaConfig.INCLUDE_PASSIVE.get()) return;
                double hp = mob.m_21233_();
                // The chance grows with max health. At hp 8 the base is 0.01. At hp 20 it is 0.01
                // * 2.5^1.756 ≈ 0.05, times the drop multiplier, times 1.25 per looting level (2
                // levels gives 1.5). Math.max keeps the base at least 1 when hp is zero or
                // negative.
                double chance = (0.01 * Math.pow(Math.max(hp, 1) / 8.0, 1.756))
                        * GachaConfig.DROP_MULTIPLIER.get()
                        * (1 + 0.25 * e.getLootingLevel());
                if (rnd.m_188500_() < Mth.m_14008_(chance, 0.0, 1.0)) {
                    // The cap is 1 + floor(hp/20) with bounds 1 and 10. hp 20 gives 2, and hp 300
                    // gives 16, which is held to 10.
                    int max = Mth.m_14045_(1 + (int) Math.floor(hp / 20.0), 1, 10);
                    count = Mth.m_216271_(rnd, 1, max);
                }
            }
            if (count > 0) {
                // The stack spawns at the mob's position, with the category's star item and the
                // chosen count.
                ItemEntity drop = new ItemEntity(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                        new ItemStack(cat.star(), count));
                drop.m_32060_();
                e.getDrops().add(drop);
            }
        }
    }

    // ---- Chest loot injection ----------------------------------------------
    private static Map<ResourceLocation, double[]> chestTables;

    /**
     * Parsed once on first use and kept for the rest of the run, since nothing here resets
     * chestTables. Each line reads "table=chance,min,max". lastIndexOf means the last '=' splits
     * the line.
     */
    private static synchronized Map<ResourceLocation, double[]> chestTables() {
        if (chestTables == null) {
            Map<ResourceLocation, double[]> map = new HashMap<>();
            for (String line : GachaConfig.CHEST_LOOT.get()) {
                try {
                    // With no '=', eq is -1 and substring throws. The catch below then drops the
                    // line.
                    int eq = line.lastIndexOf('=');
                    ResourceLocation id = ResourceLocation.m_135820_(line.substring(0, eq).trim());
                    String[] p = line.substring(eq + 1).split(",");
                    if (id != null && p.length == 3) {
                        // Min and max are stored as doubles next to the chance, so the array
                        // always has three slots in order chance, min, max.
                        map.put(id, new double[] {
                                Double.parseDouble(p[0].trim()),
                                Integer.parseInt(p[1].trim()),
                                Integer.parseInt(p[2].trim())
                        });
                    }
                } catch (RuntimeException ignored) {
                    // malformed line - skip
                }
            }
            chestTables = map;
        }
        return chestTables;
    }

    @SubscribeEvent
    public void onLootTable(LootTableLoadEvent e) {
        if (!GachaConfig.CHEST_STARS.get()) return;
        double[] cfg = chestTables().get(e.getName());
        if (cfg == null) return;

        // The configured chance is scaled by the chest multiplier and passed through Mth.m_14008_
        // with bounds 0 and 1.
        float chance = (float) Mth.m_14008_(cfg[0] * GachaConfig.CHEST_MULTIPLIER.get(), 0.0, 1.0);
        for (GachaCategory cat : GachaCategory.values()) {
            // One pool per category, each with its own random-chance condition, so categories are
            // rolled independently. The count comes from a UniformGenerator over cfg[1] to cfg[2].
            // The name includes the category id so each pool's name differs.
            LootPool.Builder pool = LootPool.m_79043_()
                    .name("drarinix_" + cat.id + "_stars")
                    .m_165133_(ConstantValue.m_165692_(1))
                    .m_79080_(LootItemRandomChanceCondition.m_81927_(chance))
                    .m_79076_(LootItem.m_79579_(cat.star())
                            .m_79078_(SetItemCountFunction.m_165412_(
                                    UniformGenerator.m_165780_((float) cfg[1], (float) cfg[2]))));
            e.getTable().addPool(pool.m_79082_());
        }
    }

    // ---- Pool cache refresh & commands -------------------------------------
    @SubscribeEvent
    public void onTagsUpdated(TagsUpdatedEvent e) {
        // Pool membership reads tags, so the cache is dropped and rebuilt on the next
        // GachaPool.get.
        GachaPool.invalidate();
    }

    @SubscribeEvent
    public void onCommands(RegisterCommandsEvent e) {
        GachaCommands.register(e.getDispatcher());
    }

    // ---- New players get a welcome gift ------------------------------------
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;

        CompoundTag data = GachaService.persisted(sp);
        // The flag is set before the pull count is checked. A player who logs in while
        // STARTING_PULLS is 0 is marked and gets no gift later.
        if (!data.m_128471_("welcome")) {
            data.m_128379_("welcome", true);
            int n = GachaConfig.STARTING_PULLS.get();
            if (n > 0) {
                // The gift category is picked uniformly from all categories.
                GachaCategory cat = GachaCategory.values()[
                        sp.m_217043_().m_188503_(GachaCategory.values().length)];
                GachaService.give(sp, new ItemStack(cat.star(), n));
                sp.m_213846_(Component.m_237110_("message.drarinix.welcome",
                        n, cat.displayName(), Component.m_237117_("key.drarinix.open")));
            }
        }

        // Runs on every login, gift or not, with WEAPON, an empty list and -1.
        GachaService.sync(sp, GachaCategory.WEAPON, List.of(), -1);
    }
}
