/*
 * Holds the game's shared static state: resources, the screen and balloon sizes, and the per-round
 * score, time and special-balloon counters. init must run before GameController.init, because
 * createBalloon reads the sizes and bitmaps. Every other class reads and writes these fields
 * directly, without getters. destroy resets the round values and frees the media players and
 * bitmaps.
 */
package com.lorrivan.heart.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.lorrivan.heart.AppData;
import com.lorrivan.heart.R;

public class GameData {
	public static AppData appData;
	public static MediaPlayer mpBG;
	public static MediaPlayer mpBlast;
	public static MediaPlayer mpBlast2;
	public static MediaPlayer mpBlast3;

	public static Bitmap backgroundBitmap;
	public static Bitmap bgBarBitmap;
	/**
	 * Indexed 0-11 to match the type rolled in GameController.createBalloon: 0-8 are the numbered
	 * balloons, then multiply, division and question.
	 */
	public static Bitmap[] balloonBitmap = new Bitmap[12];
	public static Bitmap[] blastBitmap = new Bitmap[12];
	
	public static int screenWidth;
	public static int screenHeight;
	public static int balloonWidth;
	public static int balloonHeight;

	public static int gameSpeed = 0;
	public static int barTextSize = 20;
	public static int bgTextSize = 20;
	public static int txt2Txt = 120;
    /**
     * Count rolls of each special type across batches, and are reset only by init and destroy, not
     * at time-up.
     */
    public static int multi_times = 0;
    public static int div_times = 0;
    public static int question_times = 0;
	public static int score = 0;
	public static int level = 0;
	public static boolean levelUp = false;
	public static boolean timeUp = false;
	/**
	 * Seconds left in the round; the timer thread lowers it and question balloons move it by 15.
	 */
	public static int timeLeft = 0;
	public static final int GAME_TIME = 60;

	public static final void init(Context c, Resources r, int width, int height) {
		appData = (AppData)c.getApplicationContext();
		backgroundBitmap = BitmapFactory.decodeResource(r, R.drawable.game_background);
		bgBarBitmap = BitmapFactory.decodeResource(r, R.drawable.game_status_bar);
		balloonBitmap[0] = BitmapFactory.decodeResource(r, R.drawable.ball1);
		balloonBitmap[1] = BitmapFactory.decodeResource(r, R.drawable.ball2);
		balloonBitmap[2] = BitmapFactory.decodeResource(r, R.drawable.ball3);
		balloonBitmap[3] = BitmapFactory.decodeResource(r, R.drawable.ball4);
		balloonBitmap[4] = BitmapFactory.decodeResource(r, R.drawable.ball5);
		balloonBitmap[5] = BitmapFactory.decodeResource(r, R.drawable.ball6);
		balloonBitmap[6] = BitmapFactory.decodeResource(r, R.drawable.ball7);
		balloonBitmap[7] = BitmapFactory.decodeResource(r, R.drawable.ball8);
		balloonBitmap[8] = BitmapFactory.decodeResource(r, R.drawable.ball9);
		balloonBitmap[9] = BitmapFactory.decodeResource(r, R.drawable.ball_multiplication);
		balloonBitmap[10] = BitmapFactory.decodeResource(r, R.drawable.ball_division);
		balloonBitmap[11] = BitmapFactory.decodeResource(r, R.drawable.ball_question);

		blastBitmap[0] = BitmapFactory.decodeResource(r, R.drawable.blast1);
		blastBitmap[1] = BitmapFactory.decodeResource(r, R.drawable.blast2);
		blastBitmap[2] = BitmapFactory.decodeResource(r, R.drawable.blast3);
		blastBitmap[3] = BitmapFactory.decodeResource(r, R.drawable.blast4);
		blastBitmap[4] = BitmapFactory.decodeResource(r, R.drawable.blast5);
		blastBitmap[5] = BitmapFactory.decodeResource(r, R.drawable.blast6);
		blastBitmap[6] = BitmapFactory.decodeResource(r, R.drawable.blast7);
		blastBitmap[7] = BitmapFactory.decodeResource(r, R.drawable.blast8);
		blastBitmap[8] = BitmapFactory.decodeResource(r, R.drawable.blast9);
		blastBitmap[9] = BitmapFactory.decodeResource(r, R.drawable.blast_multiplication);
		blastBitmap[10] = BitmapFactory.decodeResource(r, R.drawable.blast_division);
		blastBitmap[11] = BitmapFactory.decodeResource(r, R.drawable.blast_question);
		
		mpBG = MediaPlayer.create(c, R.raw.bg);
		mpBlast = MediaPlayer.create(c, R.raw.blast);
		mpBlast2 = MediaPlayer.create(c, R.raw.blast);
		mpBlast3 = MediaPlayer.create(c, R.raw.blast);
		
		screenWidth = width;
		screenHeight = height;
		// All balloons are sized by the first bitmap, which sets the clamp used when they are
		// placed.
		balloonWidth = balloonBitmap[0].getWidth();
		balloonHeight = balloonBitmap[0].getHeight();
		
		multi_times = 0;
	    div_times = 0;
	    question_times = 0;
		score = 0;
		level = 1;
		levelUp = false;
		timeLeft = GAME_TIME;
		timeUp = false;
		
		// Only widths of 240, 320 or 480 and above set these values. Any other width, e.g. 360,
		// keeps whatever was set before, which on a first call are the field defaults.
		if (screenWidth == 240) {
			barTextSize = 16;
			bgTextSize = 24;
			txt2Txt = 120;
			gameSpeed = 3;
		} else if (screenWidth == 320) {
			barTextSize = 20;
			bgTextSize = 28;
			txt2Txt = 160;
			gameSpeed = 6;
		} else if (screenWidth >= 480) {
			barTextSize = 28;
			bgTextSize = 45;
			txt2Txt = 240;
			gameSpeed = 9;
		}
	}
	
	/**
	 * Puts the round values back to what init gives them. The players are released and nulled, so
	 * MediaController's null checks skip playback from then on.
	 */
	public static final void destroy() {
		multi_times = 0;
		div_times = 0;
		question_times = 0;
		score = 0;
		level = 1;
		levelUp = false;
		timeLeft = GAME_TIME;
		timeUp = false;
		
		if (mpBG != null) {
			mpBG.release();
			mpBG = null;
		}
		
		if (mpBlast != null) {
			mpBlast.release();
			mpBlast = null;
		}
		
		if (mpBlast2 != null) {
			mpBlast2.release();
			mpBlast2 = null;
		}
		
		if (mpBlast3 != null) {
			mpBlast3.release();
			mpBlast3 = null;
		}

		if (backgroundBitmap != null) {
			backgroundBitmap.recycle();
			backgroundBitmap = null;
		}
		
		if (bgBarBitmap != null) {
			bgBarBitmap.recycle();
			bgBarBitmap = null;
		}
		
		// Each bitmap is recycled, but the array slots keep their references.
		for (Bitmap b : balloonBitmap) {
			if (b != null) {
				b.recycle();
			}
		}

		for (Bitmap b : blastBitmap) {
			if (b != null) {
				b.recycle();
			}
		}
	}
}
