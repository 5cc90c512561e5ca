// Stand-in for the game's AbstractContainerMenu: the open menu, synced to the client on change.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    private int broadcasts;

    /** broadcastChanges */
    public void m_38946_() { broadcasts++; }
}
