// Stand-in for the game's SetItemCountFunction.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * No add mode or conditions, unlike the game's function.
 */
public record SetItemCountFunction(NumberProvider count) implements LootItemFunction {
    /** setCount */
    public static LootItemFunction.Builder m_165412_(NumberProvider count) {
        return () -> new SetItemCountFunction(count);
    }

    @Override
    public ItemStack apply(ItemStack stack, RandomSource r) {
        stack.setCount(count.getInt(r));
        return stack;
    }
}
