/*
 * Menu screen whose eight image buttons either open one of six learning screens, open
 * MainActivity, or close this screen. A tap scales the button and plays a short asset sound
 * through a throwaway MediaPlayer that releases itself when playback completes. The tap then
 * queues the navigation on a Handler for one second later and makes all eight buttons unclickable,
 * so the pending navigation cannot be queued twice. onResume makes the buttons clickable again, so
 * the menu works once a child screen is closed and this one returns. All button fields and the
 * shared animation are set in onCreate, which the lifecycle runs before onResume and before any
 * click.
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

public class Listen_LearnGame extends Activity implements View.OnClickListener{
	
	/**
	 * All eight are bound in onCreate and then read by onClick and onResume; they stay null until
	 * onCreate has run.
	 */
	private ImageButton btnLearnLetter, btnLearnNumber, btnLearnColor, btnLearnFood, btnLearnFruit, btnLearnAnimal, btnHome, btnBack;
	/**
	 * A single Animation object is shared by every button; starting it on a new view moves it to
	 * that view.
	 */
	Animation scalButtonAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__learn_game);		
		btnLearnLetter=(ImageButton)findViewById(R.id.btnLearnLetter);
		btnLearnNumber=(ImageButton)findViewById(R.id.btnLearnNumber);
		btnLearnColor=(ImageButton)findViewById(R.id.btnLearnColor);
		btnLearnFood=(ImageButton)findViewById(R.id.btnLearnFood);
		btnLearnFruit=(ImageButton)findViewById(R.id.btnLearnFruit);
		btnLearnAnimal=(ImageButton)findViewById(R.id.btnLearnAnimal);
		btnHome=(ImageButton)findViewById(R.id.btnHome);
		btnBack=(ImageButton)findViewById(R.id.btnBack);
		
		btnLearnLetter.setOnClickListener(this);
		btnLearnNumber.setOnClickListener(this);
		btnLearnColor.setOnClickListener(this);
		btnLearnFood.setOnClickListener(this);
		btnLearnFruit.setOnClickListener(this);
		btnLearnAnimal.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		btnLearnLetter.setClickable(true);
		btnLearnNumber.setClickable(true);
		btnLearnColor.setClickable(true);
		btnLearnFood.setClickable(true);
		btnLearnFruit.setClickable(true);
		btnLearnAnimal.setClickable(true);
		btnHome.setClickable(true);
		btnBack.setClickable(true);
				
		// Loaded after the listeners are set, but clicks are dispatched on the main thread only
		// after onCreate returns, so onClick never sees it null.
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listen__learn_game, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// The settings item is consumed here with no action; any other item falls through to the
		// default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// The no-argument Handler binds to the current thread's Looper; onClick runs on the main
		// thread, so the delayed Runnables below also run there.
		final Handler handler = new Handler();
		// Started before the sound and the delay, so the scale plays during the one-second wait
		// for every case, including the ids that need no special handling.
		v.startAnimation(scalButtonAnimation);
		switch (v.getId()) {
			// Go to Listen Learn Letter Activity
			case R.id.btnLearnLetter:
				// If next_music.wav is missing, or is stored compressed so openFd cannot map it,
				// an IOException is thrown and printed; the navigation and disabling below still
				// happen, just without sound.
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					// The descriptor points into the packaged app file, so the start offset and
					// length are needed to pick out just this asset's bytes.
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					// Only the local player refers to the sound; closing the asset descriptor here
					// leaves playback to the player's own handle.
					afd.close();
					// The player is referenced only by this local variable, so the completion
					// callback is where its native resources are released once the sound ends.
					truemusic.setOnCompletionListener(MediaPlayer::release);
					// prepare() is synchronous, so start() can follow at once; it blocks the main
					// thread while the short file is prepared.
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The 1000 ms delay lets the sound and animation play before the next screen
				// covers this one. Because the start is only queued, the buttons are disabled
				// right after. Without this, further taps within that second would each queue
				// another startActivity and open the screen several times.
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Letter.class));	
											
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				
				break;
				
			// Go to Listen Learn Number Activity	
				
			case R.id.btnLearnNumber:
				
				// The number, color, animal, food, fruit, home and back cases repeat the same
				// sequence of sound, delayed action and disabling. They differ only in what the
				// Runnable does, so a change to that sequence has to be made in all eight places.
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Number.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				
				break;
				
			// Go to Listen Learn Color Activity	
				
			case R.id.btnLearnColor:
				
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Color.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
				
			// Go to Listen Learn Animal Activity					
			case R.id.btnLearnAnimal:
				
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Animal.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
			
			// Go to Listen Learn Food Activity	
			case R.id.btnLearnFood:
				
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Food.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
			
			// Go to Listen Learn Fruit Activity
			case R.id.btnLearnFruit:
				
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						startActivity(new Intent(Listen_LearnGame.this, Listen_LearnGame_Fruit.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
			
			case R.id.btnHome:
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						// No Intent flags are set. The new MainActivity is therefore started on
						// top of this screen, which stays in the back stack, and how the two
						// interact depends on MainActivity's launch mode.
						startActivity(new Intent(Listen_LearnGame.this, com.capstone.english4kids.MainActivity.class));							
					}
				}, 1000); 
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
				
			case R.id.btnBack:
				
				try {

					AssetFileDescriptor afd = getAssets().openFd("next_music.wav"); //Open file name for an AssetFileDescriptor 
					MediaPlayer truemusic =new MediaPlayer(); //Create new instance
					truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				handler.postDelayed(new Runnable(){										
					@Override
					public void run() {
						// finish() removes this screen, so unlike the other cases, the disabled
						// buttons are never seen again and onResume does not need to restore them.
						finish();						
					}
				}, 1000); 				
				
				/*
				 * Set disable button
				 * 
				 */
				
				btnLearnLetter.setClickable(false);
				btnLearnNumber.setClickable(false);
				btnLearnColor.setClickable(false);
				btnLearnFood.setClickable(false);
				btnLearnFruit.setClickable(false);
				btnLearnAnimal.setClickable(false);
				btnHome.setClickable(false);
				btnBack.setClickable(false);
				break;
		}
	}

	/**
	 * Runs after onCreate on first display and again each time a screen opened by onClick is
	 * closed. It undoes the disabling done in onClick; by then that tap's delayed Runnable has
	 * already run, because the child screen only opened when it fired.
	 */
	@Override
	protected void onResume() {
		//Set enable button Listen and Learn Game menu again
		
		btnLearnLetter.setClickable(true);
		btnLearnNumber.setClickable(true);
		btnLearnColor.setClickable(true);
		btnLearnFood.setClickable(true);
		btnLearnFruit.setClickable(true);
		btnLearnAnimal.setClickable(true);
		btnHome.setClickable(true);
		btnBack.setClickable(true);
		super.onResume();
	}

	
	
}
