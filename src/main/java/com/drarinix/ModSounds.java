/*
 * Registers a single sound event, banner_music, under the drarinix namespace. Like the item
 * registers, SOUNDS has to be registered on the mod event bus before BANNER_MUSIC.get() can be
 * used.
 */
package com.drarinix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Sound registration (resource id drarinix:banner_music). */
public final class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.f_256840_, "drarinix");

    /**
     * The sound's location is written separately from the register key, so renaming one means
     * renaming the other to keep them matched.
     */
    public static final RegistryObject<SoundEvent> BANNER_MUSIC =
            SOUNDS.register("banner_music", () ->
                    SoundEvent.m_262824_(new ResourceLocation("drarinix", "banner_music")));

    private ModSounds() {}
}
