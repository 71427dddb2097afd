// Stand-in for Minecraft 1.20.1's PoseStack: a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.AxisAngle4f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Keeps only the pose matrix; Minecraft's PoseStack also keeps a normal matrix per entry, which
 * scaling and rotating update.
 */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Matrix4f()); }

    public void m_85836_() { stack.addLast(new Matrix4f(stack.getLast())); }
    public void m_85849_() { stack.removeLast(); }
    public void m_85837_(double x, double y, double z) { m_252880_((float) x, (float) y, (float) z); }
    public void m_252880_(float x, float y, float z) { stack.getLast().translate(x, y, z); }
    public void m_85841_(float x, float y, float z) { stack.getLast().scale(x, y, z); }
    public void m_252781_(Quaternionf rotation) { stack.getLast().rotate(rotation); }

    /** The current pose as translation, scale and rotation; empty when it is the identity. */
    public String describe() {
        Matrix4f m = stack.getLast();
        if ((m.properties() & Matrix4f.PROPERTY_IDENTITY) != 0) return "";
        Vector3f t = m.getTranslation(new Vector3f());
        Vector3f s = m.getScale(new Vector3f());
        AxisAngle4f r = m.getRotation(new AxisAngle4f());
        return String.format(" pose translate(%.2f, %.2f, %.2f) scale(%.2f, %.2f, %.2f) rotate %.1f deg about (%.0f, %.0f, %.0f)",
                t.x, t.y, t.z, s.x, s.y, s.z, Math.toDegrees(r.angle), r.x, r.y, r.z);
    }
}
