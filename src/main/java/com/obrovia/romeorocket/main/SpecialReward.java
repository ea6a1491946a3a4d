/*
 * Holds a collectible reward, chosen by one of three type constants, that moves by its velocity
 * each update and wraps across a horizontal span of 0 to 10. stateTime keeps adding elapsed time.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class SpecialReward extends DynamicGameObject {
    public static final int REWARD_EGG = 0;
    public static final int REWARD_LIFEEGG = 1;
    public static final int REWARD_CHOCO = 2;
    public static final float WIDTH = 1.2f;
    public static final float HEIGHT = 1.2f;
    public int rewardType;
    public float stateTime = 0;

    public SpecialReward(float x, float y, int rewardType) {
        super(x, y, WIDTH, HEIGHT);
        // Only the life-egg and chocolate types (values above zero) get a rightward speed of 0.5
        // units per second. The plain egg keeps its inherited velocity.
        if (rewardType>0) {
            velocity.set(0.5f, 0);
        }
        this.rewardType=rewardType;
    }

    public void update(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // Recomputes the lower-left corner from the new centre, for example 5.0 minus 0.6 gives
        // 4.4.
        bounds.lowerLeft.set(position).sub(WIDTH / 2, HEIGHT / 2);
        // wrap around horizontally
        if (position.x < 0) position.x = 10;
        if (position.x > 10) position.x = 0;

        stateTime += deltaTime;
    }
}
