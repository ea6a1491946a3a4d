package com.obrovia.romeorocket.main;

import static org.junit.Assert.assertEquals;

import com.obrovia.romeorocket.main.stages.Stage;
import com.obrovia.romeorocket.main.stages.StageOne;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StageTest {
    private final Stage stage = new StageOne(null, 0, 1);

    @Test
    public void everyBridgeIsFivePlatformsAndOneGapTwoAndAHalfWide() {
        assertEquals(Stage.COUNT_PLATFORM * 5, stage.platforms.size(), 0);
        for (int bridge = 0; bridge < Stage.COUNT_PLATFORM; bridge++) {
            List<Float> edges = new ArrayList<Float>();
            for (Platform platform : stage.platforms.subList(bridge * 5, bridge * 5 + 5)) {
                assertEquals(stage.platforms.get(bridge * 5).position.y, platform.position.y, 0);
                edges.add(platform.position.x - 0.75f);
            }
            Collections.sort(edges);
            // The platforms touch edge to edge but for one 2.5-wide gap, which may be at either end.
            float gap = edges.get(0) + (10 - (edges.get(4) + 1.5f));
            for (int i = 1; i < 5; i++) {
                gap += edges.get(i) - (edges.get(i - 1) + 1.5f);
            }
            assertEquals(2.5f, gap, 0.001f);
        }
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
