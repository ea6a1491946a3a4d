/*
 * Circle that moves only horizontally. Each update pushes it rightward, may steer it toward a
 * given x, and wraps it across a 10-wide field.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.CircleDynamicGameObject;

public class FireBall extends CircleDynamicGameObject {

    public static final float FIREBALL_RADIUS = 1;
    public boolean chaseMode = false;
    public float stateTime = 0;
    public float trailAngle = -1.57f;

    public FireBall(float x, float y, float vx, boolean chaseMode)
    {
        super(x, y, FIREBALL_RADIUS);

        // The constant +0.5 acceleration slows a leftward ball and then turns it right: starting
        // at -2, it reverses after 4 seconds.
        velocity.set(vx, 0);
        accel.set(0.5f, 0);
        this.chaseMode = chaseMode;

    }

    public void update(float deltaTime, float rocketX)
    {
        // Steers only when the rocket is more than 3 units away: it flips the sign of the x speed
        // to point toward rocketX and keeps the speed's size.
        if (Math.abs(rocketX-position.x)>3 && chaseMode)
        {
            if (rocketX > position.x)
            {
                if (velocity.x < 0)
                    velocity.x *= -1;
            }

            else if (rocketX < position.x)
            {
                if(velocity.x > 0)
                    velocity.x *= -1;
            }
        }

        velocity.x += accel.x * deltaTime;
        position.add(velocity.x * deltaTime, 0);
        bounds.center.set(position);

        // Leaving past either edge of the 10-unit field makes it reappear at the other.
        if (position.x < 0) position.x = 10f;
        if (position.x > 10f) position.x = 0;
        stateTime += deltaTime;
    }

}
