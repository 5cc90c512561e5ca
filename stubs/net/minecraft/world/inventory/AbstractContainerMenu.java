// Stand-in for the game's AbstractContainerMenu: the open menu.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /** broadcastChanges: nothing to send, as this host's client reads the server's inventory itself. */
    public void m_38946_() {}
}
