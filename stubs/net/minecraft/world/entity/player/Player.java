// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Forge's key for data that survives death. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public static final EntityType<Player> TYPE = new EntityType<>((t, l) -> null, 20);

    private final String name;
    private final Inventory inventory = new Inventory(this);
    /** containerMenu */
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
    }

    public String getScoreboardName() { return name; }
    @Override public Component m_5446_() { return Component.m_237113_(name); }
    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** drop: the stack is thrown at the player's feet. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // The thrower flag is ignored and no pickup delay or throw motion is set, unlike the game.
        ItemEntity e = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack.m_41777_());
        onItemDropped(e.m_32055_());
        return e;
    }

    /** displayClientMessage: chat, or the action bar when the flag is set. */
    public abstract void m_5661_(Component message, boolean actionBar);
    /** sendSystemMessage */
    public void m_213846_(Component message) { m_5661_(message, false); }

    protected void onItemReceived(ItemStack stack) {}
    protected void onItemDropped(ItemStack stack) {}
}
