/*
 * Sets up an orthographic projection over a window of world units centred on position, and maps
 * view-pixel touches into the same units; moving position and calling setViewportAndMatrices again
 * scrolls the view.
 */
package com.obrovia.romeorocket.framework.gl;

import com.obrovia.romeorocket.framework.impl.GLGraphics;
import com.obrovia.romeorocket.framework.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows frustumWidth by frustumHeight world units centred on position, y growing upwards.
 */
public class Camera2D {
    public final Vector2 position;
    public final float frustumWidth;
    public final float frustumHeight;
    private final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        // Starts with the window's lower-left corner at the world origin.
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near 1 and far -1 keep sprites drawn at z = 0 inside the clip volume.
        gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
                position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in view pixels, y growing downwards, into world units.
     */
    public void touchToWorld(Vector2 touch) {
        // Example: a 480 by 800 pixel view, a 10 by 15 frustum and position (5, 7.5) turn touch
        // (240, 200) into x = 5 and y = (1 - 0.25) * 15 = 11.25; the shift below then adds (0, 0).
        touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth;
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
        touch.add(position).sub(frustumWidth / 2, frustumHeight / 2);
    }
}
