/*
 * Stationary game object of fixed 1.2-by-1.2 size; its public type field defaults to 0 and is
 * never set here.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.gamedev2d.GameObject;

public class Emerald extends GameObject {

    public static final float EM_WIDTH = 1.2f;
    public static final float EM_HEIGHT = 1.2f;
    public int type;

    public Emerald(float x, float y)
    {
        super(x, y, EM_WIDTH, EM_HEIGHT);

    }

}
