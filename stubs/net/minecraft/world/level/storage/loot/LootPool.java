// Stand-in for the game's LootPool: rolls, conditions and entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record LootPool(String name, NumberProvider rolls, List<LootItemCondition> conditions, List<LootItem> entries) {
    /** lootPool */
    public static Builder m_79043_() { return new Builder(); }

    /** Each roll picks one entry, when every condition passes. */
    public void addRandomItems(List<ItemStack> out, RandomSource r) {
        for (LootItemCondition c : conditions) if (!c.test(r)) return;
        // The game adds bonus rolls scaled by luck; there are none here.
        for (int n = rolls.getInt(r); n > 0 && !entries.isEmpty(); n--) {
            // Picks uniformly, while the game weighs entries by weight and luck quality.
            ItemStack s = entries.get(r.m_188503_(entries.size())).create(r);
            if (!s.m_41619_()) out.add(s);
        }
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }
        /** setRolls */
        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        /** when */
        public Builder m_79080_(LootItemCondition.Builder c) { conditions.add(c.build()); return this; }
        /** add */
        public Builder m_79076_(LootItem.Builder e) { entries.add(e.build()); return this; }
        /** build */
        public LootPool m_79082_() { return new LootPool(name, rolls, List.copyOf(conditions), List.copyOf(entries)); }
    }
}
