/*
 * Generates a stage of 38 rows, each a spike bridge (type 1). One in five stays still; the rest
 * move with velocity (2, 4), or with (3, 1) and acceleration (2, 2). Each row also gets 0 to 4
 * eggs, a fuel cell about every 128 units, and usually a bee whose speed comes from one random
 * draw.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.gamedev2d.DynamicGameObject;
import com.obrovia.romeorocket.main.World;

public class StageFour extends Stage {

	public StageFour(World world, float worldOrigin, int worldNumber) {
		super(world, worldOrigin, worldNumber);
		generateStageEnvironment();
	}

	public void generateStageEnvironment() {
		
		final float start = stageOrigin-12, increment = 8;
		float y = start, type;
		float lastFuelLocation = stageOrigin;
		DynamicGameObject platformSpeed = new DynamicGameObject(0, 0, 0, 0);
		platformSpeed.accel.set(0, 0);
		platformSpeed.velocity.set(0, 0);
		while (y > worldEnd) {
					
			if ((type = rand.nextFloat()) < 0.2d)
				constructBridge(1, y, 0, platformSpeed);
			else {

				if (rand.nextFloat() > 0.5d)
					platformSpeed.velocity.set(2f, 4f);
				else {
					platformSpeed.velocity.set(3f, 1f);
					platformSpeed.accel.set(2f, 2f);
				}

				constructBridge(1, y, 0, platformSpeed);
			}
			// Rows fall at origin - 12 - 8k, so the distance first exceeds 128 at origin - 132 and
			// next at origin - 268. That gives two fuel cells per stage.
			if (-y + lastFuelLocation > 128) {
				this.placeFuel(y - 2.5f);
				lastFuelLocation = y;
			}
			placeEgg(-1, y - 4, rand.nextInt(5));
			type = rand.nextFloat();
			// Every row lies below stageOrigin. So a draw above 0.4 gives a speed-4 bee, above 0.2
			// speed 3, above 0.1 speed 1, and anything lower gives no bee.
			if (y < stageOrigin && type > 0.4)
				this.placeBee(y-3.5f,4);
			

			else if (type > 0.2)
				this.placeBee(y-3.5f,3);

			else if (type > 0.1)
				this.placeBee(y-3.5f,1);
			
			y -= increment;
			// constructBridge copies platformSpeed into each platform. Clearing it here keeps the
			// next row from inheriting this row's motion, and the still branch relies on it being
			// zero.
			platformSpeed.accel.set(0, 0);
			platformSpeed.velocity.set(0, 0);
		}
	}
}
