// Stand-in for the game's Bootstrap: registers the vanilla content this host has.
package net.minecraft.server;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public final class Bootstrap {
    private Bootstrap() {}

    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        // Each read forces that class's static initializer, which registers its entries.
        Attributes.f_22281_.getClass();
        Items.f_41852_.getClass();
        Enchantments.LOOTING.getClass();
        EntityType.f_20565_.getClass();
        SoundEvents.MUSIC_GAME.getClass();
    }
}
