// Stand-in for the game's LootItem entry: one item, changed by its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Unlike the game's entry, this has no weight, quality or entry-level conditions.
 */
public record LootItem(Item item, List<LootItemFunction> functions) {
    /** lootTableItem */
    public static Builder m_79579_(Item item) { return new Builder(item); }

    public ItemStack create(RandomSource r) {
        ItemStack s = new ItemStack(item);
        for (LootItemFunction f : functions) s = f.apply(s, r);
        return s;
    }

    public static class Builder {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Item item) { this.item = item; }

        /** apply */
        public Builder m_79078_(LootItemFunction.Builder f) {
            functions.add(f.build());
            return this;
        }

        public LootItem build() { return new LootItem(item, List.copyOf(functions)); }
    }
}
