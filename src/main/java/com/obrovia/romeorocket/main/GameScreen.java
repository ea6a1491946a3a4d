/*
 * Each frame update runs the step for the current state and present draws that state with the
 * camera at Romeo's height. Ready waits for a touch release; running steps the world with the tilt
 * and whether pointer 0 is held, and on the world's game over updates the play count, high score
 * and saved settings once and builds a GameOverContainer. Game over tests released touches against
 * its buttons in world units, and Play replaces this screen with a new one. The world callbacks
 * each play one sound.
 */
package com.obrovia.romeorocket.main;

import android.content.Intent;
import android.net.Uri;

import com.obrovia.romeorocket.framework.Game;
import com.obrovia.romeorocket.framework.Input.TouchEvent;
import com.obrovia.romeorocket.framework.gl.Animation;
import com.obrovia.romeorocket.framework.gl.Camera2D;
import com.obrovia.romeorocket.framework.gl.SpriteBatcher;
import com.obrovia.romeorocket.framework.gl.TextureRegion;
import com.obrovia.romeorocket.framework.math.OverlapTester;
import com.obrovia.romeorocket.framework.math.Rectangle;
import com.obrovia.romeorocket.framework.math.Vector2;
import com.obrovia.romeorocket.main.stages.GameOverContainer;
import com.obrovia.romeorocket.main.stages.Stage;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The run: ready until a touch, then Romeo falls through the world, then the game-over panel.
 * The camera is 10 world units wide and follows Romeo.
 */
public class GameScreen extends GLScreen implements World.WorldListener {
    /**
     * States driving both update and present; this screen only moves forward through them.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_OVER = 2;

    /**
     * Button sizes in world units, shared by drawing and touch testing so each touch area matches
     * its image.
     */
    static final float PLAY_BUTTON_SIZE = 2;
    static final float BUTTON_WIDTH = 4;
    static final float LEADERBOARD_BUTTON_WIDTH = 6;
    static final float BUTTON_HEIGHT = 1;

    int state;
    Camera2D cam;
    SpriteBatcher batcher;
    World world;
    GameOverContainer gameOverContainer;
    Vector2 touchPoint;
    GL10 gl;

    public GameScreen(Game game) {
        super(game);
        state = GAME_READY;
        // This screen moves only the camera's y, so x stays at 5, half the 10-unit width.
        cam = new Camera2D(glGraphics, 10, Dimension.frustumHeight);
        // Up to 1000 sprites per batch; endBatch logs any dropped beyond that.
        batcher = new SpriteBatcher(glGraphics, 1000);
        world = new World(this);
        touchPoint = new Vector2();
        gl = glGraphics.getGL();
        // Romeo starts at the vertical centre of the view.
        cam.position.y = world.romeo.position.y;
    }

    @Override
    public void update(float deltaTime) {
        // A long frame would carry Romeo through a bridge.
        deltaTime = Math.min(deltaTime, 0.1f);
        switch (state) {
            case GAME_READY:
                updateReady();
                break;
            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;
            default:
                updateGameOver(deltaTime);
                break;
        }
    }

