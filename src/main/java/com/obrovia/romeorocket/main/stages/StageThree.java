/*
 * Generates a stage where one row in five is a still ground bridge (type 0) and the rest are
 * moving spike bridges. A second draw then gives each row a copter, one or two bees, or, 200 to
 * 224 units below stageOrigin, a life egg with a faster copter. Each row also gets 0 to 3 eggs and
 * fuel about every 128 units.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.SpecialReward;
import com.obrovia.romeorocket.main.World;

public class StageThree extends Stage {

	public StageThree(World world, float worldOrigin, int worldNumber) {
		super(world, worldOrigin, worldNumber);
		generateStageEnvironment();
	}

	public void generateStageEnvironment() {

		final float start = stageOrigin - 12, increment = 8;
		float y = start;
		float type;
		// True when this row built a ground bridge. Such rows get two bees instead of one in the
		// 0.6 band, and the flag is cleared at the end of each row.
		boolean singleSpike=false;
		float lastFuelLocation = stageOrigin;

		
		DynamicGameObject platformSpeed = new DynamicGameObject(0, 0, 0, 0);
		platformSpeed.accel.set(0, 0);
		platformSpeed.velocity.set(0, 0);

		while (y > worldEnd) {

			if ((type = rand.nextFloat()) < 0.2d) {
				this.constructBridge(0, y, 0, platformSpeed);
				singleSpike = true;
			} 
			
			else {
				// A fresh draw picks the motion: above 0.5 velocity (0, 2), below 0.2 velocity (2,
				// 0) with acceleration (1, 1), otherwise (0.5, 1).
				if ((type = rand.nextFloat()) > 0.5d)
					platformSpeed.velocity.set(0, 2);
				
				else if (type < 0.2d) {
					platformSpeed.velocity.set(2, 0);
					platformSpeed.accel.set(1, 1);
				}
				else
					platformSpeed.velocity.set(0.5f, 1);

				constructBridge(1, y, 0, platformSpeed);
			}
			if (-y + lastFuelLocation > 128) {
				this.placeFuel(y - 2.5f);
				lastFuelLocation = y;
			}
			this.placeEgg(-1, y - 4, rand.nextInt(4));
			type = rand.nextFloat();
			// A draw above 0.8 gives a copter at speed 1.2 for rows from origin - 52 down, and at
			// speed 1 for rows origin - 12 to origin - 44.
			if (y < stageOrigin-50 && type > 0.8d)
				this.placeCopters(y - 4, 1.2f,true);

			else if (y < stageOrigin && type > 0.8d)
				this.placeCopters(y - 4, 1,true);

			else if (type > 0.6d) {
				if (singleSpike)
					this.placeBee(y - 3.5f, 1);
				this.placeBee(y - 3.5f, 1);
			} else if (type > 0.3d)
				this.placeBee(y - 3.5f, 1);
			
			else if (y < stageOrigin-200 && y > stageOrigin-224) {
				// Reached only when the draw is 0.3 or less. Rows origin - 204, origin - 212 and
				// origin - 220 qualify, so a stage can get up to three life eggs, each with a
				// copter at speed 1.5.
				this.placeSpecialReward(y - 3.5f, SpecialReward.REWARD_LIFEEGG);
				this.placeCopters(y - 4, 1.5f, true);
			}

			y -= increment;
			
			platformSpeed.accel.set(0, 0);
			platformSpeed.velocity.set(0, 0);
			// Resets the flag so the next row starts with a single bee.
			singleSpike=false;
		}
	}
}
