package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.GameTestRunner;
import com.obrovia.romeorocket.server.StandInGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: starts the stand-in game server, then RocketRomeo under
 * Robolectric (its host), with the renderer stand-in doing the GL thread's part for a few seconds
 * of frames, and prints the app's log. No play is scripted.
 */
@RunWith(GameTestRunner.class)
public class RunGame {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        StandInGameServer server = ServerCalls.start();
        try {
            GameHarness harness = new GameHarness();
            int frames = 1;
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; frames++) {
                harness.frame();
                ShadowLooper.idleMainLooper();
                Thread.sleep(16);
            }
            System.out.println("RocketRomeo drew " + frames + " frames of "
                    + harness.game.getCurrentScreen().getClass().getSimpleName()
                    + " on a " + harness.game.screenWidth() + "x" + harness.game.screenHeight()
                    + " screen; registered player id " + RocketRomeoRestClient.currentPlayer.playerId);
        } finally {
            server.stop();
        }
    }
}
