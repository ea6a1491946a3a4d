package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrovia.romeorocket.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(GameTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheRulesWithTheTwoTimesAtlases() {
        GameHarness harness = new GameHarness();
        assertTrue(harness.game.getCurrentScreen() instanceof OpeningScreen);
        assertEquals(320, Dimension.screenWidth);
        assertEquals(14f, Dimension.frustumHeight, 0);
        assertEquals(2, Assets.scale);
        assertEquals(1024, Assets.items.width);
        assertEquals(2048, Assets.background.width);
    }

    @Test
    @Config(qualifiers = "w450dp-h800dp-xhdpi")
    public void nineHundredPixelsStillTakeTheTwoTimesAtlases() {
        new GameHarness();
        assertEquals(2, Assets.scale);
        assertEquals(1024, Assets.items.width);
    }

    @Test
    @Config(qualifiers = "w451dp-h800dp-xhdpi")
    public void pastNineHundredPixelsTakeTheFourTimesAtlases() {
        new GameHarness();
        assertEquals(4, Assets.scale);
        assertEquals(2048, Assets.items.width);
        assertEquals(4096, Assets.background.width);
    }
}
