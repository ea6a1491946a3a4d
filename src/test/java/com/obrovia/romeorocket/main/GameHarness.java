package com.obrovia.romeorocket.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.obrovia.romeorocket.renderer.StandInGL;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

/**
 * Launches RocketRomeo as Robolectric does and does the GL thread's part with the renderer
 * stand-in; touches go through the game's view.
 */
public class GameHarness {
    final GL10 gl = StandInGL.create();
    public final RocketRomeo game;

    public GameHarness() {
        game = Robolectric.buildActivity(RocketRomeo.class).setup().get();
        game.onSurfaceCreated(gl, null);
        game.onSurfaceChanged(gl, game.screenWidth(), game.screenHeight());
        game.onDrawFrame(gl);
    }

    void frame() {
        game.onDrawFrame(gl);
    }

    public void touch(int action, float x, float y) {
        View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A tap, then a frame to handle it.
     */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /**
     * Through both rules pages to a running GameScreen.
     */
    GameScreen startRun() {
        tap(game.screenWidth() * 0.75f, 100);
        tap(game.screenWidth() * 0.75f, 100);
        tap(game.screenWidth() / 2f, 100);
        GameScreen screen = (GameScreen) game.getCurrentScreen();
        screen.present(0);
        return screen;
    }

    /**
     * Drops Romeo on the first bridge with the given score, then lets the game-over panel slide in.
     */
    GameScreen endRun(GameScreen screen, int score) {
        screen.world.score = score;
        Platform platform = screen.world.stages.get(0).platforms.get(0);
        screen.world.romeo.position.set(platform.position.x, platform.position.y + 1);
        for (int i = 0; i < 20 && screen.state != GameScreen.GAME_OVER; i++) {
            screen.update(0.05f);
        }
        for (int i = 0; i < 20; i++) {
            screen.update(0.1f);
        }
        screen.present(0.1f);
        return screen;
    }

    /**
     * Taps a point given in the world units of the screen's camera.
     */
    void tapWorld(GameScreen screen, float x, float y) {
        float width = game.getGLGraphics().getWidth();
        float height = game.getGLGraphics().getHeight();
        float left = screen.cam.position.x - screen.cam.frustumWidth / 2;
        float bottom = screen.cam.position.y - screen.cam.frustumHeight / 2;
        float pixelX = (x - left) / screen.cam.frustumWidth * width;
        float pixelY = (1 - (y - bottom) / screen.cam.frustumHeight) * height;
        touch(MotionEvent.ACTION_DOWN, pixelX, pixelY);
        touch(MotionEvent.ACTION_UP, pixelX, pixelY);
        screen.update(0.02f);
    }

    /**
     * Runs the main looper until the condition holds, for background calls that post back.
     */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        return idleUntil(200, condition);
    }

    /**
     * Gives background calls half a second, for checks that nothing happened.
     */
    static void settle() throws InterruptedException {
        idleUntil(20, () -> false);
    }

    private static boolean idleUntil(int rounds, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }
}
