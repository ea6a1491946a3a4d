package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.stages.Stage;
import com.obrovia.romeorocket.main.stages.StageOne;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StageTest {
    private final Stage stage = new StageOne(null, 0, 1);

    /**
     * The widest space between neighbouring platforms of a bridge, going round the 10-wide world;
     * platforms never overlap.
     */
    private static float largestGap(List<Platform> bridge) {
        List<Float> centres = new ArrayList<Float>();
        for (Platform platform : bridge) {
            centres.add(platform.position.x);
        }
        Collections.sort(centres);
        float largest = centres.get(0) + 10 - centres.get(4) - 1.5f;
        for (int i = 1; i < 5; i++) {
            float gap = centres.get(i) - centres.get(i - 1) - 1.5f;
            assertTrue(gap > -0.01f);
            largest = Math.max(largest, gap);
        }
        return largest;
    }

    @Test
    public void everyBridgeIsFivePlatformsAndOneGapTwoAndAHalfWide() {
        assertEquals(Stage.COUNT_PLATFORM * 5, stage.platforms.size(), 0);
        for (int bridge = 0; bridge < Stage.COUNT_PLATFORM; bridge++) {
            List<Platform> platforms = stage.platforms.subList(bridge * 5, bridge * 5 + 5);
            for (Platform platform : platforms) {
                assertEquals(platforms.get(0).position.y, platform.position.y, 0);
            }
            assertEquals(2.5f, largestGap(platforms), 0.001f);
        }
    }

    @Test
    public void movingBridgesKeepTheirGapAndRowAsTheyWrap() {
        DynamicGameObject speed = new DynamicGameObject(0, 0, 0, 0);
        speed.velocity.set(3, 1);
        speed.accel.set(2, 2);
        stage.platforms.clear();
        stage.constructBridge(1, -20, 0, speed);
        for (int frame = 0; frame < 600; frame++) {
            for (Platform platform : stage.platforms) {
                platform.update(0.016f);
                assertTrue(Math.abs(platform.position.y + 20) <= 1);
            }
        }
        assertEquals(2.5f, largestGap(stage.platforms), 0.01f);
    }

    @Test
    public void placeEggStepsColumnsForANegativeXAndStacksEggsOtherwise() {
        stage.rewards.clear();
        stage.placeEgg(-1, -50, 6);
        for (int i = 0; i < 6; i++) {
            float x = stage.rewards.get(i).position.x;
            assertEquals(-50, stage.rewards.get(i).position.y, 0);
            if (i > 0) {
                float previous = stage.rewards.get(i - 1).position.x;
                assertEquals(previous + 2 >= 10 ? 1 : previous + 2, x, 0);
            }
        }

        stage.rewards.clear();
        stage.placeEgg(4, -50, 3);
        assertEquals(3, stage.rewards.size());
        float[] heights = {-50, -47, -45};
        for (int i = 0; i < 3; i++) {
            assertEquals(4, stage.rewards.get(i).position.x, 0);
            assertEquals(heights[i], stage.rewards.get(i).position.y, 0);
        }
    }
}
