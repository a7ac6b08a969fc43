package com.capstone.english4kids;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds one player at a time: each new sound stops and releases the one before it.
 */
public class PlaySound {

	private MediaPlayer media;

	public PlaySound(MediaPlayer media) {
		this.media = media;
	}

	public void playSound(Context context, int resId) {
		stopSound();
		media = MediaPlayer.create(context, resId);
		// create gives null when the sound cannot be opened.
		if (media != null)
			media.start();
	}

	// Called from both onPause and onDestroy, so a released player is dropped to be skipped.
	public void stopSound() {
		if (media != null) {
			media.stop();
			media.release();
			media = null;
		}
	}
}
