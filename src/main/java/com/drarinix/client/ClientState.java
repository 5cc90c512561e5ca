package com.drarinix.client;

import com.drarinix.GachaCategory;

/** Last known state from the server (pull counts + mythic interval). Client-only mirror, not a source of truth. */
public final class ClientState {

    /**
     * One counter per category, indexed by ordinal.
     */
    public static int[] pulls = new int[GachaCategory.values().length];
    /**
     * Placeholder until the first sync arrives.
     */
    public static int mythicEvery = 100;
    /** Last category used in the UI (default Weapon). */
    public static GachaCategory lastCategory = GachaCategory.WEAPON;

    private ClientState() {}
}
