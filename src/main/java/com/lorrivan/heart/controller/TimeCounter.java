/*
 * Counts the round down by decrementing GameData.timeLeft once per second on a java.util.Timer
 * thread, until stopTimer cancels it.
 */
package com.lorrivan.heart.controller;

import com.lorrivan.heart.data.GameData;

import java.util.Timer;
import java.util.TimerTask;

public class TimeCounter {
	private Timer _timer;
	private TimerTask _timeTask;
	
	public void startTimer() {
		_timer = new Timer();
		_timeTask = new TimerTask() {
			public void run() {
				// Same lock as GameController.handleEvent, which moves the time on the UI thread.
				synchronized (GameController.class) {
					--GameData.timeLeft;
				}
			}
			
		};
		// The zero delay makes the first tick immediate, so 60 becomes 59 right at start.
		_timer.schedule(_timeTask, 0, 1 * 1000);
	}
	
	/**
	 * Clears both references, so a second call, or a call before startTimer, does nothing.
	 */
	public void stopTimer() {
		if (_timer != null) {
			_timer.cancel();
			_timer = null;
		}
		
		if (_timeTask != null) {
			_timeTask.cancel();
			_timeTask = null;
		}
	}
}
