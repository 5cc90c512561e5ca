/*
 * Runs a gacha pull on the server: it checks that the player can afford it, spends that category's
 * stars, rolls rewards, hands them out and reports back to the client. Pull counters live in the
 * player's persisted tag as one int per category, keyed "pulls_" plus the category id. Every
 * MYTHIC_EVERY-th pull on a counter forces the highest rarity index. pull drives persisted, give
 * and sync in that order. sync rereads all counters through pulls, so the packet carries the
 * totals just saved.
 */
package com.drarinix;

import com.drarinix.network.GachaNetwork;
import com.drarinix.network.SyncPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

/** Server-side implementation of a gacha pull. */
public final class GachaService {

    private GachaService() {}

    /** Persisted player tag holding the pull counters; created on first access. */
    public static CompoundTag persisted(Player p) {
        CompoundTag root = p.getPersistentData();
        // The tag is created when absent, so callers can read and write counters without checking
        // for it first.
        if (!root.m_128425_(Player.PERSISTED_NBT_TAG, 10)) {
            root.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        }
        return root.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    public static int[] pulls(Player p) {
        CompoundTag pt = persisted(p);
        // The result is indexed by category ordinal. A category that has never been pulled has no
        // key yet and reads as 0.
        int[] out = new int[GachaCategory.values().length];
        for (GachaCategory c : GachaCategory.values()) out[c.ordinal()] = pt.m_128451_("pulls_" + c.id);
        return out;
    }

    public static void resetPulls(Player p, GachaCategory cat) {
        // Setting the counter to 0 restarts that category's mythic cycle. The other categories
        // keep their counts.
        persisted(p).m_128405_("pulls_" + cat.id, 0);
    }

    /** Gives to inventory; if full, drops the rest at the player. */
    public static void give(ServerPlayer p, ItemStack s) {
        ItemStack copy = s.m_41777_();
        p.m_150109_().m_36054_(copy);
        // Only a non-empty leftover is dropped, so an insert that fits completely spawns nothing.
        if (!copy.m_41619_()) p.m_36176_(copy, false);
    }

    /** Sends the pull counts of all categories (and optionally new reward results) to the client. */
    public static void sync(ServerPlayer p, GachaCategory cat, List<GachaResult> results, int open) {
        // The packet carries every category's counter, not just cat's, along with the configured
        // interval. open is passed through as given, and pull always passes -1.
        SyncPacket pk = new SyncPacket(cat.ordinal(), pulls(p), GachaConfig.MYTHIC_EVERY.get(), results, open);
        GachaNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p), pk);
    }

    public static void pull(ServerPlayer p, GachaCategory cat, int count) {
        // Any count other than a single pull or a ten-pull returns before anything is charged or
        // sent.
        if (count != 1 && count != 10) return;
        // When this check on the player fails, nothing is spent and no message is sent.
        if (!p.m_6084_()) return;

        Item star = cat.star();
        // The full cost is checked up front. A ten-pull with 9 stars charges nothing and shows
        // not_enough with the count and the star's name.
        if (StarUtil.count(p, star) < count) {
            p.m_5661_(Component.m_237110_("message.drarinix.not_enough",
                    count, new ItemStack(star).m_41786_()), true);
            return;
        }
        // All stars are taken before rolling. Rolls that yield nothing are refunded after the
        // loop.
        StarUtil.remove(p, star, count);

        CompoundTag pt = persisted(p);
        String key = "pulls_" + cat.id;
        int total = pt.m_128451_(key);
        int mythicEvery = GachaConfig.MYTHIC_EVERY.get();
        List<GachaResult> results = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            total++;
            // Example: with mythicEvery 90 and a stored total of 89, a ten-pull's first roll makes
            // total 90. Since 90 % 90 == 0, that roll is forced to COUNT - 1, and totals 91 to 99
            // roll freely. A value of 0 or less disables forcing, and -1 means no forced rarity.
            int forced = (mythicEvery > 0 && total % mythicEvery == 0) ? GachaRarity.COUNT - 1 : -1;
            GachaResult r = GachaRoller.roll(cat, p.m_217043_(), forced);
            // A null roll undoes its counter increment and ends the loop. No further rolls are
            // tried, and the unused stars are refunded below.
            if (r == null) { total--; break; }
            results.add(r);
            give(p, r.stack());
            // The server-wide message is sent only when broadcasting is enabled and the rarity
            // index is 4 or higher.
            if (GachaConfig.BROADCAST.get() && r.rarityIndex() >= 4) {
                p.f_8924_.m_6846_().m_240416_(
                        Component.m_237110_("message.drarinix.broadcast",
                                p.m_5446_(), r.stack().m_41611_(), r.rarity().displayName()), false);
            }
        }
        // Written once after the loop, so the counter grows only by successful rolls.
        pt.m_128405_(key, total);

        // Refund the stars of rolls that produced nothing
        int missing = count - results.size();
        // Example: a ten-pull that stops on its third roll keeps 2 results, so 8 stars come back
        // through give.
        if (missing > 0) give(p, new ItemStack(star, missing));

        // No packet when nothing was rolled; -1 opens no banner.
        if (!results.isEmpty()) sync(p, cat, results, -1);
    }
}
