/*
 * Counts or removes one item across two stack lists reached through the player. count sums the
 * sizes of matching stacks in both lists; remove takes from the first list, passes what is still
 * owed to the second, then calls two update methods on the player.
 */
package com.drarinix;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class StarUtil {

    private StarUtil() {}

    public static int count(Player p, Item star) {
        int n = 0;
        for (ItemStack s : p.m_150109_().f_35974_)   if (s.m_150930_(star)) n += s.m_41613_();
        for (ItemStack s : p.m_150109_().f_35976_)   if (s.m_150930_(star)) n += s.m_41613_();
        return n;
    }

    public static void remove(Player p, Item star, int amount) {
        int left = take(p.m_150109_().f_35974_, star, amount);
        take(p.m_150109_().f_35976_, star, left);
        p.m_150109_().m_6596_();
        p.f_36096_.m_38946_();
    }

    /**
     * Shrinks matching stacks in list order and returns what is still owed, e.g. left 10 over
     * stacks of 4 and 8 takes 4 then 6 and returns 0; a shortfall is returned, not raised.
     */
    private static int take(List<ItemStack> list, Item star, int left) {
        for (ItemStack s : list) {
            if (left <= 0) break;
            if (s.m_150930_(star)) {
                int t = Math.min(left, s.m_41613_());
                s.m_41774_(t);
                left -= t;
            }
        }
        return left;
    }
}
