package com.obrovia.romeorocket.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;

import com.obrovia.romeorocket.framework.Audio;
import com.obrovia.romeorocket.framework.Game;
import com.obrovia.romeorocket.framework.Input;
import com.obrovia.romeorocket.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that runs a game on a GLSurfaceView: the GL thread calls the renderer's methods,
 * and every frame the current screen is updated, then presented. Its manifest theme makes it full
 * screen without a title.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
    private GLSurfaceView glView;
    private GLGraphics glGraphics;
    private Audio audio;
    private Input input;
    private Screen screen;
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);

        glGraphics = new GLGraphics(glView);
        audio = new AndroidAudio(this);
        input = new AndroidInput(this, glView);
    }

    /**
     * Builds the start screen the first time; after a lost context the current screen resumes.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glGraphics.setGL(gl);
        if (screen == null) {
            screen = getStartScreen();
        }
        screen.resume();
        startTime = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
        startTime = System.nanoTime();
        screen.update(deltaTime);
        screen.present(deltaTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    /**
     * The GL thread has stopped once glView.onPause returns, so the screen is not in a frame.
     */
    @Override
    public void onPause() {
        glView.onPause();
        if (screen != null) {
            screen.pause();
            if (isFinishing()) {
                screen.dispose();
            }
        }
        super.onPause();
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen newScreen) {
        if (newScreen == null) {
            throw new IllegalArgumentException("Screen must not be null");
        }
        screen.pause();
        screen.dispose();
        newScreen.resume();
        newScreen.update(0);
        screen = newScreen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    @Override
    public int screenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int screenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public abstract Screen getStartScreen();
}
