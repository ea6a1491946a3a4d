/*
 * Generates a stage where one row in five is a still ground bridge and the rest are spike bridges.
 * These move at (2, 0), or at (3, 0) with acceleration (0, 1). Each row gets 0 to 2 eggs, fuel
 * about every 128 units, and from one draw a copter, a bee at speed 3, 2 or 0.5, or nothing.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.World;

public class StageTwo extends Stage {

	public StageTwo(World world, float worldOrigin, int worldNumber) {
		super(world, worldOrigin, worldNumber);
		generateStageEnvironment();
	}

	public void generateStageEnvironment() {

		final float start = stageOrigin - 12, increment = 8;
		float y = start;
		float type;
		float lastFuelLocation = stageOrigin;
		DynamicGameObject platformSpeed = new DynamicGameObject(0, 0, 0, 0);
		platformSpeed.accel.set(0, 0);
		platformSpeed.velocity.set(0, 0);

		while (y > worldEnd) {

			if ((type = rand.nextFloat()) < 0.2d)
				constructBridge(0, y, 0, platformSpeed);

			else {

				if (rand.nextFloat() > 0.5d)
					platformSpeed.velocity.set(2f, 0);
				else {
					platformSpeed.velocity.set(3f, 0);
					platformSpeed.accel.set(0, 1f);
				}

				constructBridge(1, y, 0, platformSpeed);
			}
			if (-y + lastFuelLocation > 128) {
				this.placeFuel(y - 2.5f);
				lastFuelLocation = y;
			}
			placeEgg(-1, y - 4, rand.nextInt(3));
			type = rand.nextFloat();

			// The copter band covers rows origin - 108 through origin - 292. Inside it, a draw
			// above 0.85 gives a copter; outside it, the same draw gives a speed-3 bee. Away from
			// the band, 40% of rows get no bee.
			if (y < -100 + stageOrigin && y > -300 + stageOrigin && type > 0.85d)
				this.placeCopters(y - 4, 1, true);
			else if (type > 0.7f) // high velocity
				this.placeBee(y - 3.5f, 3);

			else if (type > 0.5f) // average velocity
				this.placeBee(y - 3.5f, 2);

			else if (type > 0.4f) // slow velocity
				this.placeBee(y - 3.5f, 0.5f);

			y -= increment;
			// Clearing platformSpeed keeps the next row's bridges from inheriting this row's
			// motion.
			platformSpeed.accel.set(0, 0);
			platformSpeed.velocity.set(0, 0);
		}
	}
}
