/*
 * Shows fruit pictures from Constants.IMAGE_FRUITS one at a time: swipes move through them with
 * wraparound, and a tap plays the sound at the same index in Constants.SOUNDS_FRUITS and shows the
 * picture's capitalized resource name in a custom toast. initVariables relies on findView having
 * run first, since it sets listeners on the views findView looks up. indexImageSound is the
 * position shared by loadImage and SwipeEventDetected. The back button plays a short asset sound
 * and closes the activity one second later; PlaySound is stopped on pause and on destroy.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.capstone.english4kids.SwipeDetector.SwipeTypeEnum;
import com.capstone.english4kids.SwipeDetector.onSwipeEvent;

import java.io.IOException;

public class Listen_LearnGame_Fruit extends Activity implements onSwipeEvent {
	private ImageView ivAnimal;
	private SwipeDetector swipeDetector;
	private MediaPlayer media;
	/**
	 * Position into both IMAGE_FRUITS and SOUNDS_FRUITS, so those arrays must be ordered alike and
	 * SOUNDS_FRUITS must be at least as long.
	 */
	private int indexImageSound;
	private PlaySound playSound;
	private Toast customToast;
	private TextView toastContent;
	private ImageButton btnBack;
	private Animation scalButtonAnimation;
	private Animation fadeIn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__learn_game_animal);
		findView();
		initVariables();
	}

	private void findView() {
		ivAnimal = (ImageView) findViewById(R.id.ivAnimal);
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		btnBack.setClickable(true);
	}

	private void initVariables() {
		//animation
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		//play sound
		media = MediaPlayer.create(this, Constants.SOUNDS_FRUITS[0]);
		playSound = new PlaySound(media);
		indexImageSound = 0;
		
		//detect swip
		swipeDetector = new SwipeDetector(ivAnimal);
		swipeDetector.setOnSwipeListener(this);
		
		//back button
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				// Play next music
				try {
					AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
					// A player used only for this sound and released by its completion listener;
					// on IOException the trace is printed and the activity still finishes below.
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The 1000 ms wait gives the button animation and sound time to start before
				// finishing.
				handler.postDelayed(new Runnable() {
	                public void run() {
	                	Listen_LearnGame_Fruit.this.finish();
	                }
	            }, 1000);
				// Disabled clicks stop further taps from queuing more finishes or sounds during
				// the wait.
				btnBack.setClickable(false);
			}
		});

		loadImage();
		
		//toast
		View customToastroot = getLayoutInflater().inflate(R.layout.blue_toast, null);
		toastContent = (TextView)customToastroot.findViewById(R.id.toastContent);
		customToast = new Toast(this);
		customToast.setView(customToastroot);
		customToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 100, 30);
		customToast.setDuration(Toast.LENGTH_SHORT);
		
	}
	
	/**
	 * load image to current display
	 */
	private void loadImage(){
		ivAnimal.startAnimation(fadeIn);
		ivAnimal.setImageResource(Constants.IMAGE_FRUITS[indexImageSound]);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listen__learn_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void SwipeEventDetected(View v, SwipeTypeEnum swipeType) {
		switch (swipeType) {
		case RIGHT_TO_LEFT:
			// Stepping past the end wraps to the start: with 6 images, index 5 becomes 6 and is
			// reset to 0.
			indexImageSound++;
			if (indexImageSound >= Constants.IMAGE_FRUITS.length)
				indexImageSound = 0;
			loadImage();
			break;
		case LEFT_TO_RIGHT:
			// Stepping back from 0 gives -1, which wraps to the last index, 5 for 6 images.
			indexImageSound--;
			if (indexImageSound < 0)
				indexImageSound = Constants.IMAGE_FRUITS.length - 1;
			loadImage();
			break;
		case ON_CLICK:
			playSound.playSound(this,Constants.SOUNDS_FRUITS[indexImageSound]);
			showToast(getNameFromID(Constants.IMAGE_FRUITS[indexImageSound]));
			break;
		default:
			break;
		}
	}
	private String getNameFromID(int id){
		String name = getResources().getResourceEntryName(id);
		// The first character is upper-cased and the rest kept, so "abc" becomes "Abc"; an empty
		// entry name would make substring(0, 1) throw.
		return name.substring(0, 1).toUpperCase()+ name.substring(1, name.length());
	}
	private void showToast(String text){

		toastContent.setText(text);
		customToast.show();
		// Each call posts a separate cancel of the shared toast, 1500 ms after that call.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
            public void run() {
            	customToast.cancel();
            }
        }, 1500);


	}

	@Override
	protected void onPause() {

		// Stopping on pause as well as on destroy keeps the sound from running after the screen is
		// left.
		stopSound();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}


	private void stopSound() {
		if (playSound != null) {
			playSound.stopSound();
		}
	}
}
