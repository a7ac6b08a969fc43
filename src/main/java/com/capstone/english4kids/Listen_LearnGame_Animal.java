/*
 * Shows one picture at a time from Constants.IMAGES on an ImageView watched by SwipeDetector.
 * Swipes step cyclically through the pictures with a fade-in. A tap plays the entry of
 * Constants.SOUNDS at the same index through PlaySound and shows the picture's resource name in a
 * blue toast. indexImageSound is the state shared by the swipe, tap and image-loading code. Both
 * arrays are read with it, so SOUNDS needs at least as many entries as IMAGES. The back button
 * plays a sound and closes the screen after one second, and onPause and onDestroy stop any
 * playback.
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

import java.io.IOException;

public class Listen_LearnGame_Animal extends Activity 
implements SwipeDetector.onSwipeEvent {
	
	private ImageView ivAnimal;
	private ImageButton btnBack;
	private SwipeDetector swipeDetector;
	/**
	 * Kept within 0 to IMAGES.length - 1 by the wraparound in SwipeEventDetected; it starts at 0
	 * in initVariables.
	 */
	private int indexImageSound;
	private Animation fadeIn, scalButtonAnimation;
	private Toast customToast;
	private TextView toastContent;

	//Initial
	private MediaPlayer media;
	private PlaySound playSound;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__learn_game_animal);
		// findView must run first, because initVariables attaches the detector and the click
		// listener to ivAnimal and btnBack.
		findView();
		initVariables();
	}

	private void findView(){
		ivAnimal = (ImageView)findViewById(R.id.ivAnimal);
		
		btnBack=(ImageButton)findViewById(R.id.btnBack);

		btnBack.setClickable(true);
	}

	private void initVariables() {

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		
		
		// The player starts with the first sound and is handed to PlaySound, which is given each
		// later sound id on a tap.
		media = MediaPlayer.create(this, Constants.SOUNDS[0]);
		playSound = new PlaySound(media);
		indexImageSound = 0;
		//Initial SwipeDetector
		swipeDetector = new SwipeDetector(ivAnimal);
		swipeDetector.setOnSwipeListener(this);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);					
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
						finish();							
					}
				}, 1000);				
				// Only this screen's back button is disabled. Nothing enables it again, because
				// the queued Runnable finishes the activity.
				btnBack.setClickable(false);
			}
		});
		// This needs fadeIn to be loaded and indexImageSound set to 0 first, so the first picture
		// appears with the fade.
		loadImage();
		//Toast 
		View customToastroot = getLayoutInflater().inflate(R.layout.blue_toast, null);
		toastContent = (TextView)customToastroot.findViewById(R.id.toastContent);
		customToast = new Toast(this);
		customToast.setView(customToastroot);
		// Offsets are 100 px right and 30 px down from the top-centre anchor.
		customToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 100, 30);
		customToast.setDuration(Toast.LENGTH_SHORT);
	}	
	

	// Start animation for image to be loaded
	private void loadImage(){
		ivAnimal.startAnimation(fadeIn);
		ivAnimal.setImageResource(Constants.IMAGES[indexImageSound]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listen__learn_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/* Using Swipe Gestures */
	@Override
	public void SwipeEventDetected(View v, SwipeDetector.SwipeTypeEnum swipeType) {
		switch (swipeType) {
		case RIGHT_TO_LEFT:
			// With a 5-entry IMAGES, a right-to-left swipe at index 4 gives 5, which is out of
			// range, so it wraps to 0.
			indexImageSound++;			
			if(indexImageSound >= Constants.IMAGES.length)
				indexImageSound = 0;
			loadImage();
			break;
		case LEFT_TO_RIGHT:
			// With 5 entries, a left-to-right swipe at index 0 gives -1, which wraps to 4, the
			// last picture.
			indexImageSound--;			
			if(indexImageSound < 0)
				indexImageSound = Constants.IMAGES.length - 1;
			loadImage();
			break;
		case ON_CLICK:
			// The sound and caption both use the current index, so they always match the picture
			// on screen.
			playSound.playSound(this, Constants.SOUNDS[indexImageSound]);
			showToast(getNameFromID(Constants.IMAGES[indexImageSound]));
			break;
		default:
			break;
		}
	}

	// Convert ID image to string String + Upcase First Letter 
	private String getNameFromID(int id){
		String name = getResources().getResourceEntryName(id);
		// This capitalises the first character of the resource entry name, so an image resource
		// named cat is shown as Cat.
		return name.substring(0, 1).toUpperCase()+ name.substring(1, name.length());
	}

	// Show Toast as blue at the top, hidden after two seconds
	private void showToast(String text){		
		toastContent.setText(text);
		customToast.show();
		final Handler handler = new Handler();
		// Each call queues its own cancel two seconds after showing the toast, which hides it
		// regardless of LENGTH_SHORT.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				customToast.cancel();
			}
		}, 2000);
	}

	@Override
	protected void onPause() {
		// Leaving the screen stops playback, so a sound does not keep playing behind the menu.
		stopSound();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

	private void stopSound(){
		if(playSound != null)
			playSound.stopSound();
	}
}
