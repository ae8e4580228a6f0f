/*
 * Hosts the game surface and ties its lifecycle to GameRunnable: creating the surface starts the
 * game thread, a size change re-initialises the game data, touches are forwarded, and destruction
 * stops the thread and frees the controller.
 */
package com.lorrivan.heart.run;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorrivan.heart.GameActivity;
import com.lorrivan.heart.controller.GameController;

public class GameView extends SurfaceView implements
		SurfaceHolder.Callback {

	private GameActivity _gameActivity = null;
	private GameRunnable _gameRunnable = null;

	private Thread thread = null;
	
	public GameView(Context context, AttributeSet aSet) {
		super(context, aSet);
		// The view must be inflated inside a GameActivity, or this cast throws ClassCastException.
		_gameActivity = (GameActivity) context;

		SurfaceHolder holder = getHolder();
		// コールバックを設定（サーフェイスを生成・破棄するイベント通知を、この機能インスタンスで受け取
		// る）
		holder.addCallback(this);

		_gameRunnable = new GameRunnable(holder, context, _gameActivity);
		this.setKeepScreenOn(true);
		this.setFocusable(true);

	}

	public GameRunnable getGameRunnable() {
		return _gameRunnable;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		_gameRunnable.setSurfaceSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A thread is made only when none is alive; setSurfaceSize sets run back to true, so a
		// restarted thread can loop again.
		if (null == thread || ! thread.isAlive() ) {
			thread = new Thread(_gameRunnable);
			thread.start();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch is consumed, since GameRunnable.onTouchEvent always returns true.
		return _gameRunnable.onTouchEvent(event);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// スレッドに停止命令を出し、スレッドがきちんと停止するのを待つ
		boolean complete = false;
		// The flag is cleared before join so run() leaves its loop. If interrupted, the wait is
		// given up. The game data is freed only after the wait.
		_gameRunnable.run = false;
		while (!complete) {
			try {
				thread.join();
				complete = true;
			} catch (InterruptedException e) {
				// 割り込まれた場合は待機を中止する
				break;
			}
		}
		GameController.destroy();
	}
}