    private void updateReady() {
        // Draining here discards downs and drags too; the first release anywhere starts the run
        // and the rest of the batch is dropped.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            if (touchEvents.get(i).type == TouchEvent.TOUCH_UP) {
                state = GAME_RUNNING;
                return;
            }
        }
    }

    private void updateRunning(float deltaTime) {
        // Drained and thrown away so touches made during the run never reach the game-over
        // buttons; thrust comes from isTouchDown instead.
        game.getInput().getTouchEvents();
        world.update(deltaTime, game.getInput().getAccelX(), game.getInput().isTouchDown(0));
        cam.position.y = world.romeo.position.y;
        // True on the one update where the world turns to game over; switching state keeps this
        // scoring block from running again.
        if (world.state == World.WORLD_STATE_GAME_OVER) {
            state = GAME_OVER;
            Settings.gamePlayed++;
            if (world.score > Settings.highscore) {
                Settings.highscore = world.score;
                // Only a new high score goes to the rest client.
                new RocketRomeoRestClient(game).userSaveScore();
            }
            Settings.save(game);
            gameOverContainer = new GameOverContainer(cam.position.y);
        }
    }

    private void updateGameOver(float deltaTime) {
        // Touches are tested against the panel's positions after this frame's update.
        gameOverContainer.update(deltaTime);
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for (int i = 0; i < touchEvents.size(); i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type != TouchEvent.TOUCH_UP) {
                continue;
            }
            touchPoint.set(event.x, event.y);
            cam.touchToWorld(touchPoint);
            if (touched(gameOverContainer.playButtonPos, PLAY_BUTTON_SIZE, PLAY_BUTTON_SIZE)) {
                Assets.playSound(Assets.buttonClick);
                // setScreen disposes this screen, so return stops handling the remaining events
                // here.
                game.setScreen(new GameScreen(game));
                return;
            }
            // Play is tested first and returns; the other buttons form an if-else chain, so one
            // release triggers at most one of them.
            if (touched(gameOverContainer.shareButtonPos, BUTTON_WIDTH, BUTTON_HEIGHT)) {
                Assets.playSound(Assets.buttonClick);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "I scored " + world.score + " in Rocket Romeo!");
                game.startActivity(Intent.createChooser(share, "Share your score"));
            } else if (touched(gameOverContainer.rateButtonPos, BUTTON_WIDTH, BUTTON_HEIGHT)) {
                Assets.playSound(Assets.buttonClick);
                game.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + game.getPackageName())));
            } else if (touched(gameOverContainer.leaderBoardPos, LEADERBOARD_BUTTON_WIDTH, BUTTON_HEIGHT)) {
                Assets.playSound(Assets.buttonClick);
                game.startActivity(new Intent(game, LeaderBoardScreen.class));
            }
        }
    }

    private boolean touched(Vector2 center, float width, float height) {
        // Example: a centre of (5, 10) and size 2 give x 4 to 6 and y 9 to 11, left and bottom
        // edges included.
        Rectangle bounds = new Rectangle(center.x - width / 2, center.y - height / 2, width, height);
        return OverlapTester.pointInRectangle(bounds, touchPoint);
    }

    @Override
    public void present(float deltaTime) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        cam.setViewportAndMatrices();
        gl.glEnable(GL10.GL_TEXTURE_2D);

        // Stages 1, 4, 7 use background 1; 2, 5, 8 background 2; 3, 6, 9 background 3.
        int band = (Stage.stageNumber - 1) % 3;
        TextureRegion background = band == 0 ? Assets.cyclicBackground1
                : band == 1 ? Assets.cyclicBackground2 : Assets.cyclicBackground3;
        batcher.beginBatch(Assets.background);
        // Fills the whole view at the camera's position, drawn before blending is enabled.
        batcher.drawSprite(cam.position.x, cam.position.y, cam.frustumWidth, cam.frustumHeight, background);
        batcher.endBatch("Game Screen Background");

        gl.glEnable(GL10.GL_BLEND);
        // Premultiplied-alpha blending: the source colour is added as is, and the destination
        // keeps the share the source alpha leaves.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // Stage objects, Romeo and the state overlay all come from the items atlas and share this
        // one batch, drawn in that order.
        batcher.beginBatch(Assets.items);
        for (int i = 0; i < world.stages.size(); i++) {
            world.stages.get(i).renderObjects(batcher);
        }
        presentRomeo();
        switch (state) {
            case GAME_READY:
                batcher.drawSprite(5, cam.position.y + 2, 6, 2, Assets.readyString);
                batcher.drawSprite(5, cam.position.y - 1, 4, 1, Assets.tapStartString);
                break;
            case GAME_RUNNING:
                presentRunning();
                break;
            default:
                presentGameOver();
                break;
        }
        batcher.endBatch("Game Screen");
        gl.glDisable(GL10.GL_BLEND);
    }

    private void presentRomeo() {
        Romeo romeo = world.romeo;
        TextureRegion keyFrame;
        // Hit wins over propelling; every other state shows the falling frame.
        if (romeo.state == Romeo.ROMEO_STATE_HIT) {
            keyFrame = Assets.romeoHit;
        } else if (romeo.state == Romeo.ROMEO_STATE_PROPELLING) {
            keyFrame = Assets.romeoDuringPropulsion.getKeyFrame(romeo.stateTime, Animation.ANIMATION_LOOPING);
        } else {
            keyFrame = Assets.romeoFalling;
        }
        batcher.drawSprite(romeo.position.x, romeo.position.y, Romeo.ROMEO_WIDTH, Romeo.ROMEO_HEIGHT, keyFrame);
        // A sparkle is drawn over Romeo while stateResurrection is set.
        if (romeo.stateResurrection) {
            batcher.drawSprite(romeo.position.x, romeo.position.y, 2, 2, Assets.sparkle);
        }
    }

    /**
     * The fuel gauge top left, the score top centre, the eggs top right.
     */
    private void presentRunning() {
        // World y of the view's top edge; placing the HUD from it keeps the HUD fixed on screen as
        // the camera moves.
        float top = cam.position.y + cam.frustumHeight / 2;
        batcher.drawSprite(1.8f, top - 0.6f, 3.2f, 0.45f, Assets.fuelLevelMarker);
        // Full fuel gives a 3-unit bar, half fuel 1.5.
        float fuelWidth = 3 * world.romeo.fuel / Romeo.MAX_FUEL;
        // Centring at 0.3 plus half the width keeps the bar's left end at x 0.3 as it shrinks.
        batcher.drawSprite(0.3f + fuelWidth / 2, top - 0.6f, fuelWidth, 0.3f, Assets.fuelLevel);
        Assets.score.draw(batcher, world.score, 5, top - 1, 0.6f, 1.2f);
        batcher.drawSprite(7.6f, top - 0.6f, 0.8f, 0.8f, Assets.egg);
        batcher.drawSprite(8.3f, top - 0.6f, 0.5f, 0.45f, Assets.xString);
        Assets.score.draw(batcher, world.eggs, 9.1f, top - 0.6f, 0.4f, 0.8f);
    }

    private void presentGameOver() {
        GameOverContainer container = gameOverContainer;
        batcher.drawSprite(container.gameOverStringPos.x, container.gameOverStringPos.y, 8, 1.33f, Assets.gameOverString);
        Vector2 board = container.whiteBoardPos;
        batcher.drawSprite(board.x, board.y, 6, 3.6f, Assets.whiteBoard);
        // Labels sit 1.5 units left of the board's centre and numbers 1.5 right; the score row is
        // 0.7 above centre and the best row 0.7 below.
        batcher.drawSprite(board.x - 1.5f, board.y + 0.7f, 2.4f, 0.6f, Assets.scoreString);
        Assets.score.draw(batcher, world.score, board.x + 1.5f, board.y + 0.7f, 0.45f, 0.9f);
        batcher.drawSprite(board.x - 1.5f, board.y - 0.7f, 2.4f, 0.6f, Assets.bestString);
        Assets.score.draw(batcher, Settings.highscore, board.x + 1.5f, board.y - 0.7f, 0.45f, 0.9f);
        // Same sizes that touched uses in updateGameOver.
        batcher.drawSprite(container.playButtonPos.x, container.playButtonPos.y, PLAY_BUTTON_SIZE, PLAY_BUTTON_SIZE, Assets.playButton);
        batcher.drawSprite(container.shareButtonPos.x, container.shareButtonPos.y, BUTTON_WIDTH, BUTTON_HEIGHT, Assets.shareButton);
        batcher.drawSprite(container.rateButtonPos.x, container.rateButtonPos.y, BUTTON_WIDTH, BUTTON_HEIGHT, Assets.rateButton);
        batcher.drawSprite(container.leaderBoardPos.x, container.leaderBoardPos.y, LEADERBOARD_BUTTON_WIDTH, BUTTON_HEIGHT, Assets.leaderboardButton);
    }

    @Override
    public void hit() {
        Assets.playSound(Assets.hittingBlocks);
    }

    @Override
    public void earnedExtraLife() {
        Assets.playSound(Assets.magicSound);
    }

    @Override
    public void dhumbSound() {
        Assets.playSound(Assets.dhumbSound);
    }

    @Override
    public void point() {
        Assets.playSound(Assets.pointSound);
    }

    @Override
    public void pickup() {
        Assets.playSound(Assets.collectSound);
    }

    @Override
    public void refuel() {
        Assets.playSound(Assets.rechargedRocketSound);
    }

    @Override
    public void gameOver() {
        Assets.playSound(Assets.endSound);
    }
}
