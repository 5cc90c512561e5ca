// Stand-in for the game's Axis: rotations about an axis.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** ZP: about +Z, the screen's own rotation. */
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf rotation(float rad);

    /** rotationDegrees */
    default Quaternionf m_252977_(float deg) { return rotation((float) Math.toRadians(deg)); }
}
