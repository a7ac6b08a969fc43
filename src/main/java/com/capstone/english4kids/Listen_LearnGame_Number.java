/*
 * Shows one number picture at a time from Constants.IMAGE_NUMBERS, and swipes move forward or back
 * with wrap-around at both ends. A tap plays the entry at the same position in
 * Constants.SOUNDS_NUMBERS and shows the picture's resource name, with a capital first letter, in
 * a toast for 1200 ms. indexImageSound is the one piece of state shared by the picture, the sound
 * and the name. findView has to run before initVariables, which wires listeners onto the found
 * views. The back button plays an asset sound, becomes unclickable and finishes the activity after
 * a one-second delay, and sound is stopped whenever the activity pauses or is destroyed.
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

public class Listen_LearnGame_Number extends Activity implements
		onSwipeEvent {
	// Xml

	private ImageView ivAnimal;
	private ImageButton btnBack;

	private TextView toastContent;

	// Variables
	private Animation fadeIn, scalButtonAnimation;
	private PlaySound playSound;

	private MediaPlayer media;

	private Toast customToast;

	/**
	 * Position shared by IMAGE_NUMBERS and SOUNDS_NUMBERS, always reset into range by the wrap
	 * checks in SwipeEventDetected.
	 */
	private int indexImageSound;

	/**
	 * Attached to ivAnimal with this activity as listener, so gestures arrive in
	 * SwipeEventDetected.
	 */
	private SwipeDetector swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__learn_game_animal);

		findView();

		// Must follow findView, since it uses ivAnimal and btnBack.
		initVariables();

	}

	private void findView() {
		ivAnimal = (ImageView) findViewById(R.id.ivAnimal);

		btnBack = (ImageButton) findViewById(R.id.btnBack);
		// Turned off again by the back click handler so that repeat presses are ignored until
		// finish() runs.
		btnBack.setClickable(true);

	}

	private void initVariables() {

		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);

		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

		// Initial player uses the first number sound and is passed to PlaySound for later taps.
		media = MediaPlayer.create(this, Constants.SOUNDS_NUMBERS[0]);

		playSound = new PlaySound(media);

		indexImageSound = 0;

		// swipe
		swipeDetector = new SwipeDetector(ivAnimal);
		swipeDetector.setOnSwipeListener(this);

		// Button Back
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Built on the UI thread inside onClick, so the delayed finish() runs on that
				// thread.
				final Handler handler = new Handler();

				v.startAnimation(scalButtonAnimation);

				// Play next music effect
				try {
					AssetFileDescriptor afd = getAssets().openFd(
							"next_music.wav");

					// A new player per click, freed by its completion listener once playback ends.
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					// Closing is allowed once setDataSource has received the descriptor, offset
					// and length.
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.start();

				} catch (IOException e) {
					// An asset or prepare failure only drops the effect; the activity still
					// finishes after the delay.
					e.printStackTrace();
				}

				// One second lets the effect play before the screen closes.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();

					}
				}, 1000);

				btnBack.setClickable(false);

			}
		});

		// Shows index 0 with the fade-in once the animations and swipe listener are set up.
		loadImage();

		// Init toast
		View customToastroot = getLayoutInflater().inflate(
				R.layout.blue_toast, null);

		toastContent = (TextView) customToastroot
				.findViewById(R.id.toastContent);

		customToast = new Toast(this);
		customToast.setView(customToastroot);
		customToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 100, 30);
		customToast.setDuration(Toast.LENGTH_SHORT);

	}

	/**
	 * Update indexImageSound before calling, because the picture is read from it after the fade-in
	 * starts.
	 */
	private void loadImage() {
		ivAnimal.startAnimation(fadeIn);

		ivAnimal.setImageResource(Constants.IMAGE_NUMBERS[indexImageSound]);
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

	@Override
	public void SwipeEventDetected(View v, SwipeTypeEnum swipeType) {
		// With length 10, right-to-left from 9 wraps to 0 and left-to-right from 0 wraps to 9.
		switch (swipeType) {
		case RIGHT_TO_LEFT:

			indexImageSound++;
			if (indexImageSound >= Constants.IMAGE_NUMBERS.length) {
				indexImageSound = 0;
			}

			loadImage();

			break;

		case LEFT_TO_RIGHT:
			indexImageSound--;
			if (indexImageSound < 0) {
				indexImageSound = Constants.IMAGE_NUMBERS.length - 1;
			}
			loadImage();

			break;
		// Sound and name both come from indexImageSound, so the two arrays must be in the same
		// order.
		case ON_CLICK:

			playSound.playSound(this,
					Constants.SOUNDS_NUMBERS[indexImageSound]);

			showToast(getNameFromID(Constants.IMAGE_NUMBERS[indexImageSound]));
		}

	}

	/**
	 * Lấy tên của hình từ ID
	 * 
	 * @param imgID
	 * @return Trả về tên của ảnh, viết hoa chữ cái đầu
	 */
	private String getNameFromID(int imgID) {
		String nameImg = getResources().getResourceEntryName(imgID);

		// Only the first character is upper-cased, e.g. "one" becomes "One", and the rest is kept
		// as is.
		return nameImg.substring(0, 1).toUpperCase()
				+ nameImg.substring(1, nameImg.length());
	}

	private void showToast(String content) {
		toastContent.setText(content);

		customToast.show();

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Cancelled 1200 ms after showing, shorter than LENGTH_SHORT, so the number name
				// stays up a little over a second.
				customToast.cancel();
			}
		}, 1200);
	}

	@Override
	protected void onPause() {
		stopSound();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

	private void stopSound() {
		// Null check covers a pause or destroy that happens before initVariables has built
		// playSound.
		if (playSound != null) {
			playSound.stopSound();
		}
	}

}
