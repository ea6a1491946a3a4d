/*
 * Plain JUnit tests, with no Robolectric runner, for how the moving pieces respond to update. Each
 * one places a piece near an edge, advances it by a known time, and checks the expected position
 * and velocity.
 */
package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoversTest {

    @Test
    public void beesBounceOffTheSidesAndTurnUpAfterSixteenUpdates() {
        // Moving right at 2 from x 9, half a second would take the bee to 10; it is expected at
        // 9.25 with its velocity reversed to -2. After sixteen further 0.01 s updates its vertical
        // velocity is expected to be 4.
        Bee bee = new Bee(9, 0, 2);
        bee.update(0.5f);
        assertEquals(9.25f, bee.position.x, 0);
        assertEquals(-2, bee.velocity.x, 0);
        for (int i = 0; i < 16; i++) {
            bee.update(0.01f);
        }
        assertEquals(4, bee.velocity.y, 0);
    }

    @Test
    public void chasingCoptersTurnTowardsAFarTargetAndOthersWrap() {
        // The chaser at 9.9 with target x 2 turns to -1 and moves 0.2 left to 9.7. The non-chaser
        // keeps +1, passes 10 and is expected at 0.
        Copter chaser = new Copter(9.9f, 0, 1, true);
        chaser.update(0.2f, 2);
        assertEquals(-1, chaser.velocity.x, 0);
        assertEquals(9.7f, chaser.bounds.center.x, 0.0001f);

        Copter copter = new Copter(9.9f, 0, 1, false);
        copter.update(0.2f, 2);
        assertEquals(1, copter.velocity.x, 0);
        assertEquals(0, copter.position.x, 0);
    }

    @Test
    public void dragonsStopAtEightAndGuardsAtEightPointEight() {
        // The dragon would reach 8.4 but is expected at 8 with its velocity reversed. The guard
        // starts at +1, would reach 9.2, and is expected at 8.8 heading left.
        Dragon dragon = new Dragon(7.9f, 0, 1);
        dragon.update(0.5f);
        assertEquals(8, dragon.position.x, 0);
        assertEquals(-1, dragon.velocity.x, 0);

        Guard guard = new Guard(8.7f, -100);
        assertEquals(1, guard.velocity.x, 0);
        guard.update(0.5f);
        assertEquals(8.8f, guard.position.x, 0);
        assertEquals(-1, guard.velocity.x, 0);
    }

    @Test
    public void fireBallsSpeedUpRightwardsAndWrap() {
        // The velocity rises from -2 to -1.95, and the step left past 0 is expected to put the
        // ball at 10.
        FireBall fireBall = new FireBall(0.1f, 0, -2, false);
        fireBall.update(0.1f, 5);
        assertEquals(-1.95f, fireBall.velocity.x, 0.0001f);
        assertEquals(10, fireBall.position.x, 0);
    }

    @Test
    public void fuelCellsMoveOnlyRightwards() {
        // A cell given -1 stays at 3, while one given +1 moves from 9.5 past 10 and is expected at
        // 0.
        FuelCell still = new FuelCell(3, 0, -1);
        still.update(1);
        assertEquals(3, still.position.x, 0);
        FuelCell moving = new FuelCell(9.5f, 0, 1);
        moving.update(1);
        assertEquals(0, moving.position.x, 0);
    }

    @Test
    public void fuelPipesSwitchSidesWithTheRocket() {
        // The pipe starts 0.4 left of its x. An argument of 0 moves it to the right side, 1 leaves
        // it there, and -1 moves it back.
        FuelPipe pipe = new FuelPipe(5, 0);
        assertEquals(4.6f, pipe.position.x, 0.0001f);
        pipe.update(0.1f, 0);
        assertTrue(pipe.right);
        assertEquals(5.4f, pipe.position.x, 0.0001f);
        pipe.update(0.1f, 1);
        assertEquals(5.4f, pipe.position.x, 0.0001f);
        pipe.update(0.1f, -1);
        assertFalse(pipe.right);
        assertEquals(4.6f, pipe.position.x, 0.0001f);
    }

    @Test
    public void eggsStayWhileLifeEggsDriftAndWrap() {
        // A plain egg stays at 5 after a second, while a life egg drifts from 9.9 past 10 and is
        // expected at 0.
        SpecialReward egg = new SpecialReward(5, 0, SpecialReward.REWARD_EGG);
        egg.update(1);
        assertEquals(5, egg.position.x, 0);
        SpecialReward lifeEgg = new SpecialReward(9.9f, 0, SpecialReward.REWARD_LIFEEGG);
        lifeEgg.update(1);
        assertEquals(0, lifeEgg.position.x, 0);
    }
}
