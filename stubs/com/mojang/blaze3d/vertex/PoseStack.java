// Stand-in for the game's PoseStack: a stack of transforms (JOML matrices).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Pose holds only the position matrix; the game's Pose also carries a normal matrix that
     * scaling and rotation update.
     */
    public record Pose(Matrix4f m_252922_) {}

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f())); }

    /** pushPose */
    public void m_85836_() { stack.addLast(new Pose(new Matrix4f(stack.getLast().m_252922_()))); }
    /** popPose */
    public void m_85849_() {
        if (stack.size() == 1) throw new IllegalStateException("Pose stack underflow");
        stack.removeLast();
    }
    /** last */
    public Pose m_85850_() { return stack.getLast(); }
    /** translate */
    public void m_252880_(float x, float y, float z) { stack.getLast().m_252922_().translate(x, y, z); }
    /** scale */
    public void m_85841_(float x, float y, float z) { stack.getLast().m_252922_().scale(x, y, z); }
    /** mulPose */
    public void m_252781_(Quaternionf q) { stack.getLast().m_252922_().rotate(q); }
    public int depth() { return stack.size(); }
}
