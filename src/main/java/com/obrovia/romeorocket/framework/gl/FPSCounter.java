/*
 * Counts calls to logFrame and, once a second of nanoTime has passed since the last reset, logs
 * the count and starts again.
 */
package com.obrovia.romeorocket.framework.gl;

import android.util.Log;

/**
 * Logs the frames drawn in each second.
 */
public class FPSCounter {
    private long startTime = System.nanoTime();
    private int frames = 0;

    public void logFrame() {
        frames++;
        if (System.nanoTime() - startTime >= 1000000000) {
            Log.d("FPSCounter", "fps: " + frames);
            frames = 0;
            startTime = System.nanoTime();
        }
    }
}
