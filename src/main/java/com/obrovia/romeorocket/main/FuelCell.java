/*
 * A 1.2-square object that drifts right at its set speed and wraps across a 10-unit-wide field.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class FuelCell extends DynamicGameObject {

    public static final float FUEL_CELL_WIDTH = 1.2f;
    public static final float FUEL_CELL_HEIGHT = 1.2f;

    public FuelCell(float x, float y, float vx)
    {
        super(x, y, FUEL_CELL_WIDTH, FUEL_CELL_HEIGHT);
        velocity.x = vx;
    }

    public void update(float deltaTime)
    {
        // Only a positive speed moves it; zero or negative leaves the position unchanged.
        if (velocity.x > 0)
            position.x += velocity.x * deltaTime;

        if (position.x < 0) position.x = 10f;
        if (position.x > 10f) position.x = 0;

    }


}
