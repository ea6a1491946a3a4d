/*
 * Plays whole runs through GameHarness: it starts a run, ends it by dropping Romeo onto a bridge
 * with a chosen score, then checks the saved records and the game-over buttons.
 */
package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obrovia.romeorocket.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class GameOverTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity.
     */
    private final GameHarness harness = new GameHarness();

    @Test
    public void theHighScoreAndPlayCountAreSavedAndOnlyAHigherScoreReplacesTheBest() {
        // Forcing the best score to 3 makes 7 a new best, and the play count is read before the
        // run so only the increment is checked.
        Settings.highscore = 3;
        int played = Settings.gamePlayed;
        GameScreen screen = harness.endRun(harness.startRun(), 7);
        assertEquals(GameScreen.GAME_OVER, screen.state);
        // Read straight from the preferences file, to show the values were saved and not just held
        // in the static fields.
        SharedPreferences prefs = harness.game.getSharedPreferences("settings", Context.MODE_PRIVATE);
        assertEquals(7, prefs.getInt("highscore", 0));
        assertEquals(played + 1, prefs.getInt("gamePlayed", 0));

        // The button at 2 units below the camera centre starts a new GameScreen, as
        // eachButtonDoesItsPart shows.
        harness.tapWorld(screen, 5, screen.cam.position.y - 2);
        harness.tap(100, 100);
        // The second run scores 5, below the best of 7, so the best stays at 7 while the play
        // count still goes up.
        harness.endRun((GameScreen) harness.game.getCurrentScreen(), 5);
        assertEquals(7, Settings.highscore);
        assertEquals(played + 2, prefs.getInt("gamePlayed", 0));
    }

    @Test
    public void eachButtonDoesItsPart() {
        GameScreen screen = harness.endRun(harness.startRun(), 12);
        float y = screen.cam.position.y;

        // Buttons sit relative to the camera centre. Leaderboard is at 5.7 below; share and rate
        // are at 4.5 below on the left and right; replay is at 2 below. getNextStartedActivity
        // consumes each intent, so each check sees only the activity started by the tap just
        // before it.
        harness.tapWorld(screen, 5, y - 5.7f);
        Intent leaderboard = shadowOf(harness.game).getNextStartedActivity();
        assertEquals(LeaderBoardScreen.class.getName(), leaderboard.getComponent().getClassName());

        harness.tapWorld(screen, 2.8f, y - 4.5f);
        Intent share = shadowOf(harness.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text carries the run's score of 12.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("12"));

        harness.tapWorld(screen, 7.2f, y - 4.5f);
        Intent rate = shadowOf(harness.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.obrovia.romeorocket", rate.getDataString());

        harness.tapWorld(screen, 5, y - 2);
        assertTrue(harness.game.getCurrentScreen() instanceof GameScreen);
        // Replay installs a new GameScreen instance rather than resetting the old one.
        assertNotSame(screen, harness.game.getCurrentScreen());
    }
}
