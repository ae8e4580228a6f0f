/*
 * Models one balloon on screen: move() raises it each frame by a speed taken from its moveType,
 * isHit and hit() turn a touch into score, and draw() shows the burst image for a single frame
 * before the sprite is marked gone.
 */
package com.lorrivan.heart.sprite;

import android.graphics.Canvas;

import com.lorrivan.heart.data.GameData;

public class GameSprite {
	public final static int STATUS_SHOW = 1;
	public final static int STATUS_GONE = 2;
	public final static int STATUS_BLAST = 3;

	
	public int status = 0;
	private int _left = 0;
	private int _top = 0;
	private Balloon _balloon;
	private int _width;
	private int _height;
	
	public GameSprite(int left, int top, Balloon balloon) {
		this._left = left;
		this._top = top;
		this._balloon = balloon;
		
		_width = _balloon.bitmap.getWidth()+5;
		// The hit box covers the bitmap's full width and upper half, each widened by 5 pixels.
		_height = _balloon.bitmap.getHeight()/2+5;
	}
	
	public void move(){
		if(_balloon.moveType<10){
			if(_balloon.moveType==1 || _balloon.moveType==2 || _balloon.moveType==3 || _balloon.moveType==4){
				_top -= 4 + GameData.gameSpeed;
			}else{
				// Other types below 10 rise by their own value, so moveType 7 rises 7 + gameSpeed
				// pixels.
				_top -= _balloon.moveType + GameData.gameSpeed;
			}
		}else{
			// Type 10 rises 9 + gameSpeed, 11 and 12 rise 4 + gameSpeed, and types above 12 do not
			// move.
			if(_balloon.moveType == 10){
				_top -= _balloon.moveType - 1 + GameData.gameSpeed;
			}else if(_balloon.moveType == 11){
				_top -= 4 + GameData.gameSpeed;
			}else if(_balloon.moveType == 12){
				_top -= 4 + GameData.gameSpeed;
			}
		}
		if(_top < 0){
			status = STATUS_GONE;
		}
	}
	
	public int hit(){
		status = STATUS_BLAST;
		return _balloon.score;
	}
	
	public void draw(Canvas canvas){
		if(status == STATUS_BLAST){
			// A burst is drawn once, then the sprite is gone and isHit ignores it.
			status = STATUS_GONE;
			canvas.drawBitmap(_balloon.blast, _left, _top, null);
		}else{
			canvas.drawBitmap(_balloon.bitmap, _left, _top, null);
		}
	}
	
	public boolean isHit(int x, int y){
		if(status==STATUS_GONE || status==STATUS_BLAST){
			return false;
		}
		if(_left < x && x < _left + _width 
				&& _top < y && y < _top + _height) {
			return true;
		}
		return false;
	}
}
