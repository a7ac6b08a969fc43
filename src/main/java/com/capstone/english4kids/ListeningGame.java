/*
 * Shows the listening menu, where three buttons each play a short click sound and, one second
 * later, open MainActivity, Listen_LearnGame or Listen_MultichoiceGame. A tap disables all three
 * buttons so the delay cannot queue a second screen. onResume enables them again when the menu
 * returns to the foreground.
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

public class ListeningGame extends Activity implements View.OnClickListener{
	
	private ImageButton btnHome,btnLearn, btnMulti, btnPick;
	Animation scalButtonAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listening_game);

		//animation button
        scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		btnLearn = (ImageButton)findViewById(R.id.btnLeanNewWord);
		btnHome = (ImageButton)findViewById(R.id.btnHome); 
		btnMulti = (ImageButton)findViewById(R.id.btnMultichoice); 
		
		btnHome.setOnClickListener(this);
		btnLearn.setOnClickListener(this);
		btnMulti.setOnClickListener(this);

		//Enable button
		btnHome.setClickable(true);
		btnLearn.setClickable(true);
		btnMulti.setClickable(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listening_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {

		// Created on the main thread, so each delayed runnable starts its activity on the UI
		// thread.
		final Handler handler = new Handler(); 

		v.startAnimation(scalButtonAnimation);

		switch(v.getId()){
			case R.id.btnHome:
				// The asset descriptor is closed once setDataSource has the data, and the player
				// releases itself when playback completes. An unreadable file only prints a stack
				// trace, so navigation still happens after the delay.
				try {
					AssetFileDescriptor afd;
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				}catch (IOException e) {
					e.printStackTrace();
				}
				//Wait 1 second
				handler.postDelayed(new Runnable() {			

					public void run() {

						Intent intent = new Intent(ListeningGame.this, MainActivity.class);
						startActivity(intent);
					}
				}, 1000); 		
				//Disable button
				btnHome.setClickable(false);
				btnLearn.setClickable(false);
				btnMulti.setClickable(false);
				break;
			case R.id.btnLeanNewWord:
				try {
					AssetFileDescriptor afd;
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				//Wait 1 second
				handler.postDelayed(new Runnable() {	

					public void run() {

						Intent intent = new Intent(ListeningGame.this,Listen_LearnGame.class);
						startActivity(intent);

					}
				}, 1000); 		
				//Disable button
				btnHome.setClickable(false);
				btnLearn.setClickable(false);
				btnMulti.setClickable(false);
				break;
			case R.id.btnMultichoice:
				try {
					AssetFileDescriptor afd;
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				//Wait 1 second
				handler.postDelayed(new Runnable() {			

					public void run() {

						Intent intent = new Intent(ListeningGame.this,Listen_MultichoiceGame.class);
						startActivity(intent);
					}
				}, 1000); 		
				//Disable button
				btnHome.setClickable(false);
				btnLearn.setClickable(false);
				btnMulti.setClickable(false);
				break;
			default:
				break;
		}//end switch
	}//end onClick

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}//end onDestroy

	/**
	 * This menu does not call finish when it opens another screen. Coming back would leave its
	 * buttons disabled from the earlier tap unless they are reset here.
	 */
	@Override
	protected void onResume() {

		//Enable button
		btnHome.setClickable(true);
		btnLearn.setClickable(true);
		btnMulti.setClickable(true);

		super.onResume();
	}//end onResume

	@Override
	protected void onStop() {
		super.onStop();
	}//end onStop

	@Override
	protected void onPause() {
		super.onPause();
	}//end onPause
}//end Listening Game
