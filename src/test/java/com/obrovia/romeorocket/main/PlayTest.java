/*
 * Tests play in the World behind GameScreen. Each test starts a fresh run through the rules pages,
 * places Romeo by hand next to the first stage's platforms, and steps the screen with fixed frame
 * times. It checks scoring through a gap, game over on landing, the life egg, the stage sequence,
 * and hits by spikes, bees and copters, using the world's and Romeo's fields.
 */
package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obrovia.romeorocket.GameTestRunner;
import com.obrovia.romeorocket.main.stages.Stage;
import com.obrovia.romeorocket.main.stages.StageFour;
import com.obrovia.romeorocket.main.stages.StageOne;
import com.obrovia.romeorocket.main.stages.StageThree;
import com.obrovia.romeorocket.main.stages.StageTwo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameTestRunner.class)
public class PlayTest {
    private GameScreen screen;
    private World world;
    private Romeo romeo;

    @Before
    public void startRun() {
        screen = new GameHarness().startRun();
        world = screen.world;
        romeo = world.romeo;
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
    }

    /**
     * The x of the middle of the bridge's gap, where Romeo overlaps none of its platforms.
     */
    private float gapCentre(int bridge) {
        // Each bridge is five consecutive platforms. Scanning x from 0.75 to 9.25 in steps of
        // 0.25, a point is clear when every platform centre lies at least 1.5 away. The first and
        // last clear points bound the gap and their midpoint is returned, so clear points from 3.0
        // to 4.5 give 3.75.
        float low = -1, high = -1;
        for (float x = 0.75f; x <= 9.25f; x += 0.25f) {
            boolean clear = true;
            for (Platform platform : world.stages.get(0).platforms.subList(bridge * 5, bridge * 5 + 5)) {
                clear &= Math.abs(platform.position.x - x) >= 1.5f;
            }
            if (clear) {
                low = low < 0 ? x : low;
                high = x;
            }
        }
        assertTrue("the bridge has a gap Romeo fits through", low > 0);
        return (low + high) / 2;
    }

    private void fallFor(float seconds) {
        // Steps 0.05-second frames until the time is used up or the run stops, so 1.5 seconds is
        // at most 30 frames.
        for (float t = 0; t < seconds && screen.state == GameScreen.GAME_RUNNING; t += 0.05f) {
            screen.update(0.05f);
        }
    }

    @Test
    public void passingABridgeThroughItsGapScores() {
        Platform bridge = world.stages.get(0).platforms.get(0);
        // Starting 2 units above the bridge, Romeo must end more than 1.5 below it, past the
        // bridge, with one point.
        romeo.position.set(gapCentre(0), bridge.position.y + 2);
        fallFor(1.5f);
        assertTrue(romeo.position.y < bridge.position.y - 1.5f);
        assertEquals(1, world.score);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
    }

    @Test
    public void landingOnABridgeEndsTheGame() {
        Platform platform = world.stages.get(0).platforms.get(0);
        romeo.position.set(platform.position.x, platform.position.y + 2);
        fallFor(1.5f);
        assertEquals(GameScreen.GAME_OVER, screen.state);
        assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
    }

    @Test
    public void aBlueEggsLifeIsSpentOnTheNextHit() {
        Stage stage = world.stages.get(0);
        // A life egg at Romeo's own position is taken on the next update. Landing on a platform
        // then spends that life, and the resurrection lets him fall on through it while the run
        // goes on.
        stage.rewards.add(new SpecialReward(romeo.position.x, romeo.position.y, SpecialReward.REWARD_LIFEEGG));
        screen.update(0.02f);
        assertEquals(1, romeo.extraLives);

        Platform platform = stage.platforms.get(0);
        romeo.position.set(platform.position.x, platform.position.y + 2);
        fallFor(0.5f);
        assertEquals(0, romeo.extraLives);
        assertTrue(romeo.stateResurrection);
        fallFor(1);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);
        assertTrue(romeo.position.y < platform.position.y);
    }

    @Test
    public void stagesFollowOneAnotherAndAFifthFollowsTheFourth() {
        for (int passed = 1; passed <= 4; passed++) {
            // Each score of COUNT_PLATFORM times the number of stages passed adds a stage; the
            // fifth is again a StageFour, with stageOrigin four stage heights up.
            world.score = (int) Stage.COUNT_PLATFORM * passed;
            screen.update(0.02f);
        }
        assertEquals(5, world.stages.size());
        assertTrue(world.stages.get(0) instanceof StageOne);
        assertTrue(world.stages.get(1) instanceof StageTwo);
        assertTrue(world.stages.get(2) instanceof StageThree);
        assertTrue(world.stages.get(3) instanceof StageFour);
        assertTrue(world.stages.get(4) instanceof StageFour);
        assertEquals(5, Stage.stageNumber);
        assertEquals(4 * Stage.EACH_WORLD_HEIGHT, Stage.stageOrigin, 0);
        // The newest stage's first bridge is the next point.
        assertEquals(world.stages.get(4).platforms.get(0).position.y, world.nextPointLoc, 0);
    }

    @Test
    public void groundBridgesBounceRomeoBackFromBelowSpikesAndEnemiesHit() {
        Stage stage = world.stages.get(0);
        Platform ground = stage.platforms.get(0);
        assertEquals(0, ground.type);
        // Placed 1.4 below a ground platform and rising, Romeo is pushed back to 1.5 below it,
        // just touching, and sent downwards without losing.
        romeo.position.set(ground.position.x, ground.position.y - 1.4f);
        romeo.velocity.set(0, 5);
        screen.update(0.01f);
        assertTrue(romeo.velocity.y < 0);
        assertEquals(ground.position.y - 1.5f, romeo.position.y, 0.001f);
        assertEquals(GameScreen.GAME_RUNNING, screen.state);

        romeo.extraLives = 3;
        Platform spikes = null;
        for (Platform platform : stage.platforms) {
            spikes = spikes == null && platform.type == 1 ? platform : spikes;
        }
        romeo.position.set(spikes.position.x, spikes.position.y - 1.4f);
        romeo.velocity.set(0, 5);
        screen.update(0.01f);
        assertEquals(2, romeo.extraLives);

        // Resurrection is cleared before each further hit, as every one of them is expected to
        // take a life.
        romeo.stateResurrection = false;
        // Far below the bridges, at -100, only the bee touches Romeo; the copter is then put 1.4
        // to his right.
        romeo.position.set(5, -100);
        stage.bees.add(new Bee(5, -100, 0));
        screen.update(0.01f);
        assertEquals(1, romeo.extraLives);

        romeo.stateResurrection = false;
        stage.copters.add(new Copter(romeo.position.x + 1.4f, romeo.position.y, 0, false));
        screen.update(0.01f);
        assertEquals(0, romeo.extraLives);
        assertFalse(screen.state == GameScreen.GAME_OVER);
    }
}
