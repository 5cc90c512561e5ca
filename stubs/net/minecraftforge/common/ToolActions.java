// Stand-in for Forge's ToolActions.
package net.minecraftforge.common;

/**
 * Forge defines many more actions.
 */
public final class ToolActions {
    private ToolActions() {}

    public static final ToolAction AXE_DIG = new ToolAction("axe_dig");
    public static final ToolAction PICKAXE_DIG = new ToolAction("pickaxe_dig");
    public static final ToolAction SHOVEL_DIG = new ToolAction("shovel_dig");
    public static final ToolAction HOE_DIG = new ToolAction("hoe_dig");
}
