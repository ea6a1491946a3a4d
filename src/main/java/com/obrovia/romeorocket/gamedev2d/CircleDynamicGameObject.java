/*
 * Extends the circle-bounded object with velocity and acceleration vectors; both are final, so
 * callers change their components in place and never the references.
 */
package com.obrovia.romeorocket.gamedev2d;

import com.obrovia.romeorocket.framework.math.Vector2;

public class CircleDynamicGameObject extends CircleGameObject {
    public final Vector2 velocity = new Vector2();
    public final Vector2 accel = new Vector2();

    public CircleDynamicGameObject(float x, float y, float radius) {
        super(x, y, radius);
    }

}
