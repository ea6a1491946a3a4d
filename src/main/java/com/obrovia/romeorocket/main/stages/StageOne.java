/*
 * Generates the first stage using absolute heights. Rows above y = -52 are ground bridges (type
 * 0), and those below -20 move sideways at speed 2 with chance 0.4. Lower rows choose between
 * still ground, still spike and moving spike bridges. Each row gets 0 to 2 eggs and fuel about
 * every 128 units, with a life-egg band and bees below -80.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.SpecialReward;
import com.obrovia.romeorocket.main.World;

public class StageOne extends Stage {

	public StageOne(World world, float worldOrigin, int worldNumber) {
		super(world, worldOrigin, worldNumber);
		generateStageEnvironment();
	}

	public void generateStageEnvironment() {

		final float start = stageOrigin - 12, increment = 8;
		float y = start;
		float type;
		// Starts at 0 rather than stageOrigin, so fuel spacing is measured from y = 0.
		float lastFuelLocation = 0;
		DynamicGameObject platformSpeed = new DynamicGameObject(0, 0, 0, 0);
		platformSpeed.accel.set(0, 0);
		platformSpeed.velocity.set(0, 0);
		while (y > worldEnd) {
			if (y > -52) {
				// The random number is drawn only for rows below -20, and the inner if belongs to
				// this one.
				if (y < -20)
					if (rand.nextFloat() > 0.6f)
						platformSpeed.velocity.set(2, 0);
				constructBridge(0, y, 0, platformSpeed);
			}

			else {
				// One draw picks the bridge: below 0.3 still ground, 0.3 to 0.5 still spike,
				// otherwise a spike bridge moving at (2, 0) or (0, 2).
				if ((type = rand.nextFloat()) < 0.5d)
					if (type < 0.3d)
						constructBridge(0, y, 0, platformSpeed);
					else
						constructBridge(1, y, 0, platformSpeed);
				else {

					if (rand.nextFloat() > 0.5d)
						platformSpeed.velocity.set(2f, 0f);
					else
						platformSpeed.velocity.set(0f, 2f);

					constructBridge(1, y, 0, platformSpeed);
				}
			}
			if (-y + lastFuelLocation > 128) {
				this.placeFuel(y - 2.5f);
				lastFuelLocation = y;
			}
			placeEgg(-1, y - 4, rand.nextInt(3));
			type = rand.nextFloat();
			// With stageOrigin 0, rows fall at -12, -20 and so on, and only -204 lies inside
			// (-208, -200). That row gets one life egg and a copter at speed 1, and no bee.
			if (y < -200 && y > -208) {
				this.placeSpecialReward(y - 3.5f, SpecialReward.REWARD_LIFEEGG);
				this.placeCopters(y - 4, 1, true);
			} else if (y < -80 && y > -150 && type > 0.8f)
				this.placeBee(y - 3.5f, 0.5f);

			else if (type > 0.7f && y < -150)
				this.placeBee(y - 3.5f, 1);

			y -= increment;
			// Clearing platformSpeed keeps motion from carrying into the next row's bridges.
			platformSpeed.accel.set(0, 0);
			platformSpeed.velocity.set(0, 0);
		}
	}
}
