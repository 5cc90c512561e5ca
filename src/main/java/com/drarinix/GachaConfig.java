/*
 * Declares the common settings and builds them into SPEC in the static block, grouped into three
 * sections: stars for mob and chest drop chances and starting stars, gacha for the
 * guaranteed-mythic interval, special items and rare-pull broadcasts, and pool for the blacklist,
 * extra items and tier overrides. Each field is a Forge config handle read with get(), as
 * GachaCommands does with MYTHIC_EVERY. Numeric entries are bounded by defineInRange, whereas list
 * entries are only checked to be strings, so their text formats are not enforced by the spec.
 */
package com.drarinix;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class GachaConfig {

	public static final ForgeConfigSpec SPEC;

	public static final ForgeConfigSpec.DoubleValue DROP_MULTIPLIER;
	public static final ForgeConfigSpec.BooleanValue INCLUDE_PASSIVE;
	public static final ForgeConfigSpec.IntValue STARTING_PULLS;
	public static final ForgeConfigSpec.IntValue MYTHIC_EVERY;
	public static final ForgeConfigSpec.BooleanValue BROADCAST;
	public static final ForgeConfigSpec.BooleanValue SPECIAL_ITEMS;

	public static final ForgeConfigSpec.BooleanValue CHEST_STARS;
	public static final ForgeConfigSpec.DoubleValue CHEST_MULTIPLIER;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CHEST_LOOT;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_WEAPONS;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_ARMOR;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_TOOLS;
	public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TIER_OVERRIDES;

	// Los cofres del End, bastiones y ciudades antiguas tienen mas probabilidad de estrellas;
	// el resto, muy poca.
	// "tabla=probabilidad_por_color,min,max".
	private static final List<String> DEFAULT_CHEST_LOOT = List.of(
			"minecraft:chests/end_city_treasure=0.60,1,4",
			"minecraft:chests/ancient_city=0.60,1,4",
			"minecraft:chests/bastion_treasure=0.60,1,4",
			"minecraft:chests/ancient_city_ice_box=0.30,1,2",
			"minecraft:chests/bastion_other=0.30,1,2",
			"minecraft:chests/bastion_bridge=0.30,1,2",
			"minecraft:chests/bastion_hoglin_stable=0.30,1,2",
			"minecraft:chests/stronghold_library=0.30,1,2",
			"minecraft:chests/woodland_mansion=0.30,1,2",
			"minecraft:chests/buried_treasure=0.25,1,2",
			"minecraft:chests/nether_bridge=0.20,1,2",
			"minecraft:chests/simple_dungeon=0.08,1,1",
			"minecraft:chests/abandoned_mineshaft=0.08,1,1",
			"minecraft:chests/desert_pyramid=0.08,1,1",
			"minecraft:chests/jungle_temple=0.08,1,1",
			"minecraft:chests/stronghold_corridor=0.08,1,1",
			"minecraft:chests/stronghold_crossing=0.08,1,1",
			"minecraft:chests/pillager_outpost=0.08,1,1",
			"minecraft:chests/shipwreck_treasure=0.08,1,1",
			"minecraft:chests/underwater_ruin_big=0.08,1,1",
			"minecraft:chests/underwater_ruin_small=0.08,1,1",
			"minecraft:chests/ruined_portal=0.08,1,1");

	static {
		ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

		// push and pop nest the keys between them, so this entry sits at stars.dropRateMultiplier
		// in the file; without the matching pop, later sections would nest inside this one.
		b.push("stars");
		DROP_MULTIPLIER = b.comment("Multiplicador global de la probabilidad de que los mobs suelten estrellas.")
				.defineInRange("dropRateMultiplier", 1.0D, 0.0D, 1000.0D);
		INCLUDE_PASSIVE = b.comment("Si es true, los mobs pasivos tambien pueden soltar estrellas.")
				.define("includePassiveMobs", false);
		STARTING_PULLS = b.comment("Estrellas de un color aleatorio que recibe cada jugador al entrar por primera vez a un mundo.")
				.defineInRange("startingPulls", 10, 0, 1000);
		CHEST_STARS = b.comment("Anade estrellas al botin de los cofres (tablas de botin estandar, compatible con Lootr).")
				.define("chestStars", true);
		CHEST_MULTIPLIER = b.comment("Multiplicador de la probabilidad de estrellas en cofres.")
				.defineInRange("chestMultiplier", 1.0D, 0.0D, 100.0D);
		CHEST_LOOT = b.comment("Tablas de botin con estrellas. Formato: \"tabla=probabilidad_por_color,min,max\". Puedes anadir tablas de otros mods.")
				.defineListAllowEmpty("chestLoot", DEFAULT_CHEST_LOOT, o -> o instanceof String);
		b.pop();

		b.push("gacha");
		// GachaCommands reads 0 as disabled and otherwise shows every minus total modulo every, so
		// with the default 100 a banner count of 30 shows 70 pulls left.
		MYTHIC_EVERY = b.comment("Un Mitico garantizado cada N tiradas de cada banner (contador independiente por banner, no se reinicia al sacar uno antes). 0 = desactivado.")
				.defineInRange("mythicEvery", 100, 0, 100000);
		SPECIAL_ITEMS = b.comment("Permite que salgan los objetos unicos con nombre propio.")
				.define("specialItems", true);
		BROADCAST = b.comment("Avisa en el chat a todos cuando alguien saca un Legendary o Mythical.")
				.define("broadcastRare", true);
		b.pop();

		b.push("pool");
		BLACKLIST = b.comment("Objetos que no entran en ninguna pool. Formato: \"modid:item\", \"modid:*\" o \"#tag\". Tambien se puede usar el tag #drarinix:blacklist.")
				.defineListAllowEmpty("poolBlacklist", List.of(), o -> o instanceof String);
		EXTRA_WEAPONS = b.comment("Objetos con sistemas especiales que se anaden al banner de armas. \"modid:item\" o \"#tag\". Tambien el tag #drarinix:weapons.")
				.defineListAllowEmpty("extraWeapons", List.of(), o -> o instanceof String);
		EXTRA_ARMOR = b.comment("Objetos que se anaden al banner de armaduras. Tambien el tag #drarinix:armor.")
				.defineListAllowEmpty("extraArmor", List.of(), o -> o instanceof String);
		EXTRA_TOOLS = b.comment("Objetos que se anaden al banner de herramientas. Tambien el tag #drarinix:tools.")
				.defineListAllowEmpty("extraTools", List.of(), o -> o instanceof String);
		// The validator accepts any string, so a value outside 0 to 3 or an entry without "=" is
		// not caught here.
		TIER_OVERRIDES = b.comment("Fuerza la calidad base (0 a 3) de un objeto. Formato: \"modid:item=3\".")
				.defineListAllowEmpty("tierOverrides", List.of(), o -> o instanceof String);
		b.pop();

		// Built only after every section is popped and every value defined; a value defined after
		// build would not be part of SPEC.
		SPEC = b.build();
	}

	private GachaConfig() {
	}
}
