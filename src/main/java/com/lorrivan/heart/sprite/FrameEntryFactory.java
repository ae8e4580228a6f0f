/*
 * Cuts a horizontal sprite strip into separate frame bitmaps.
 */
package com.lorrivan.heart.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class FrameEntryFactory {
	
	public static Bitmap[] getFrames(Resources res, int resId, int _frameW, int start, int num){
		Bitmap b = BitmapFactory.decodeResource(res, resId);
		Bitmap[] frames = new Bitmap[num];
		int frameH = b.getHeight();
		for(int i=0; i<num; i++){
			Bitmap frameImage = Bitmap.createBitmap(_frameW, frameH, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas();
			c.setBitmap(frameImage);
			// Frame start+i spans x from (start+i)*_frameW for _frameW pixels at full image
			// height; with _frameW 40, start 2 and i 1, x runs from 120 to 160.
			Rect src = new Rect((start+i)*_frameW, 0, (start+i)*_frameW+_frameW, frameH);
			Rect dest = new Rect(0, 0, _frameW, frameH);
			c.drawBitmap(b, src, dest, null);
			frames[i] = frameImage;
			
		}
		return frames;
	}

}
