/*
 * Drives the game on its own thread: after a one-second delay and once setSurfaceSize has set up
 * GameData, Background and GameController, run() repeats GameController.logic() and a redraw about
 * every 40 ms. Frame work in run(), setSurfaceSize and onTouchEvent all hold this object's lock,
 * so touches and re-initialisation fall between frames, never inside one. The volatile flags pass
 * state between threads: run ends the loop, _isPaused skips frames, and _isInitFinished holds the
 * loop back until setup ends.
 */
package com.lorrivan.heart.run;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.lorrivan.heart.GameActivity;
import com.lorrivan.heart.background.Background;
import com.lorrivan.heart.controller.GameController;
import com.lorrivan.heart.data.GameData;

public class GameRunnable implements Runnable{
	/**
	 * 1000/25 gives 40 ms per frame, so the loop aims at 25 frames a second.
	 */
	private static final long FRAME_INTERVAL = 1000/25;

	private transient SurfaceHolder holder;
	private transient Context _ctx;	
	private transient Resources _resources;
	private int _screenWidth = 0;
	private int _screenHeight = 0;
	public volatile boolean run = true;
	private volatile boolean _isPaused = false;
	private volatile boolean _isInitFinished = false;

	public GameRunnable(SurfaceHolder holder, Context ctx, GameActivity gameActivity) {
		this.holder = holder;
		_ctx = ctx;
		_resources = ctx.getResources();
	}
	public synchronized void setSurfaceSize(int width, int height) {
		// Holds the lock run() takes for each frame; a round already set up is freed first.
		if (_isInitFinished) {
			GameController.destroy();
		}
		_isInitFinished = false;
		run = true;
		_screenWidth = width;
		_screenHeight = height;
		Log.d("demo", "width=" + width);
		Log.d("demo", "height=" + height);
		
		GameData.init(_ctx, _resources, _screenWidth, _screenHeight);
		Background.init();
		GameController.init(this);
		_isInitFinished = true;
	}
	public void doDraw() {
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		long beforeTime = System.currentTimeMillis();
		long nowTime;
		
		// Spins until setSurfaceSize sets the flag; for a restarted surface it may still be true
		// from the previous round.
		while(!_isInitFinished) {
		}
		
		while (run) {
			// busy-wait until one frame interval has passed since the last drawn frame
			nowTime = beforeTime;
			while (nowTime < beforeTime + FRAME_INTERVAL) {
				nowTime = System.currentTimeMillis();
			}
			
			// While paused, beforeTime stays fixed, so the wait above ends at once and the loop
			// spins without running logic or drawing.
			if (!_isPaused) {
				beforeTime = nowTime;
				synchronized (this) {
					GameController.logic();
					this.draw(nowTime);
				}
			}
		}
	}

	public void pause() {
		this._isPaused = true;
	}
	public void resume() {
		this._isPaused = false;
	}

	private void draw(long nowTime) {
		synchronized(holder) {
			Canvas canvas = null;
			try{
				canvas = holder.lockCanvas();
				Background.draw(canvas);
				GameController.draw(canvas);
			}finally {
				// lockCanvas can return null; only a canvas that was locked is posted back.
				if(canvas!=null){
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	public synchronized boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX(); 
		int y = (int) event.getY();
		GameController.handleEvent(event, x, y);
		return true;
	}
}
