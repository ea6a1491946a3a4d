/*
 * Moves a square enemy at a constant speed, bouncing between x limits of 0.75 and 9.25 and
 * reversing its vertical direction every 16 updates.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class Bee extends DynamicGameObject {

    public static final float BEE_WIDTH = 1.5f;
    public static final float BEE_HEIGHT = 1.5f;

    public float stateTime = 0;
    public int switchCounter = 0;

    public Bee(float x, float y, float vx) {
        super(x, y, BEE_WIDTH, BEE_HEIGHT);
        velocity.set(vx, -4);
    }

    public void update(float deltaTime) {

        // The flip counts calls, not time: the counter reaches 16 after the 16th update, so the
        // flip happens at the start of the 17th, and its duration in seconds depends on the frame
        // rate.
        if (switchCounter > 15) {
            velocity.y = -velocity.y;
            switchCounter = 0;
        }

        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.lowerLeft.set(position).sub(BEE_WIDTH / 2, BEE_HEIGHT / 2);

        if (position.x < BEE_WIDTH / 2) {
            position.x = BEE_WIDTH / 2;
            velocity.x = -velocity.x;
        }

        if (position.x > 10 - BEE_WIDTH / 2) {
            position.x = 10 - BEE_WIDTH / 2;
            velocity.x = -velocity.x;
        }

        stateTime += deltaTime;
        switchCounter += 1;
    }
}
