/*
 * A menu screen with a home button and three writing-game buttons, each handled by the shared
 * onClick. Every recognized tap scales the button, plays a short asset sound, and after one second
 * opens the matching screen. It also makes all four buttons unclickable, so repeated taps cannot
 * queue several launches. onResume makes them clickable again when the user comes back to this
 * screen.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import java.io.IOException;

public class WrittingGame extends Activity implements View.OnClickListener 
{

	/**
	 * Loaded once in onCreate and reused for every tap, so onClick depends on onCreate having run
	 * first.
	 */
	Animation scalButtonAnimation;
	private ImageButton btnArrangeGame;
	private ImageButton btnHome;
	private ImageButton btnMissingGame;
	private ImageButton btnQueueGame;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writting_game);
		
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		btnArrangeGame = (ImageButton) findViewById(R.id.btnArrangeGame);
		btnHome = (ImageButton) findViewById(R.id.btnHome);
		btnMissingGame = (ImageButton) findViewById(R.id.btnMissingGame);
		btnQueueGame = (ImageButton) findViewById(R.id.btnQueueGame);

		
		btnHome.setOnClickListener(this);
		btnArrangeGame.setOnClickListener(this);
		btnMissingGame.setOnClickListener(this);
		btnQueueGame.setOnClickListener(this);

		btnHome.setClickable(true);
		btnArrangeGame.setClickable(true);
		btnMissingGame.setClickable(true);
		btnQueueGame.setClickable(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.writting_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed with no action, and any other item falls through to the
		// superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View v) {
		v.startAnimation(scalButtonAnimation);
		// Created on the UI thread, so the delayed Runnable runs on the main looper, where
		// startActivity may be called.
		final Handler handler = new Handler();
		switch (v.getId()) {

		case R.id.btnHome:
			try {
				// Each tap builds a fresh MediaPlayer from the asset's offset and length within
				// the package. The descriptor may be closed once setDataSource returns, and the
				// completion listener releases the player after the sound ends. An IOException is
				// only logged, and navigation still goes ahead.
				AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
				android.media.MediaPlayer truemusic = new android.media.MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(android.media.MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The 1000 ms delay lets the sound and the scale animation play before the next screen
			// covers this one.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(WrittingGame.this,
							MainActivity.class));

				}
			}, 1000L);
			// Block further taps until the activity is resumed again
			btnHome.setClickable(false);
			btnArrangeGame.setClickable(false);
			btnMissingGame.setClickable(false);
			btnQueueGame.setClickable(false);
			break;
		// Same steps as home, and only the target differs: the queue button opens
		// Writing_followGame, arrange opens Writing_orderGame and missing opens
		// Writing_missingGame.
		case R.id.btnQueueGame:
			try {
				AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
				android.media.MediaPlayer truemusic = new android.media.MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(android.media.MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(WrittingGame.this,
							Writing_followGame.class));

				}
			}, 1000L);
			btnHome.setClickable(false);
			btnArrangeGame.setClickable(false);
			btnMissingGame.setClickable(false);
			btnQueueGame.setClickable(false);
			break;
		case R.id.btnArrangeGame:
			try {
				AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
				android.media.MediaPlayer truemusic = new android.media.MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(android.media.MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(WrittingGame.this,
							Writing_orderGame.class));

				}
			}, 1000L);
			btnHome.setClickable(false);
			btnArrangeGame.setClickable(false);
			btnMissingGame.setClickable(false);
			btnQueueGame.setClickable(false);
			break;
		case R.id.btnMissingGame:
			try {
				AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
				android.media.MediaPlayer truemusic = new android.media.MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(android.media.MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startActivity(new Intent(WrittingGame.this,
							Writing_missingGame.class));

				}
			}, 1000L);
			btnHome.setClickable(false);
			btnArrangeGame.setClickable(false);
			btnMissingGame.setClickable(false);
			btnQueueGame.setClickable(false);
			break;
		// An unknown id does nothing more and leaves the buttons enabled, though the animation has
		// already started.
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {

		// Undoes the lock set in onClick when the user navigates back. Without it the menu would
		// stay unresponsive after returning from any launched screen.
		btnHome.setClickable(true);
		btnArrangeGame.setClickable(true);
		btnMissingGame.setClickable(true);
		btnQueueGame.setClickable(true);
		super.onResume();
	}
}
