/*
 * Runs one balloon-popping round from static state that init must set up first, because it starts
 * the countdown timer and the background music and builds the first batch of balloons. After that,
 * the game loop calls logic to move sprites and refill the batch, and draw to render them. Once
 * timeLeft reaches zero, draw hands off to doTimeUp instead. Touches go to handleEvent, which
 * scores hits. Score, time and level live in GameData, shared with TimeCounter's timer thread.
 */
package com.lorrivan.heart.controller;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lorrivan.heart.background.Background;
import com.lorrivan.heart.data.GameData;
import com.lorrivan.heart.run.GameRunnable;
import com.lorrivan.heart.sprite.Balloon;
import com.lorrivan.heart.sprite.GameSprite;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class GameController {
	private static GameRunnable _gr;
	private static Random _random;
	private static LinkedList<GameSprite> _balloons;
	private static MediaController _mc;
	private static TimeCounter _tc;

	public static final void init(GameRunnable gr) {
		_gr = gr;
		_tc = new TimeCounter();
		_tc.startTimer();
		_mc = new MediaController();
		_mc.startBGMusic();
		_random = new Random();
		createBalloon();
	}

	/**
	 * Replaces the whole list with 15 new sprites. Each left edge is clamped to screenWidth -
	 * balloonWidth so the balloon stays fully on screen.
	 */
	private static final void createBalloon() {
		_balloons = new LinkedList<GameSprite>();
		int left = 0;
		int top = 0;
		int n = 0;
		for (int i = 0; i < 15; i++) {
			int randx = _random.nextInt(GameData.screenWidth);
			if (randx > GameData.screenWidth - GameData.balloonWidth) {
				left = GameData.screenWidth - GameData.balloonWidth;
			} else {
				left = randx;
			}
			// Balloons start below the screen and are staggered by index, e.g. on a 480-high
			// screen balloon 2 starts between 480+160 and 480+160+199, so 640 to 839.
			top = GameData.screenHeight + i * 80 + _random.nextInt(200);
			// Rolls 0-11, where 9, 10 and 11 are the multiply, divide and question types. A
			// special type's counter rises on every roll of it across batches. The special is kept
			// only on every 3rd multiply roll or every 2nd divide or question roll; otherwise it
			// is re-rolled among 0-8.
			n = _random.nextInt(12);
			if (n == 9) {
				GameData.multi_times++;
			} else if (n == 10) {
				GameData.div_times++;
			} else if (n == 11) {
				GameData.question_times++;
			}
			// Special balloons only appear when their counter hits the interval
			if (!((n == 9 && GameData.multi_times > 0
					&& GameData.multi_times % 3 == 0)
					|| (n == 10 && GameData.div_times > 0
							&& GameData.div_times % 2 == 0)
					|| (n == 11 && GameData.question_times > 0
							&& GameData.question_times % 2 == 0))) {
				n = _random.nextInt(9);
			}
			// The value n + 1 (1 to 12) is what hit() returns to handleEvent when the balloon is
			// popped.
			Balloon b = new Balloon(GameData.balloonBitmap[n],
					GameData.blastBitmap[n], n + 1);
			GameSprite gs = new GameSprite(left, top, b);
			_balloons.add(gs);
		}
	}

	/**
	 * A new batch is built before moving when every balloon is gone. Indexes of gone sprites are
	 * collected first and removed afterwards, so the list is not changed while it is being walked.
	 */
	public static final void logic() {
		ArrayList<Integer> deadBalloons = new ArrayList<Integer>();
		if (isDone()) {
			createBalloon();
		}
		int length = GameController._balloons.size();
		GameSprite balloon;
		for (int i = 0; i < length; i++) {
			balloon = GameController._balloons.get(i);
			balloon.move();
			if (balloon.status == GameSprite.STATUS_GONE) {
				deadBalloons.add(i);
			}
		}
		// Removed by index from the last, so earlier indexes stay valid.
		length = deadBalloons.size();
		for (int i = length - 1; i >= 0; i--) {
			GameController._balloons.remove(deadBalloons
					.get(i).intValue());
		}
	}

	public static final void draw(Canvas canvas) {
		// Time-up is detected here, not in logic, because doTimeUp needs the canvas to draw its
		// screen.
		if (GameData.timeLeft <= 0) {
			doTimeUp(canvas);
		} else {
			for (GameSprite gs : _balloons) {
				if (gs.status != GameSprite.STATUS_GONE) {
					gs.draw(canvas);
				}
			}
		}
	}
	
	public static final void drawBlast(Canvas canvas, GameSprite gs) {
	}

	/**
	 * The score is passed to addScore before it is zeroed. The timer and music are stopped and
	 * timeLeft is restored to GAME_TIME, so the next round starts full.
	 */
	public static void doTimeUp(Canvas canvas) {
		_gr.pause();
		_tc.stopTimer();
		_mc.pauseBGMusic();
		Background.drawTimeup(canvas);
		GameData.appData.addScore(GameData.score);
		GameData.timeUp = true;
		GameData.timeLeft = GameData.GAME_TIME;
		GameData.score = 0;
		createBalloon();
	}

	public static void doLevelUp(Canvas canvas) {
		Background.drawLevel(canvas);
		_gr.pause();
		GameData.level++;
		GameData.levelUp = true;
		createBalloon();
	}

	/**
	 * True when every balloon is STATUS_GONE, or when the list is empty.
	 */
	public static boolean isDone() {
		int i = 0;
		for (GameSprite balloon : _balloons) {
			if (balloon.status == GameSprite.STATUS_GONE) {
				i++;
			}
		}
		return i == _balloons.size();
	}

	/**
	 * Holds the GameController.class lock, which TimeCounter also takes, so time changes here do
	 * not race the per-second decrement. Every sprite at the point is scored, not just one, and a
	 * blast sound plays for each hit. Integer halving rounds down, e.g. 7 becomes 3.
	 */
	public static final synchronized void handleEvent(MotionEvent event, int x, int y) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (GameSprite balloon : _balloons) {
				if (balloon.isHit(x, y)) {
					int n = balloon.hit();
					if (n > 0 && n <= 9) {
						GameData.score += n;
					} else if (10 == n) {
						GameData.score *= 2;
					} else if (11 == n) {
						GameData.score /= 2;
					} else if (12 == n) {
						// A coin flip either adds 15 seconds or removes 15, floored at zero, e.g.
						// 20 becomes 5 and 10 becomes 0.
						if (_random.nextInt(2) == 1) {
							GameData.timeLeft += 15;
						} else if (GameData.timeLeft <= 15) {
							GameData.timeLeft = 0;
						} else {
							int m = GameData.timeLeft - 15;
							if (m < 0) {
								GameData.timeLeft = 0;
							} else {
								GameData.timeLeft = m;
							}
						}
					}
					_mc.playBlast();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}
	}

	/**
	 * Stops the timer before GameData releases the players and bitmaps that the timer and sounds
	 * rely on.
	 */
	public static void destroy() {
		_tc.stopTimer();
		GameData.destroy();
	}
}
