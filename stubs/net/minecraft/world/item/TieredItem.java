// Stand-in for the game's TieredItem: an item made of a tool tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties p) {
        super(p.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

    /** getTier */
    public Tier m_43314_() { return tier; }
}
