/*
 * Client-only banner music settings, a volume bounded to 0.0–1.0 with default 0.25 and a mute
 * flag, both built once into SPEC by the static block.
 */
package com.drarinix;

import net.minecraftforge.common.ForgeConfigSpec;

public final class GachaClientConfig {

	public static final ForgeConfigSpec SPEC;

	public static final ForgeConfigSpec.DoubleValue MUSIC_VOLUME;
	public static final ForgeConfigSpec.BooleanValue MUSIC_MUTED;

	static {
		ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
		MUSIC_VOLUME = b.comment("Volumen de la musica de los banners (0.0 a 1.0).")
				.defineInRange("musicVolume", 0.25D, 0.0D, 1.0D);
		MUSIC_MUTED = b.comment("Musica de los banners silenciada.").define("musicMuted", false);
		SPEC = b.build();
	}

	private GachaClientConfig() {
	}
}
