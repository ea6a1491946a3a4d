/*
 * A 2.4-by-1.5 box that patrols sideways and bounces off fixed limits, with its speed set by the
 * height where it starts.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class Guard extends DynamicGameObject {

    public static final float GUARD_WIDTH = 2.4f;
    public static final float GUARD_HEIGHT = 1.5f;
    public float stateTime = 0f;

    public Guard(float x, float y)
    {
        super(x, y, GUARD_WIDTH, GUARD_HEIGHT);
        // Speed grows with the height at which the guard is placed.
        velocity.set(-1f * y / 100, 0);
    }

    public void update(float deltaTime)
    {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        bounds.lowerLeft.set(position).sub(GUARD_WIDTH / 2, GUARD_HEIGHT / 2);

        // Keep the Guard within the screen.
        if (position.x < GUARD_WIDTH / 2)
        {
            position.x = GUARD_WIDTH / 2;
            velocity.x = -velocity.x;
        }
        // The centre stays within 1.2 to 8.8, so with width 2.4 the box spans 0 to 10.
        if (position.x > 8.8f)
        {
            position.x = 8.8f;
            velocity.x = -velocity.x;
        }
        stateTime += deltaTime;

    }


}
