/*
 * Checks paging on the rules screen: a tap on the right half turns forward, one on the left half
 * turns back, and going forward from page 2 opens GameScreen.
 */
package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrovia.romeorocket.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class OpeningScreenTest {

    @Test
    public void rightHalfGoesForwardLeftHalfBackAndPastPageTwoOpensTheGame() {
        GameHarness harness = new GameHarness();
        OpeningScreen rules = (OpeningScreen) harness.game.getCurrentScreen();
        float right = harness.game.screenWidth() * 0.75f;
        float left = harness.game.screenWidth() * 0.25f;

        // On page 1, a left tap leaves the page unchanged.
        harness.tap(left, 100);
        assertEquals(1, rules.currentPage);
        harness.tap(right, 100);
        assertEquals(2, rules.currentPage);
        harness.tap(left, 100);
        assertEquals(1, rules.currentPage);
        harness.tap(right, 100);
        harness.tap(right, 100);
        assertTrue(harness.game.getCurrentScreen() instanceof GameScreen);
    }
}
