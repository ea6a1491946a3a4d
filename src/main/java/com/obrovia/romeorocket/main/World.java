/*
 * Runs one frame of play. Romeo moves first, and a new stage is appended once the score reaches
 * Stage.COUNT_PLATFORM times the static Stage.stageNumber. Every stage then updates and runs its
 * AI, a point is scored while Romeo is below nextPointLoc, and pickups are collected. The frame
 * ends with the game-over check and with dropping the oldest stage once it is far above him.
 * Events go out through WorldListener, and stage numbering and origin live in static fields on
 * Stage that every World shares.
 */
package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.framework.math.OverlapTester;
import com.obrovia.romeorocket.main.stages.Stage;
import com.obrovia.romeorocket.main.stages.StageFour;
import com.obrovia.romeorocket.main.stages.StageOne;
import com.obrovia.romeorocket.main.stages.StageThree;
import com.obrovia.romeorocket.main.stages.StageTwo;

import java.util.ArrayList;
import java.util.List;

/**
 * Romeo and the stages he falls through, built one below the other as he goes.
 */
public class World {

    /**
     * Of these callbacks, World's own code calls point, pickup, refuel and gameOver.
     */
    public interface WorldListener {
        void hit();

        void earnedExtraLife();

        void dhumbSound();

        void point();

        void pickup();

        void refuel();

        void gameOver();
    }

    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_GAME_OVER = 1;
    /**
     * A stage whose lowest bridge is this far above Romeo is out of view and dropped.
     */
    private static final float OUT_OF_VIEW = 20;

    public final Romeo romeo;
    public final WorldListener listener;
    /**
     * Oldest first, so the newest stage is the last to set nextPointLoc in a frame.
     */
    public final List<Stage> stages = new ArrayList<Stage>();
    public int score = 0;
    public int eggs = 0;
    public float nextPointLoc;
    public int state = WORLD_STATE_RUNNING;

    public World(WorldListener listener) {
        this.listener = listener;
        this.romeo = new Romeo(5, 5);
        // The first stage starts at origin 0 as number 1.
        stages.add(new StageOne(this, 0, 1));
    }

    public void update(float deltaTime, float accelX, boolean propelling) {
        romeo.update(deltaTime, accelX, propelling);
        // Reads the static Stage.stageNumber, which addStage also uses to number the next stage.
        if (score >= Stage.COUNT_PLATFORM * Stage.stageNumber) {
            addStage();
        }
        // Indexed loop over the live list; stages are only removed after it ends.
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).update(deltaTime);
            stages.get(i).stageAI();
        }
        // Checked after the stages run, so it uses the nextPointLoc they set this frame.
        if (romeo.position.y < nextPointLoc) {
            score++;
            listener.point();
        }
        checkPickups();
        // Romeo.update at the top of the frame overwrites state, so only a HIT set during this
        // frame's stage updates is seen here.
        if (romeo.state == Romeo.ROMEO_STATE_HIT) {
            state = WORLD_STATE_GAME_OVER;
            listener.gameOver();
        }
        // y falls as Romeo descends. With Romeo at -50, a stage whose worldEnd is -25 lies more
        // than 20 above him and is dropped. At most one stage goes per frame.
        if (stages.get(0).worldEnd > romeo.position.y + OUT_OF_VIEW) {
            stages.remove(0);
        }
    }

    /**
     * StageOne to StageFour, then further StageFour bands, each below the one before.
     */
    private void addStage() {
        // Number 2 gives StageTwo and 3 gives StageThree; every other number, 4 and beyond, gives
        // StageFour.
        int number = Stage.stageNumber + 1;
        float origin = Stage.stageOrigin + Stage.EACH_WORLD_HEIGHT;
        switch (number) {
            case 2:
                stages.add(new StageTwo(this, origin, number));
                break;
            case 3:
                stages.add(new StageThree(this, origin, number));
                break;
            default:
                stages.add(new StageFour(this, origin, number));
                break;
        }
    }

    private void checkPickups() {
        for (int s = 0; s < stages.size(); s++) {
            Stage stage = stages.get(s);
            // Walks backwards so removing index i does not shift rewards not yet visited; any
            // reward other than a life egg counts as an egg.
            for (int i = stage.rewards.size() - 1; i >= 0; i--) {
                SpecialReward reward = stage.rewards.get(i);
                if (OverlapTester.overlapRectangles(romeo.bounds, reward.bounds)) {
                    if (reward.rewardType == SpecialReward.REWARD_LIFEEGG) {
                        romeo.extraLives++;
                    } else {
                        eggs++;
                    }
                    stage.rewards.remove(i);
                    listener.pickup();
                }
            }
            for (int i = stage.fuelCells.size() - 1; i >= 0; i--) {
                if (OverlapTester.overlapRectangles(romeo.bounds, stage.fuelCells.get(i).bounds)) {
                    // Refills to 5 however much fuel was left.
                    romeo.fuel = Romeo.MAX_FUEL;
                    stage.fuelCells.remove(i);
                    listener.refuel();
                }
            }
        }
    }
}
