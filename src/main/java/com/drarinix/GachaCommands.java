/*
 * Builds the /gacha command tree and turns each subcommand into calls on GachaService, GachaPool
 * and SpecialItems. Banner names arrive as free words and are mapped to a GachaCategory by parse,
 * with banner reporting unknown names to the sender; handlers then return 0. The open, pull and
 * pity branches act on the executing player, while give, reset and special require permission
 * level 2 and act on selected targets, returning how many players were affected.
 */
package com.drarinix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class GachaCommands {

	/**
	 * These are only suggestions; parse also accepts plural and Spanish aliases and ignores case.
	 */
	private static final String[] BANNERS = {"weapon", "armor", "tool", "red", "blue", "green"};

	private static final SuggestionProvider<CommandSourceStack> BANNER_SUGGEST =
			(ctx, b) -> SharedSuggestionProvider.m_82967_(BANNERS, b);

	private static final SuggestionProvider<CommandSourceStack> BANNER_ALL_SUGGEST =
			(ctx, b) -> SharedSuggestionProvider.m_82967_(new String[]{"weapon", "armor", "tool",
					"red", "blue", "green", "all"}, b);

	private static final SuggestionProvider<CommandSourceStack> SPECIAL_SUGGEST =
			(ctx, b) -> SharedSuggestionProvider.m_82981_(
					SpecialItems.ALL.stream().map(s -> s.id), b);

	private GachaCommands() {
	}

	/**
	 * Without a banner, open falls back to WEAPON, pity and pool list every banner, and reset
	 * clears every banner. The count argument allows 1 to 10, but pull itself accepts only 1 or
	 * 10. The pity, pool and reset branches call banner twice, but the second call runs only after
	 * the first found a valid name, so an unknown name is reported once.
	 */
	public static void register(CommandDispatcher<CommandSourceStack> d) {
		d.register(Commands.m_82127_("gacha")
				.then(Commands.m_82127_("open")
						.executes(c -> open(c, GachaCategory.WEAPON))
						.then(Commands.m_82129_("banner", StringArgumentType.word())
								.suggests(BANNER_SUGGEST)
								.executes(c -> open(c, banner(c)))))
				.then(Commands.m_82127_("pull")
						.then(Commands.m_82129_("banner", StringArgumentType.word())
								.suggests(BANNER_SUGGEST)
								.executes(c -> pull(c, 1))
								.then(Commands.m_82129_("count", IntegerArgumentType.integer(1, 10))
										.executes(c -> pull(c, IntegerArgumentType.getInteger(c, "count"))))))
				.then(Commands.m_82127_("pity")
						.executes(c -> pity(c, null))
						.then(Commands.m_82129_("banner", StringArgumentType.word())
								.suggests(BANNER_SUGGEST)
								.executes(c -> banner(c) == null ? 0 : pity(c, banner(c)))))
				.then(Commands.m_82127_("pool")
						.executes(c -> pool(c, null))
						.then(Commands.m_82129_("banner", StringArgumentType.word())
								.suggests(BANNER_SUGGEST)
								.executes(c -> banner(c) == null ? 0 : pool(c, banner(c)))))
				.then(Commands.m_82127_("give")
						.requires(s -> s.m_6761_(2))
						.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
								.then(Commands.m_82129_("banner", StringArgumentType.word())
										.suggests(BANNER_ALL_SUGGEST)
										.then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1000))
												.executes(GachaCommands::give)))))
				.then(Commands.m_82127_("reset")
						.requires(s -> s.m_6761_(2))
						.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
								.executes(c -> reset(c, null))
								.then(Commands.m_82129_("banner", StringArgumentType.word())
										.suggests(BANNER_SUGGEST)
										.executes(c -> banner(c) == null ? 0 : reset(c, banner(c))))))
				.then(Commands.m_82127_("special")
						.requires(s -> s.m_6761_(2))
						.then(Commands.m_82129_("targets", EntityArgument.m_91470_())
								.then(Commands.m_82129_("id", StringArgumentType.word())
										.suggests(SPECIAL_SUGGEST)
										.executes(GachaCommands::special)))));
	}

	/**
	 * Returns null for anything unrecognised, so each caller must check; "Roja" and "RED" both
	 * reach WEAPON through toLowerCase.
	 */
	private static GachaCategory parse(String s) {
		switch (s.toLowerCase()) {
			case "weapon", "weapons", "red", "armas", "roja":
				return GachaCategory.WEAPON;
			case "armor", "armour", "blue", "armaduras", "azul":
				return GachaCategory.ARMOR;
			case "tool", "tools", "green", "herramientas", "verde":
				return GachaCategory.TOOL;
			default:
				return null;
		}
	}

	/**
	 * Sends the bad_banner failure with the text as typed before returning null, so callers only
	 * need to return 0.
	 */
	private static GachaCategory banner(CommandContext<CommandSourceStack> c) {
		String s = StringArgumentType.getString(c, "banner");
		GachaCategory cat = parse(s);
		if (cat == null) {
			c.getSource().m_81352_(Component.m_237110_("command.drarinix.bad_banner", s));
		}
		return cat;
	}

	/**
	 * A null category means the name was already rejected. Fetching the player throws
	 * CommandSyntaxException when the source is not a player; sync then receives an empty list and
	 * the banner's ordinal.
	 */
	private static int open(CommandContext<CommandSourceStack> c, GachaCategory cat)
			throws CommandSyntaxException {
		if (cat == null) return 0;
		ServerPlayer p = c.getSource().m_81375_();
		GachaService.sync(p, cat, List.of(), cat.ordinal());
		return 1;
	}

	private static int pull(CommandContext<CommandSourceStack> c, int count)
			throws CommandSyntaxException {
		GachaCategory cat = banner(c);
		if (cat == null) return 0;
		// A count such as 5 passes the 1–10 argument range but is refused here with bad_count.
		if (count != 1 && count != 10) {
			c.getSource().m_81352_(Component.m_237115_("command.drarinix.bad_count"));
			return 0;
		}
		GachaService.pull(c.getSource().m_81375_(), cat, count);
		return 1;
	}

	private static int pity(CommandContext<CommandSourceStack> c, GachaCategory only)
			throws CommandSyntaxException {
		ServerPlayer p = c.getSource().m_81375_();
		int[] pulls = GachaService.pulls(p);
		int every = GachaConfig.MYTHIC_EVERY.get();
		for (GachaCategory cat : GachaCategory.values()) {
			if (only != null && only != cat) continue;
			int total = pulls[cat.ordinal()];
			// Shows pulls left until the next guaranteed mythic: with every = 100 and total = 250
			// it shows 100 - 50 = 50, and at total = 200 it shows 100, not 0. A setting of 0
			// switches to pity_off, which also avoids a modulo by zero.
			Component line = every > 0
					? Component.m_237110_("command.drarinix.pity", cat.displayName(), total,
					every - (total % every))
					: Component.m_237110_("command.drarinix.pity_off", cat.displayName(), total);
			c.getSource().m_288197_(() -> line, false);
		}
		return 1;
	}

	private static int pool(CommandContext<CommandSourceStack> c, GachaCategory only) {
		for (GachaCategory cat : GachaCategory.values()) {
			if (only != null && only != cat) continue;
			// Tier lists 0 to 3 are indexed directly, so GachaPool.get must return at least four
			// lists for each banner.
			List<List<Item>> pool = GachaPool.get(cat);
			Component line = Component.m_237110_("command.drarinix.pool", cat.displayName(),
					GachaPool.size(cat),
					pool.get(0).size(), pool.get(1).size(), pool.get(2).size(), pool.get(3).size(),
					SpecialItems.of(cat).size());
			c.getSource().m_288197_(() -> line, false);
		}
		return 1;
	}

	private static int give(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
		String b = StringArgumentType.getString(c, "banner");
		int amount = IntegerArgumentType.getInteger(c, "amount");
		// "all" is checked before parse and gives one stack of amount of each star to each target;
		// with two targets that is six stacks.
		boolean all = b.equalsIgnoreCase("all");
		GachaCategory cat = all ? null : parse(b);
		if (!all && cat == null) {
			c.getSource().m_81352_(Component.m_237110_("command.drarinix.bad_banner", b));
			return 0;
		}
		for (ServerPlayer p : targets) {
			for (GachaCategory k : GachaCategory.values()) {
				if (all || k == cat) GachaService.give(p, new ItemStack(k.star(), amount));
			}
		}
		c.getSource().m_288197_(() -> Component.m_237110_("command.drarinix.give", amount,
				targets.size()), true);
		// The result and the feedback count players, not items; the true flag also relays the
		// message to operators.
		return targets.size();
	}

	private static int reset(CommandContext<CommandSourceStack> c, GachaCategory only)
			throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
		for (ServerPlayer p : targets) {
			for (GachaCategory k : GachaCategory.values()) {
				if (only == null || only == k) GachaService.resetPulls(p, k);
			}
			// Runs once per player after the resets, whichever banners were cleared, passing -1
			// where open passes an ordinal.
			GachaService.sync(p, GachaCategory.WEAPON, List.of(), -1);
		}
		c.getSource().m_288197_(() -> Component.m_237110_("command.drarinix.reset",
				targets.size()), true);
		return targets.size();
	}

	private static int special(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
		Collection<ServerPlayer> targets = EntityArgument.m_91477_(c, "targets");
		String id = StringArgumentType.getString(c, "id");
		// An unknown id stops before any player is touched; otherwise each target gets the result
		// of its own create call.
		SpecialItems.Special s = SpecialItems.byId(id);
		if (s == null) {
			c.getSource().m_81352_(Component.m_237110_("command.drarinix.bad_special", id));
			return 0;
		}
		for (ServerPlayer p : targets) GachaService.give(p, SpecialItems.create(s));
		c.getSource().m_288197_(() -> Component.m_237110_("command.drarinix.special", s.name,
				targets.size()), true);
		return targets.size();
	}
}
