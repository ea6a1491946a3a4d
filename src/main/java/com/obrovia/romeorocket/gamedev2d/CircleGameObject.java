/*
 * Pairs a position vector with a circle bound, both started at the same point; later movement must
 * update the two separately, as Copter does.
 */
package com.obrovia.romeorocket.gamedev2d;

import com.obrovia.romeorocket.framework.math.Circle;
import com.obrovia.romeorocket.framework.math.Vector2;

public class CircleGameObject {
    public final Vector2 position;
    public final Circle bounds;

    public CircleGameObject(float x, float y, float radius) {
        position = new Vector2(x, y);
        bounds = new Circle(x, y, radius);
    }
}
