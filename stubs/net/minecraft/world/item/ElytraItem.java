// Stand-in for the game's ElytraItem.
package net.minecraft.world.item;

public class ElytraItem extends Item {
    public ElytraItem(Properties p) { super(p); }
}
