/*
 * Home screen with three buttons, each leading to one game menu. onClick maps the tapped view's id
 * to a target activity class and scales the button. It then plays the asset next_music.wav through
 * its own MediaPlayer and posts the start of the target on a main-thread Handler 1000 ms later.
 * After posting, it turns all three buttons unclickable, and onResume turns them back on, so
 * touches during the delay or while the next screen is open cannot queue a second start.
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

/**
 * The launcher and home screen. Each button plays the click sound, then opens its game menu after
 * 1 second; all stay locked from the tap until onResume.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private ImageButton btnListening, btnVocabulary, btnWriting;
	Animation scalButtonAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Loaded once and reused for every tap.
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		btnListening = (ImageButton) findViewById(R.id.btnListening);
		btnVocabulary = (ImageButton) findViewById(R.id.btnVocabulary);
		btnWriting = (ImageButton) findViewById(R.id.btnWriting);

		btnListening.setOnClickListener(this);
		btnVocabulary.setOnClickListener(this);
		btnWriting.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings item is consumed with no action; returning true keeps it from reaching the
		// superclass.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Created on the UI thread, so the delayed start below runs on the main looper.
		final Handler handler = new Handler();
		final Class<?> target;
		switch (v.getId()) {
			case R.id.btnListening:
				target = ListeningGame.class;
				break;
			case R.id.btnVocabulary:
				target = VocabularyGame.class;
				break;
			case R.id.btnWriting:
				target = WrittingGame.class;
				break;
			// Any other id returns before the sound, the delay and the lock, so it does nothing at
			// all.
			default:
				return;
		}
		v.startAnimation(scalButtonAnimation);
		try {
			AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
			MediaPlayer truemusic = new MediaPlayer();
			truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			// Each tap makes a fresh player, and this listener releases it once the clip ends; the
			// test base checks that no asset-backed player is left in the completed state.
			truemusic.setOnCompletionListener(MediaPlayer::release);
			truemusic.prepare();
			truemusic.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//Wait 1 second
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(MainActivity.this, target));
			}
		}, 1000);
		// The lock is set after posting, but nothing here cancels the post, so the start always
		// fires after 1000 ms.
		setButtonsClickable(false);
	}

	@Override
	protected void onResume() {
		// Also runs on first display, when the buttons are already clickable; on return from a
		// menu it undoes the lock from onClick.
		setButtonsClickable(true);
		super.onResume();
	}

	private void setButtonsClickable(boolean clickable) {
		btnListening.setClickable(clickable);
		btnVocabulary.setClickable(clickable);
		btnWriting.setClickable(clickable);
	}
}
