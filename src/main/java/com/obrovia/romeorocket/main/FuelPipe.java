/*
 * Keeps a small object beside a point, switching it 0.8 units between x-0.4 and x+0.4 to follow
 * the sign of a given horizontal speed.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class FuelPipe extends DynamicGameObject {

    public static final float FUEL_PIPE_WIDTH = 0.3858f;
    public static final float FUEL_PIPE_HEIGHT = 0.7716f;
    public Boolean right;
    public float stateTime = 0f;

    public FuelPipe(float x, float y)
    {
        super(x - 0.4f, y, FUEL_PIPE_WIDTH, FUEL_PIPE_HEIGHT);
        right = false;
    }

    public void update(float deltaTime, float rocketVelX)
    {
        stateTime += deltaTime;

        // The right flag holds the current side, so only a sign change moves it; a speed of zero
        // counts as rightward.
        if (rocketVelX < 0 && right)
        {
            position.x -= 0.8f;
            right = false;
        }
        else if (rocketVelX >= 0 && !right)
        {
            position.x += 0.8f;
            right = true;
        }

    }

}
