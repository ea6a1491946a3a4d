/*
 * Moves a 4-by-2.8 box at constant speed. It bounces off fixed horizontal limits and flips its
 * vertical direction on a frame count.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;

public class Dragon extends DynamicGameObject{

    public static final float DRAGON_WIDTH = 4;
    public static final float DRAGON_HEIGHT = 2.8f;
    public float stateTime = 0f;
    public int switchCounter = 0;

    public Dragon(float x, float y, float velDir)
    {
        super(x, y, DRAGON_WIDTH, DRAGON_HEIGHT);
        velocity.set(velDir, -4f);
    }

    public void update(float deltaTime)
    {
        // Counted in update calls, not time: the first flip happens on the 17th call and later
        // flips every 16th, so the period in seconds depends on frame rate.
        if (switchCounter> 15)
        {
            velocity.y = -velocity.y;
            switchCounter = 0;
        }
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);

        bounds.lowerLeft.set(position).sub(DRAGON_WIDTH / 2, DRAGON_HEIGHT / 2);

        // Keep the Dragon within the screen.
        if (position.x < DRAGON_WIDTH / 2)
        {
            position.x = DRAGON_WIDTH / 2;
            velocity.x = -velocity.x;
        }
        // The centre stays between 2 and 8, so with width 4 the box spans 0 to 10.
        if (position.x > 8f)
        {
            position.x = 8f;
            velocity.x = -velocity.x;
        }
        stateTime += deltaTime;
        switchCounter ++;
    }


}
