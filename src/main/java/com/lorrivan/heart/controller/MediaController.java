/*
 * Plays background and blast sounds through the MediaPlayer objects in GameData, and does nothing
 * when AppData.mute is set or a needed player is null (as after GameData.destroy).
 */
package com.lorrivan.heart.controller;

import android.media.MediaPlayer;

import com.lorrivan.heart.AppData;
import com.lorrivan.heart.data.GameData;

public class MediaController {

	public void startBGMusic() {
		if (!AppData.mute && GameData.mpBG != null) {
			GameData.mpBG.start();
			// Restarts the track on completion so the background music loops.
			GameData.mpBG.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				public void onCompletion(MediaPlayer mp) {
					mp.start();
				}
			});
		}
	}

	public void pauseBGMusic() {
		if (!AppData.mute && GameData.mpBG != null) {
			GameData.mpBG.pause();
		}
	}
	
	public void resumeBGMusic() {
		if (!AppData.mute && GameData.mpBG != null) {
			GameData.mpBG.start();
		}
	}

	public void playBlast() {
		if (!AppData.mute && GameData.mpBlast != null && GameData.mpBlast2 != null && GameData.mpBlast3 != null) {
			// Three players of the same clip let up to three blasts overlap; when the first two
			// are busy, the third is restarted.
			if (GameData.mpBlast.isPlaying() && GameData.mpBlast2.isPlaying()) {
				GameData.mpBlast3.start();				
			} else if (GameData.mpBlast.isPlaying()) {
				GameData.mpBlast2.start();
			} else {
				GameData.mpBlast.start();
			}
		}
	}
}
