/*
 * Moves Romeo one frame at a time. Tilt sets his sideways speed, and he either thrusts upward
 * while fuel remains or falls under gravity, with speed capped both ways. He is then kept on
 * screen, and his rectangle and circle bounds follow his centre. hitPlatform either spends an
 * extra life on a timed resurrection or stops him in the hit state.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.framework.math.Circle;
import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

/**
 * Falls through the bridges; tilt steers him, and his rocket, while fuel lasts, pushes him up.
 */
public class Romeo extends DynamicGameObject {
    public static final float ROMEO_WIDTH = 1.5f;
    public static final float ROMEO_HEIGHT = 1.5f;
    public static final int ROMEO_STATE_FALLING = 0;
    public static final int ROMEO_STATE_PROPELLING = 1;
    public static final int ROMEO_STATE_HIT = 2;

    public static final float GRAVITY = -8;
    public static final float PROPULSION = 20;
    public static final float MAX_FALL_VELOCITY = -6;
    public static final float MAX_RISE_VELOCITY = 6;
    public static final float TILT_VELOCITY = 0.8f;
    public static final float MAX_FUEL = 5;
    public static final float RESURRECTION_TIME = 3;

    /**
     * Always centred on position, with radius 0.75.
     */
    public final Circle circularBound;
    public int state = ROMEO_STATE_FALLING;
    public float stateTime = 0;
    public boolean stateResurrection = false;
    public float resurrectionTime = 0;
    public int extraLives = 0;
    public float fuel = MAX_FUEL;

    public Romeo(float x, float y) {
        super(x, y, ROMEO_WIDTH, ROMEO_HEIGHT);
        circularBound = new Circle(x, y, ROMEO_WIDTH / 2);
    }

    /**
     * accelX is the accelerometer's x: tilting left (positive) moves him left.
     */
    public void update(float deltaTime, float accelX, boolean propelling) {
        // Replaced every frame rather than added to, so tilt gives a speed and not an
        // acceleration: accelX 5 gives -4 units per second.
        velocity.x = -accelX * TILT_VELOCITY;
        if (propelling && fuel > 0) {
            // At 20 units/s² a 0.05 s frame adds 1, so rising from -6 to the +6 cap takes 12
            // frames. Fuel burns one unit per second of thrust, giving 5 seconds from full. The
            // last thrusting frame still gets its full push even if less fuel than deltaTime was
            // left.
            velocity.y = Math.min(MAX_RISE_VELOCITY, velocity.y + PROPULSION * deltaTime);
            fuel = Math.max(0, fuel - deltaTime);
            state = ROMEO_STATE_PROPELLING;
        } else {
            // Gravity takes 0.4 per 0.05 s frame until the -6 cap. This branch and the one above
            // overwrite state every frame, so a HIT set by hitPlatform lasts only until the next
            // update.
            velocity.y = Math.max(MAX_FALL_VELOCITY, velocity.y + GRAVITY * deltaTime);
            state = ROMEO_STATE_FALLING;
        }
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // Kept on screen.
        position.x = Math.max(ROMEO_WIDTH / 2, Math.min(10 - ROMEO_WIDTH / 2, position.x));
        // position is the centre, so the lower-left corner is half the size below and left of it.
        bounds.lowerLeft.set(position).sub(ROMEO_WIDTH / 2, ROMEO_HEIGHT / 2);
        circularBound.center.set(position);

        // At 0.05 s frames the 3-second timer lasts 60 updates, and the flag clears on the first
        // update that brings it to zero or below.
        if (stateResurrection) {
            resurrectionTime -= deltaTime;
            stateResurrection = resurrectionTime > 0;
        }
        stateTime += deltaTime;
    }

    /**
     * An extra life is spent for a few seconds of resurrection; without one he is hit.
     */
    public void hitPlatform() {
        if (extraLives > 0) {
            extraLives--;
            stateResurrection = true;
            resurrectionTime = RESURRECTION_TIME;
        } else {
            // Zeroing stateTime makes it count time since the hit, since it otherwise keeps
            // accumulating across falling and propelling.
            state = ROMEO_STATE_HIT;
            velocity.set(0, 0);
            stateTime = 0;
        }
    }
}
