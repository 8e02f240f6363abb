// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps only an offset and a scale per pose, where Minecraft's PoseStack keeps full matrices.
 */
public class PoseStack {
    /** Each pose: the offset x, y, z, then the scale x, y, z. */
    private final Deque<double[]> poses = new ArrayDeque<>(java.util.List.of(new double[] {0, 0, 0, 1, 1, 1}));

    public void m_85836_() { poses.push(poses.peek().clone()); }
    public void m_85849_() { poses.pop(); }

    public void m_85837_(double x, double y, double z) {
        double[] pose = poses.peek();
        pose[0] += x * pose[3];
        pose[1] += y * pose[4];
        pose[2] += z * pose[5];
    }

    public void m_85841_(float x, float y, float z) {
        double[] pose = poses.peek();
        pose[3] *= x;
        pose[4] *= y;
        pose[5] *= z;
    }

    @Override
    public String toString() {
        double[] p = poses.peek();
        return String.format("at %.3f %.3f %.3f scale %.3f %.3f %.3f", p[0], p[1], p[2], p[3], p[4], p[5]);
    }
}
