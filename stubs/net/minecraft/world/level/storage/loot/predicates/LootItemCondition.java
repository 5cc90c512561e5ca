// Stand-in for the game's LootItemCondition.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.util.RandomSource;

/**
 * The game's condition tests a LootContext.
 */
public interface LootItemCondition extends Predicate<RandomSource> {
    interface Builder {
        LootItemCondition build();
    }
}
