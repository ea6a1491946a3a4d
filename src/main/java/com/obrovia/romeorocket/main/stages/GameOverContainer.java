/*
 * Holds the screen positions of the game-over title, board and buttons, and slides them in over
 * time. The constructor or load sets each element's y from a camera position. update runs once per
 * frame, moves elements left from x = 15 in timed windows and then snaps them to fixed columns.
 */
package com.obrovia.romeorocket.main.stages;

import com.obrovia.romeorocket.framework.math.Vector2;

public class GameOverContainer {

	 public  Vector2 gameOverStringPos;
	 public  Vector2 whiteBoardPos;
	 public  Vector2 playButtonPos;
	 public  Vector2 shareButtonPos;
	 public  Vector2 rateButtonPos;
	 public  Vector2 leaderBoardPos;
	/**
	 * Static, so every instance shares it. The constructor resets the timer but load does not, so
	 * a reused instance keeps its elapsed time.
	 */
	public static float gameOverStateTime,camPos;

	public GameOverContainer(float camPos) {
		gameOverStringPos = new Vector2(15, 5 + camPos);
		whiteBoardPos = new Vector2(15, 0.5f + camPos);
		playButtonPos = new Vector2(15, camPos - 2);
		shareButtonPos = new Vector2(15, camPos - 4.5f);
		rateButtonPos = new Vector2(15, camPos - 4.5f);
		leaderBoardPos = new Vector2(15, camPos - 5.7f);
		this.camPos = camPos;
		gameOverStateTime = 0;
	}

	public void load(float camPos) {
		gameOverStringPos.y = 5 + camPos;
		whiteBoardPos.y = 0.5f + camPos;
		playButtonPos.y = camPos - 2;
		shareButtonPos.y = camPos - 4.5f;
		rateButtonPos.y = camPos - 4.5f;
		leaderBoardPos.y = camPos - 5.7f;
		this.camPos = camPos;
	}

	public void update(float deltaTime) {

		// At 50 units per second, a 0.2 s window moves an element about 10 units, from 15 toward
		// 5. The following branch then sets it to exactly 5, so uneven frame times leave no drift.
		if (gameOverStateTime > 0.2f && gameOverStateTime < 0.4f)
			gameOverStringPos.x -= 50 * deltaTime;
		else if (gameOverStateTime > 0.4f && gameOverStateTime < 1)
			gameOverStringPos.x = 5;
		else if (gameOverStateTime > 1 && gameOverStateTime < 1.2f)
			whiteBoardPos.x -= 50 * deltaTime;
		else if (gameOverStateTime > 1.4f && gameOverStateTime < 1.6f) {
			whiteBoardPos.x = 5;
			playButtonPos.x -= 50 * deltaTime;
			rateButtonPos.x -= 50 * deltaTime;
			shareButtonPos.x -= 50 * deltaTime;
			leaderBoardPos.x -= 50 * deltaTime;
		} else if (gameOverStateTime >= 1.6f) {
			// The final columns put share at 2.8, play and leaderboard at 5, and rate at 7.2. This
			// separates the two buttons that sit at the same y.
			playButtonPos.x = 5;
			rateButtonPos.x = 7.2f;
			shareButtonPos.x = 2.8f;
			leaderBoardPos.x = 5;
		}
		// The timer grows after the checks, so each frame is tested against the time before that
		// frame.
		gameOverStateTime += deltaTime;
	}

}
