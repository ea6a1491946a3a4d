/*
 * Base for one vertical section of the level, filled by subclasses at construction. update moves
 * the platforms, fuel cells, bees, copters and rewards; stageAI tests Romeo against platforms,
 * bees and copters; renderObjects draws whatever lies near him. A stage spans from stageOrigin
 * down to worldEnd, 315 units lower. The static world, stageNumber and stageOrigin are shared by
 * every Stage, so the stage constructed last sets them for all. Hits and extra lives are reported
 * through world.listener.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.framework.gl.SpriteBatcher;
import com.obrovia.romeorocket.framework.gl.TextureRegion;
import com.obrovia.romeorocket.framework.math.OverlapTester;
import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.Assets;
import com.obrovia.romeorocket.main.Bee;
import com.obrovia.romeorocket.main.Copter;
import com.obrovia.romeorocket.main.FireBall;
import com.obrovia.romeorocket.main.FuelCell;
import com.obrovia.romeorocket.main.Platform;
import com.obrovia.romeorocket.main.SpecialReward;
import com.obrovia.romeorocket.main.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class Stage {

	/**
	 * Each shown subclass starts rows at origin - 12 and steps down by 8 while above origin - 315.
	 * That gives 38 rows, one bridge each, which matches COUNT_PLATFORM; updatePlatforms uses it
	 * to offset the score per stage.
	 */
	public static final float COUNT_PLATFORM = 38, EACH_WORLD_HEIGHT = -315;
	public final List<Platform> platforms = new ArrayList<Platform>();
	public final List<FuelCell> fuelCells = new ArrayList<FuelCell>();
	public final List<Bee> bees = new ArrayList<Bee>();
	public final List<Copter> copters = new ArrayList<Copter>();
	public final List<FireBall> fireballs = new ArrayList<FireBall>();
	public final List<SpecialReward> rewards = new ArrayList<SpecialReward>();
	public static int stageNumber;
	public static float stageOrigin;
	public static World world;
	public float worldEnd;
	public float stateTime = 0;

	/**
	 * Java's no-argument Random picks its own seed, so the layout varies between constructions.
	 */
	public final Random rand = new Random();

	/**
	 * Fills the static fields before subclass constructors run generation, which reads stageOrigin
	 * and worldEnd.
	 */
	public Stage(World world, float worldOrigin, int worldNumber) {
		this.stageNumber = worldNumber;
		this.stageOrigin = worldOrigin;
		this.world = world;
		this.worldEnd = EACH_WORLD_HEIGHT + worldOrigin;
	}

	/**
	 * Builds one row of six 1.5-unit slots with exactly one left empty: intervalSize (0 to 5)
	 * platforms, a 2.5-unit gap, then 5 - intervalSize platforms. Every call therefore adds 5
	 * platforms, all copying platformSpeed's velocity and acceleration and sharing one random set.
	 * For intervalSize 2, platforms sit at x 0.75 and 2.25, the gap runs from 3 to 5.5, and the
	 * rest sit at 6.25, 7.75 and 9.25.
	 */
	public void constructBridge(int type, float y, float defaultVelocity, DynamicGameObject platformSpeed) {
		// x is kept in 1/32 units
		int x = 0;
		int set = rand.nextInt(2);
		int intervalSize = rand.nextInt(6);
		int i = 0;
		int intervalPt = intervalSize;

		// the inner loop advances the same counter as the outer one
		while (i < 6) {
			while (i < intervalPt) {
				x += 24;
				Platform platform = new Platform(type, 0.03125f * x, y, Platform.PLATFORM_WIDTH, defaultVelocity, set);
				platform.velocity.set(platformSpeed.velocity.x, platformSpeed.velocity.y);
				platform.accel.set(platformSpeed.accel.x, platformSpeed.accel.y);
				this.platforms.add(platform);
				i++;
				x += 24;
			}
			// From here on the inner loop runs through the sixth slot.
			intervalPt = 6;
			x += 80;
			// ++i uses up the gap's slot. It reaches 6 here only when intervalSize is 5, meaning
			// the gap is the last slot. Then, with chance 0.6, an egg goes at 1.5 * 5 + 1.2 = 8.7,
			// inside the gap from 7.5 to 10.
			if (++i == 6) {
				if (rand.nextFloat() > 0.4d)
					this.placeEgg((1.5f * intervalSize + 1.2f), y, 1);
			}
		}
	}

	/**
	 * A negative x picks a random start column and spaces the eggs 2 apart on one row. Any other x
	 * stacks them in that column, each raised by the count still left: 3 eggs land at y, y + 3 and
	 * y + 5. A count of zero adds nothing.
	 */
	public void placeEgg(float x, float y, int numberOfEggs) {
		if (x < 0) {
			float location = rand.nextInt(10);
			for (; numberOfEggs > 0; numberOfEggs--, location += 2) {
				// nextInt gives 0 to 9. A 0, or any column stepped past 9, restarts at 1; starting
				// at 7 with three eggs gives 7, 9, 1.
				if (location >= 10 || location < 1)
					location = 1;
				SpecialReward reward = new SpecialReward(location, y, SpecialReward.REWARD_EGG);
				rewards.add(reward);
			}

		} else {

			for (; numberOfEggs > 0; numberOfEggs--) {

				SpecialReward reward = new SpecialReward(x, y, SpecialReward.REWARD_EGG);
				rewards.add(reward);
				y += numberOfEggs;
			}
		}
	}

	public void placeSpecialReward(float y, int rewardType) {
		// Column 0 becomes 1, so rewards land on columns 1 to 9.
		int location = rand.nextInt(10);
		if (location >= 10 || location < 1)
			location = 1;
		SpecialReward reward = new SpecialReward(location, y, rewardType);
		rewards.add(reward);
	}

	public void placeFuel(float y) {
		// Column 0 becomes 2, so columns 1 to 9 are possible and 2 is twice as likely as the
		// others.
		float loc = rand.nextInt(10);
		if (loc >= 10 || loc < 1)
			loc = 2;
		FuelCell fuelCell = new FuelCell(loc, y, 0);
		this.fuelCells.add(fuelCell);
	}

	public void placeBee(float y, float speed) {

		// Same column rule as placeFuel.
		float loc = rand.nextInt(10);
		if (loc >= 10 || loc < 1)
			loc = 2;
		Bee bee = new Bee(loc, y, speed);
		this.bees.add(bee);
	}

	public void placeCopters(float y, float speed, boolean polarity) {

		// Same column rule as placeFuel.
		float loc = rand.nextInt(10);
		if (loc >= 10 || loc < 1)
			loc = 2;
		Copter copter = new Copter(loc, y, speed, polarity);
		this.copters.add(copter);
	}

	/**
	 * Draws in call order, so each list is sent to the batcher after the ones before it.
	 */
	public void renderObjects(SpriteBatcher batcher) {

		renderRewards(batcher);
		renderFuels(batcher);
		renderPlatforms(batcher);
		renderBees(batcher);
		renderCopters(batcher);
	}

	public void renderPlatforms(SpriteBatcher batcher) {
		int len = this.platforms.size();
		float cachedPos = world.romeo.position.y;
		for (int i = 0; i < len; i++) {
			Platform platform = this.platforms.get(i);
			// Only platforms within 15 units of Romeo vertically are drawn.
			if (Math.abs(platform.position.y - cachedPos) < 15) {
				TextureRegion keyFrame = null;
				// Type 0 uses ground-bridge art and any other type uses spike art; the set chosen
				// when the bridge was built picks one of two variants.
				switch (platform.type) {
				case 0:
					keyFrame = (platform.set == 0) ? Assets.groundBridge1 : Assets.groundBridge2;
					break;
				default:
					keyFrame = (platform.set == 0) ? Assets.spikeBridge1 : Assets.spikeBridge2;
					break;

				}
				batcher.drawSprite(platform.position.x, platform.position.y, platform.platformWidth, Platform.PLATFORM_HEIGHT, keyFrame);
			}

		}
	}
	
	public void renderRewards(SpriteBatcher batcher) {

		int len = this.rewards.size();
		float cachedPos = world.romeo.position.y;

		for (int i = 0; i < len; i++) {
			SpecialReward reward = rewards.get(i);

			if (Math.abs(reward.position.y - cachedPos) < 15) {
				TextureRegion keyFrame = null;
				// Plain eggs and life eggs have their own art; any other reward type is drawn as
				// chocolate.
				switch (reward.rewardType) {

				case SpecialReward.REWARD_EGG:
					keyFrame = Assets.egg;
					break;
				case SpecialReward.REWARD_LIFEEGG:
					keyFrame = Assets.eggblue;
					break;
				default:
					keyFrame = Assets.chocolate;
					break;
				}
				batcher.drawSprite(reward.position.x, reward.position.y, SpecialReward.WIDTH, SpecialReward.HEIGHT, keyFrame);
			}
		}
	}

	public void renderFuels(SpriteBatcher batcher) {

		int len = this.fuelCells.size();
		float cachedPos = world.romeo.position.y;

		for (int i = 0; i < len; i++) {
			FuelCell fuelCell = fuelCells.get(i);

			if (Math.abs(fuelCell.position.y - cachedPos) < 15) {

				batcher.drawSprite(fuelCell.position.x, fuelCell.position.y, FuelCell.FUEL_CELL_WIDTH, FuelCell.FUEL_CELL_HEIGHT, Assets.fuelRocket);
			}

		}
	}

	public void renderCopters(SpriteBatcher batcher) {

		int len = this.copters.size(), side = 1;
		float cachedPos = world.romeo.position.y;

		for (int i = 0; i < len; i++) {
			Copter copter = copters.get(i);
			// Copters use an 18-unit window, wider than the 15 used for the other lists.
			if (Math.abs(copter.position.y - cachedPos) < 18) {
				TextureRegion keyFrame = Assets.copters.getKeyFrame(copter.stateTime, 0);

				// The width is negated when the copter moves right (velocity.x > 0). side is
				// reassigned for every copter, so it never carries over from the one before.
				if (copter.velocity.x > 0) {
					side = -1;
				} else {

					side = 1;
				}
				batcher.drawSprite(copter.position.x, copter.position.y, side * Copter.WIDTH, Copter.HEIGHT, keyFrame);

			}

		}
	}

	public void renderBees(SpriteBatcher batcher) {

		int len = this.bees.size(), side = 1;
		float cachedPos = world.romeo.position.y;

		for (int i = 0; i < len; i++) {
			Bee bee = bees.get(i);
			if (Math.abs(bee.position.y - cachedPos) < 15) {
				TextureRegion keyFrame = Assets.guardFlight.getKeyFrame(bee.stateTime, 0);

				// Same width negation as for copters, within a 15-unit window.
				if (bee.velocity.x > 0) {
					side = -1;
				} else {
					side = 1;
				}

				batcher.drawSprite(bee.position.x, bee.position.y, side * Bee.BEE_WIDTH, Bee.BEE_HEIGHT, keyFrame);
			}

		}
	}

	/**
	 * Copters also get Romeo's x, and stateTime adds up the total time spent in the stage.
	 */
	public void update(float deltaTime) {
		updatePlatforms(deltaTime);
		updateFuelCells(deltaTime);
		updateBees(deltaTime);
		updateCopters(deltaTime, world.romeo.position.x);
		updateRewards(deltaTime);
		stateTime += deltaTime;
	}

	public void stageAI() {
		checkPlatformCollisions();
		checkBeeCollisions();
		checkCopterCollisions();
	}

	private void updatePlatforms(float deltaTime) {
		int len = this.platforms.size();
		for (int i = 0; i < len; i++) {
			Platform platform = this.platforms.get(i);
			platform.update(deltaTime);
			// Every bridge adds five platforms in order, so i / 5 is the bridge index. The bridge
			// whose index equals the score minus 38 per earlier stage sets world.nextPointLoc. For
			// example, stage 2 with a score of 40 selects platforms 10 to 14, the third bridge.
			if (i / 5 == (world.score - (COUNT_PLATFORM * (stageNumber - 1)))) {
				world.nextPointLoc = platform.position.y;
			}

		}
	}

	private void updateFuelCells(float deltaTime) {
		int len = this.fuelCells.size();
		for (int i = 0; i < len; i++) {

			FuelCell fuelCell = this.fuelCells.get(i);

			fuelCell.update(deltaTime);
		}
	}

	private void updateBees(float deltaTime) {
		int len = this.bees.size();
		for (int i = 0; i < len; i++) {

			Bee bee = this.bees.get(i);

			bee.update(deltaTime);
		}
	}

	private void updateCopters(float deltaTime, float romeoX) {
		int len = this.copters.size();
		for (int i = 0; i < len; i++) {

			Copter copter = this.copters.get(i);

			// Copters more than 8 units from Romeo vertically are not updated.
			if (Math.abs(world.romeo.position.y - copter.position.y) < 8)
				copter.update(deltaTime, romeoX);

		}
	}

	private void updateRewards(float deltaTime) {
		int len = this.rewards.size();
		for (int i = 0; i < len; i++) {

			SpecialReward reward = this.rewards.get(i);

			// Plain eggs are skipped; every other reward type is updated each frame.
			if (reward.rewardType != SpecialReward.REWARD_EGG) {
				reward.update(deltaTime);
			}

		}
	}

	private void checkPlatformCollisions() {
		// This check, and the bee and copter checks, do nothing while Romeo is above y = 0.
		if (world.romeo.position.y > 0)
			return;
		int len = this.platforms.size();
		for (int i = 0; i < len; i++) {
			Platform platform = this.platforms.get(i);
			// diff is positive when Romeo is above the platform. Only platforms within 1.5 units
			// on either side are tested.
			float diff = world.romeo.position.y - platform.position.y;

			if (diff > 0 && diff < 1.5f) {
				if (OverlapTester.overlapRectangles(world.romeo.bounds, platform.bounds)) {
					// Hits are ignored during resurrection. The flag is read again after
					// hitPlatform, so earnedExtraLife fires only when that hit put Romeo into
					// resurrection.
					if (!world.romeo.stateResurrection) {
						world.romeo.hitPlatform();
						world.listener.hit();
						if (world.romeo.stateResurrection) {
							world.listener.earnedExtraLife();

						}
					}
				}
				// Once diff is positive the below-platform test cannot match, so the loop moves on
				// to the next platform.
				continue;
			}
			if (diff < 0 && diff > -1.5f) {
				// Touching a ground bridge (type 0) from below is not a hit: Romeo's vertical
				// velocity is reversed and he is placed 1.5 units under the platform. Touching a
				// spike bridge from below counts as a hit.
				if (platform.type == 0) {
					if (OverlapTester.overlapRectangles(world.romeo.bounds, platform.bounds)) {
						if (!world.romeo.stateResurrection) {

							world.listener.dhumbSound();
							world.romeo.velocity.y = -world.romeo.velocity.y;
							world.romeo.position.y = platform.position.y - 0.75f - 0.75f;
						}
					}
				} else {
					if (OverlapTester.overlapRectangles(world.romeo.bounds, platform.bounds)) {
						if (!world.romeo.stateResurrection) {
							world.romeo.hitPlatform();
							world.listener.hit();
							if (world.romeo.stateResurrection) {
								world.listener.earnedExtraLife();
							}
						}
					}
				}
			}
		}
	}

	private void checkBeeCollisions() {
		if (world.romeo.position.y > 0)
			return;

		Bee bee;
		int len = this.bees.size();
		for (int i = 0; i < len; i++) {
			bee = this.bees.get(i);
			// Bees use an inclusive 1.5-unit band, then a rectangle overlap test.
			if (Math.abs(world.romeo.position.y - bee.position.y) <= 1.5f) {
				if (OverlapTester.overlapRectangles(world.romeo.bounds, bee.bounds)) {
					if (!world.romeo.stateResurrection) {
						world.romeo.hitPlatform();
						world.listener.hit();

						if (world.romeo.stateResurrection) {
							world.listener.earnedExtraLife();
						}
					}
				}
			}
		}
	}

	private void checkCopterCollisions() {
		if (world.romeo.position.y > 0)
			return;

		Copter copter;
		int len = this.copters.size();
		for (int i = 0; i < len; i++) {
			copter = this.copters.get(i);
			// Copters use a 1.95-unit band, then a circle overlap test against Romeo's
			// circularBound.
			if (Math.abs(world.romeo.position.y - copter.position.y) <= 1.95f) {
				if (OverlapTester.overlapCircles(copter.bounds, world.romeo.circularBound)) {
					if (!world.romeo.stateResurrection) {
						world.romeo.hitPlatform();
						world.listener.hit();
						if (world.romeo.stateResurrection) {
							world.listener.earnedExtraLife();
						}
					}
				}
			}
		}
	}
}
