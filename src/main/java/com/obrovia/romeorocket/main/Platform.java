package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

/**
 * One piece of a bridge: type 0 is ground, type 1 spikes; set picks one of two looks.
 */
public class Platform extends DynamicGameObject {
    public static final float PLATFORM_WIDTH = 1.5f;
    public static final float PLATFORM_HEIGHT = 1.5f;

    public final int type;
    public final int set;
    public final float platformWidth;
    private final float rowY;

    public Platform(int type, float x, float y, float width, float defaultVelocity, int set) {
        super(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        this.type = type;
        this.set = set;
        this.platformWidth = width;
        this.rowY = y;
        velocity.x = defaultVelocity;
    }

    public void update(float deltaTime) {
        velocity.add(accel.x * deltaTime, accel.y * deltaTime);
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        // Wraps within the 10-unit world by its width, so a bridge's platforms keep their spacing.
        if (position.x < 0) position.x += 10;
        if (position.x > 10) position.x -= 10;

        // Stays within 1 unit of its row, turning back at the band's edge.
        if (position.y > rowY + 1) {
            position.y = rowY + 1;
            velocity.y = -Math.abs(velocity.y);
        } else if (position.y < rowY - 1) {
            position.y = rowY - 1;
            velocity.y = Math.abs(velocity.y);
        }
        bounds.lowerLeft.set(position).sub(PLATFORM_WIDTH / 2, PLATFORM_HEIGHT / 2);
    }
}
