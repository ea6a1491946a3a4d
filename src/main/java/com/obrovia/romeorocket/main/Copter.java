/*
 * Moves a circle-bounded flyer across a horizontal strip from 0 to 10, wrapping from one edge to
 * the other, and in chase mode turns it toward the rocket's x. Chasing changes only the sign of
 * velocity.x, so the speed stays the one passed to the constructor.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.CircleDynamicGameObject;

public class Copter extends CircleDynamicGameObject {

    public static final float WIDTH = 1.6f;
    public static final float HEIGHT = 2.4f;

    public int side;
    public float stateTime;
    public int flow;
    public boolean chaseMode;

    public Copter(float x, float y, float vx, boolean chaser) {
        super(x, y, 0.8f);
        side = 0;
        stateTime = 0;
        flow = 1;
        velocity.set(vx, 0);
        accel.set(0.5f, 0);
        chaseMode = chaser;
    }

    public void update(float deltaTime, float rocketX) {

        // Turns only when more than 3 units away, which keeps it from flipping every frame near
        // the rocket. Example: copter at x 2, rocket at 8 and vx -1.5; the gap is 6, so vx becomes
        // 1.5.
        if (Math.abs(rocketX - this.position.x) > 3 && chaseMode) {
            if (rocketX > this.position.x) {
                if (velocity.x < 0) {
                    velocity.x = velocity.x * (-1);
                }
            } else if (rocketX < this.position.x) {
                if (velocity.x > 0) {
                    velocity.x = velocity.x * (-1);
                }
            }
        }
        this.position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // Leaving past either edge puts it at the opposite edge instead of bouncing, unlike Bee.
        if (this.position.x < 0) {
            this.position.x = 10;
        }

        if (this.position.x > 10) {
            this.position.x = 0;
        }

        // The circle centre is copied after the wrap, so collisions use the position it is drawn
        // at.
        bounds.center.set(this.position);
        stateTime += deltaTime;
    }
}
