/*
 * Adds velocity and acceleration vectors to a GameObject; subclasses such as Platform integrate
 * them in their own update.
 */
package com.obrovia.romeorocket.gamedev2d;

import com.obrovia.romeorocket.framework.math.Vector2;

public class DynamicGameObject extends GameObject {
    public final Vector2 velocity = new Vector2();
    public final Vector2 accel = new Vector2();

    public DynamicGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
