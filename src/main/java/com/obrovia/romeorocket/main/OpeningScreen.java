/*
 * Shows the rules pages that come before play and turns taps into page changes. update reads
 * finger-lift events and maps them to world coordinates through the camera. A tap on the right
 * half moves currentPage forward and a tap on the left half moves it back; reaching page three
 * swaps in a GameScreen. present draws the shared background, opens a sprite batch on the items
 * texture, and lets changePage pick the page method that fills and closes that batch. currentPage
 * and stateTime are the state that update and present share.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.framework.Game;
import com.obrovia.romeorocket.framework.Input;
import com.obrovia.romeorocket.framework.gl.Camera2D;
import com.obrovia.romeorocket.framework.gl.FPSCounter;
import com.obrovia.romeorocket.framework.gl.SpriteBatcher;
import com.obrovia.romeorocket.framework.gl.TextureRegion;
import com.obrovia.romeorocket.framework.math.OverlapTester;
import com.obrovia.romeorocket.framework.math.Rectangle;
import com.obrovia.romeorocket.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class OpeningScreen extends GLScreen {

    Camera2D guiCam;
    SpriteBatcher batcher;
    Rectangle prevBounds;
    Rectangle nextBounds;

    GL10 gl;
    FPSCounter fps;

    Vector2 touchPoint;
    /**
     * One-based page index. Only pages 1 and 2 are ever drawn, because reaching 3 leaves this
     * screen at once.
     */
    public int currentPage = 1;
    /**
     * Sum of frame deltas since the screen opened or the page last changed; it goes back to zero
     * on each page change.
     */
    public float stateTime;


    public OpeningScreen(Game game) {
        super(game);
        guiCam = new Camera2D(glGraphics, game.screenWidth(), game.screenHeight());
        batcher = new SpriteBatcher(glGraphics, 100);
        // The right half of the screen, at full height, is the tap target for the next page;
        // prevBounds covers the left half.
        nextBounds = new Rectangle(Dimension.halfScreenWidth, 0, Dimension.halfScreenWidth, Dimension.screenHeight);
        prevBounds = new Rectangle(0, 0, Dimension.halfScreenWidth, Dimension.screenHeight);
        touchPoint = new Vector2();
        stateTime = 0;
        gl = glGraphics.getGL();

        fps = new FPSCounter();
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched here, but nothing is done with them.
        game.getInput().getKeyEvents();
        stateTime += deltaTime;

        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only finger lifts count, so a press followed by a drag reacts once, at the point
            // where the finger is lifted.
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                // The touch point is converted in place to camera world coordinates before it is
                // tested against the bounds.
                guiCam.touchToWorld(touchPoint);

                // The click sound plays on every right-half tap, including the one that leaves the
                // screen.
                if (OverlapTester.pointInRectangle(nextBounds, touchPoint)) {
                    Assets.playSound(Assets.buttonSound);
                    if(currentPage < 3) {
                        currentPage++;
                        stateTime = 0F;
                    }

                    // Example: on page 2 a right tap raises currentPage to 3, so the game screen
                    // is set, and the return skips any events left in this list.
                    if(currentPage == 3){
                        game.setScreen(new GameScreen(game));
                        return;
                    }


                }
                // On page 1 a left tap does nothing and plays no sound, because the page check
                // fails.
                if (OverlapTester.pointInRectangle(prevBounds, touchPoint) && currentPage > 1) {
                    currentPage--;
                    stateTime = 0F;
                    Assets.playSound(Assets.buttonSound);

                }
            }
        }
    }

    /**
     * Any value other than 2 draws page one, and no case calls pageThree.
     */
    public void changePage() {
        switch (currentPage) {
            case 1:
                pageOne();
                break;
            case 2:
                pageTwo();
                break;
            default: pageOne();
        }
    }


    @Override
    public void present(float deltaTime) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        // The background gets its own batch because it uses a different texture from the page
        // sprites.
        batcher.beginBatch(Assets.background);
        batcher.drawSprite(Dimension.halfScreenWidth, Dimension.screenHeight / 2, Dimension.screenWidth, Dimension.screenHeight, Assets.commonBackgroundRegion);
        batcher.endBatch("Opening Screen");
        gl.glEnable(GL10.GL_BLEND);
        // This blend function expects colors that are already multiplied by their alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // This batch is left open here. Whichever page method changePage calls adds its sprites
        // and ends the batch, so any new page method must do the same.
        batcher.beginBatch(Assets.items);


        changePage();

        fps.logFrame();
    }

    public void pageOne() {

        drawSprite(Dimension.rulesText1, Assets.rulesText1);
        drawSprite(Dimension.nextArrow, Assets.nextArrow);
        drawSprite(Dimension.romeoLargeCentre, Assets.romeoLarge);
        // The left and right copies of the large Romeo use opposite tilts, and the left copy is
        // given a negated width.
        batcher.drawSprite(Dimension.romeoLargeLeft.posX,
                Dimension.romeoLargeLeft.posY,
                -1 * Dimension.romeoLargeLeft.width,
                Dimension.romeoLargeLeft.height,
                0.3F,
                Assets.romeoLarge);
        batcher.drawSprite(Dimension.romeoLargeRight.posX,
                Dimension.romeoLargeRight.posY,
                Dimension.romeoLargeRight.width,
                Dimension.romeoLargeRight.height,
                -0.3F,
                Assets.romeoLarge);
        drawSprite(Dimension.tiltImage, Assets.tiltImage);
        drawSprite(Dimension.rule1a, Assets.rule1a);
        drawSprite(Dimension.rule1b, Assets.rule1b);
        batcher.endBatch("Opening Screen");
        gl.glEnable(GL10.GL_BLEND);
    }

    /**
     * Draws a region at the position and size that a Dimension entry gives.
     */
    private void drawSprite(Dimension.RectangularObject rectangle, TextureRegion region){
        batcher.drawSprite(rectangle.posX, rectangle.posY,rectangle.width, rectangle.height, region);
    };

    public void pageTwo() {

        drawSprite(Dimension.rulesText2, Assets.rulesText2);
        drawSprite(Dimension.nextArrow, Assets.nextArrow);
        drawSprite(Dimension.ruleEggDisplay, Assets.egg);
        drawSprite(Dimension.rule2a, Assets.rule2a);
        drawSprite(Dimension.rule2b, Assets.rule2b);
        drawSprite(Dimension.fuelRocketRule, Assets.fuelRocket);
        batcher.endBatch("Opening Screen Page Two");
        gl.glEnable(GL10.GL_BLEND);
    }

    public void pageThree() {
        drawSprite(Dimension.rulesText2, Assets.rulesText3);
        drawSprite(Dimension.nextArrow, Assets.nextArrow);

        drawSprite(Dimension.rule3a, Assets.rule3a);
        drawSprite(Dimension.chocolate, Assets.chocolate);
        drawSprite(Dimension.romeoWooden, Assets.romeoWooden);

        batcher.endBatch("Opening Screen Page Two");
        gl.glEnable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
