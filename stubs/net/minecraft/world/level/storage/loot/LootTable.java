// Stand-in for the game's LootTable. This host has none of the game's own pools: a table holds what mods add.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        // Forge also rejects the same pool instance.
        for (LootPool p : pools)
            if (p.name() != null && p.name().equals(pool.name())) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.name());
        pools.add(pool);
    }

    public List<ItemStack> getRandomItems(RandomSource r) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool p : pools) p.addRandomItems(out, r);
        return out;
    }
}
