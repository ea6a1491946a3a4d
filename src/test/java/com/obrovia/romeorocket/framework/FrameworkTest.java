/*
 * Checks framework pieces: edge cases of OverlapTester, frame choice in Animation, Camera2D's
 * mapping of touches to world points, and how touch input queues events. Tests that need Android
 * objects build a GameHarness so the activity, GL graphics and Assets exist.
 */
package com.obrovia.romeorocket.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.obrovia.romeorocket.GameTestRunner;
import com.obrovia.romeorocket.framework.gl.Animation;
import com.obrovia.romeorocket.framework.gl.Camera2D;
import com.obrovia.romeorocket.framework.gl.TextureRegion;
import com.obrovia.romeorocket.framework.math.Circle;
import com.obrovia.romeorocket.framework.math.OverlapTester;
import com.obrovia.romeorocket.framework.math.Rectangle;
import com.obrovia.romeorocket.framework.math.Vector2;
import com.obrovia.romeorocket.main.Assets;
import com.obrovia.romeorocket.main.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(GameTestRunner.class)
public class FrameworkTest {

    @Test
    public void shapesThatOnlyTouchDoNotOverlap() {
        // The second rectangle begins at exactly 1.5, where the first ends, so the two only share
        // an edge; the third starts at 1.49 and overlaps by 0.01 on both axes.
        Rectangle left = new Rectangle(0, 0, 1.5f, 1.5f);
        assertFalse(OverlapTester.overlapRectangles(left, new Rectangle(1.5f, 0, 1.5f, 1.5f)));
        assertFalse(OverlapTester.overlapRectangles(left, new Rectangle(0, 1.5f, 1.5f, 1.5f)));
        assertTrue(OverlapTester.overlapRectangles(left, new Rectangle(1.49f, 1.49f, 1.5f, 1.5f)));

        Circle circle = new Circle(0, 0, 0.8f);
        // Centres 1.55 apart with radii summing to 1.55 only touch and do not count; at 1.5 they
        // overlap.
        assertFalse(OverlapTester.overlapCircles(circle, new Circle(1.55f, 0, 0.75f)));
        assertTrue(OverlapTester.overlapCircles(circle, new Circle(1.5f, 0, 0.75f)));

        // A point on the line between two halves of the screen is in the right half only.
        Rectangle right = new Rectangle(1.5f, 0, 1.5f, 1.5f);
        // Rectangles include their lower and left edges but not their upper and right ones, so
        // (1.5, 0.5) falls in right only and (0.5, 1.5) is outside left.
        Vector2 between = new Vector2(1.5f, 0.5f);
        assertTrue(OverlapTester.pointInRectangle(right, between));
        assertFalse(OverlapTester.pointInRectangle(left, between));
        assertTrue(OverlapTester.pointInRectangle(left, new Vector2(0, 0)));
        assertFalse(OverlapTester.pointInRectangle(left, new Vector2(0.5f, 1.5f)));
    }

    @Test
    public void loopingAnimationsStartOverAndOthersHoldTheLastFrame() {
        // The harness is built only so the Assets texture regions exist.
        new GameHarness();
        TextureRegion[] frames = {Assets.egg, Assets.eggblue, Assets.chocolate};
        Animation animation = new Animation(0.1f, frames);
        // At 0.1 s per frame, 0.05 gives index 0 and 0.25 gives index 2. In looping mode 0.45
        // gives index 4 mod 3 = 1, while non-looping mode clamps it to the last frame, index 2.
        assertSame(frames[0], animation.getKeyFrame(0.05f, Animation.ANIMATION_LOOPING));
        assertSame(frames[2], animation.getKeyFrame(0.25f, Animation.ANIMATION_LOOPING));
        assertSame(frames[1], animation.getKeyFrame(0.45f, Animation.ANIMATION_LOOPING));
        assertSame(frames[2], animation.getKeyFrame(0.45f, Animation.ANIMATION_NONLOOPING));
    }

    private static Vector2 touchToWorld(float x, float y) {
        // A 10 by 15 view centred on (5, -100) spans x 0 to 10 and y -107.5 to -92.5.
        Camera2D camera = new Camera2D(new GameHarness().game.getGLGraphics(), 10, 15);
        camera.position.set(5, -100);
        Vector2 touch = new Vector2(x, y);
        camera.touchToWorld(touch);
        return touch;
    }

    @Test
    public void touchesMapToTheCameraWithYGrowingUpwards() {
        // The pixel top-left maps to the view's top-left, since world y grows upward.
        Vector2 topLeft = touchToWorld(0, 0);
        assertEquals(0, topLeft.x, 0.001f);
        assertEquals(-92.5f, topLeft.y, 0.001f);
        // With (160, 235) landing on the centre, the expected values imply a 320 by 470 pixel
        // default surface.
        Vector2 middle = touchToWorld(160, 235);
        assertEquals(5, middle.x, 0.001f);
        assertEquals(-100, middle.y, 0.001f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void touchesMapToTheCameraOnALargerScreen() {
        // 360 by 640 dp at xxhdpi is 1080 by 1920 pixels, so that corner maps to the view's
        // bottom-right at (10, -107.5).
        Vector2 bottomRight = touchToWorld(1080, 1920);
        assertEquals(10, bottomRight.x, 0.001f);
        assertEquals(-107.5f, bottomRight.y, 0.001f);
    }

    @Test
    public void eachTouchEventIsHandedOutOnce() {
        GameHarness harness = new GameHarness();
        Game game = harness.game;
        // Touches go through the game's view, and isTouchDown reflects the latest event for
        // pointer 0.
        harness.touch(MotionEvent.ACTION_DOWN, 30, 40);
        assertTrue(game.getInput().isTouchDown(0));
        harness.touch(MotionEvent.ACTION_UP, 31, 41);
        assertFalse(game.getInput().isTouchDown(0));

        List<Input.TouchEvent> events = game.getInput().getTouchEvents();
        assertEquals(2, events.size());
        assertEquals(Input.TouchEvent.TOUCH_DOWN, events.get(0).type);
        assertEquals(Input.TouchEvent.TOUCH_UP, events.get(1).type);
        assertEquals(31, events.get(1).x);
        assertEquals(41, events.get(1).y);
        // A second call returns nothing, so each event is handed out once.
        assertTrue(game.getInput().getTouchEvents().isEmpty());
    }
}
