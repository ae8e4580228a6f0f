/*
 * Holds a balloon's normal and burst bitmaps; one constructor value sets index, score and moveType
 * alike, so its points follow its movement kind.
 */
package com.lorrivan.heart.sprite;

import android.graphics.Bitmap;

public class Balloon{
	public int index = 0;
	public int moveType = 0;
	public Bitmap bitmap = null;
	public Bitmap blast = null;
	public int score = 0;
	
	public Balloon(Bitmap b, Bitmap blast, int scoreAndMoveType) {
		this.index = scoreAndMoveType;
		this.bitmap = b;
		this.blast = blast;
		this.score = scoreAndMoveType;
		this.moveType = scoreAndMoveType;
	}
}
