// Stand-in for the game's player Inventory: 36 main slots, 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = slots(36);
    public final List<ItemStack> f_35975_ = slots(4);
    public final List<ItemStack> f_35976_ = slots(1);
    public int selected;
    private final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> slots(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.f_41583_);
        return Arrays.asList(a);
    }

    public ItemStack getSelected() { return f_35974_.get(selected); }

    /** add: fills matching stacks, then empty slots; what does not fit stays in the stack. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        ItemStack original = stack.m_41777_();
        int before = stack.m_41613_();
        // Main slots in order; the game first tops up the selected and offhand stacks.
        for (ItemStack s : f_35974_) {
            if (stack.m_41619_()) break;
            if (ItemStack.matches(withCount(s, 1), withCount(stack, 1)) && s.m_41613_() < s.getMaxStackSize()) {
                int n = Math.min(stack.m_41613_(), s.getMaxStackSize() - s.m_41613_());
                s.grow(n);
                stack.m_41774_(n);
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            int n = Math.min(stack.m_41613_(), stack.getMaxStackSize());
            ItemStack put = stack.m_41777_();
            put.setCount(n);
            f_35974_.set(i, put);
            stack.m_41774_(n);
        }
        int added = before - Math.max(0, stack.m_41613_());
        if (added > 0) {
            player.onItemReceived(withCount(original, added));
            m_6596_();
        }
        // The game returns true if any part fit.
        return stack.m_41619_();
    }

    private static ItemStack withCount(ItemStack s, int n) {
        if (s.m_41619_()) return ItemStack.f_41583_;
        ItemStack c = s.m_41777_();
        c.setCount(n);
        return c;
    }

    /** setChanged: nothing to save or sync, as this host's client reads this inventory itself. */
    public void m_6596_() {}
}
