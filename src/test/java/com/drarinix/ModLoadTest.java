/*
 * Checks that starting the game registered everything the mod adds: the three star items, the
 * creative tab, the music, config defaults, the network channel with its two packet types, the key
 * mapping and the event handlers. It also checks how a star's name is styled. Reading Host.MC
 * first forces the game to start before any registry is inspected.
 */
package com.drarinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarinix.client.ClientModEvents;
import com.drarinix.network.PullRequestPacket;
import com.drarinix.network.SyncPacket;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

class ModLoadTest {
    /** The start runs before any test looks at what it loaded. */
    private static final Object STARTED = Host.MC;

    @Test
    void startLoadsEveryPartOfTheMod() {
        for (String star : List.of("red_star", "blue_star", "green_star"))
            assertTrue(BuiltInRegistries.f_257033_.getValue(new ResourceLocation("drarinix", star)) instanceof StarItem, star);
        assertNotNull(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("drarinix", "main")));
        assertNotNull(BuiltInRegistries.SOUND_EVENT.getValue(new ResourceLocation("drarinix", "banner_music")));
        assertEquals(10, GachaConfig.STARTING_PULLS.get());
        assertEquals(0.25, GachaClientConfig.MUSIC_VOLUME.get());
        SimpleChannel channel = NetworkRegistry.channels().get(new ResourceLocation("drarinix", "main"));
        // The message types must match in this exact order.
        assertEquals(List.of(PullRequestPacket.class, SyncPacket.class), new ArrayList<>(channel.getMessages().keySet()));
        assertTrue(Host.MC.keyMappings.contains(ClientModEvents.OPEN));
        // GachaEvents on the Forge bus: its commands are registered and its login sync reached the client.
        assertTrue(Host.act("/gacha pity").contains("Weapon Banner: 0 pulls"));
        // The welcome line was printed during the first login, before any test acted.
        assertTrue(Host.MC.gui.getLines().stream().anyMatch(l -> l.startsWith("[chat] Welcome!")));
    }

    @Test
    void starNameIsTintedAndAlwaysShimmers() {
        ItemStack red = new ItemStack(ModItems.RED_STAR.get());
        List<Integer> colours = new ArrayList<>();
        // Visits each styled part of the name and records its colour; a single part in 0xFF5555 is
        // expected.
        red.m_41786_().visit(Style.f_131099_, (s, t) -> colours.add(s.color().value()));
        assertEquals(List.of(0xFF5555), colours);
        assertEquals("Red Star", red.m_41786_().getString());
        // The glint shows on a fresh stack that has no enchantments.
        assertTrue(red.hasFoil());
    }
}
