package com.obrovia.romeorocket.gamedev2d;

import com.obrovia.romeorocket.framework.math.Rectangle;
import com.obrovia.romeorocket.framework.math.Vector2;

/**
 * Position is the centre; bounds' lower left corner sits half the size below and left of it, and
 * whoever moves position keeps bounds in step.
 */
public class GameObject {
    public final Vector2 position;
    public final Rectangle bounds;

    public GameObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
