/*
 * Runs a ten-round listening quiz on numbers: each round plays a spoken number and shows four
 * number images, and exactly one image slot is right. loadQuestion picks the round and fills the
 * images. onClick scores a tapped image and schedules the next loadQuestion two seconds later.
 * After the tenth round, loadQuestion opens the score dialog from MyDialog instead. The round
 * counter, the correct count, the list of used questions and the correct slot are fields shared by
 * these methods, so findView must run before loadQuestion and before the first tap.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Listen_Multichoice_Number extends Activity implements
		View.OnClickListener {

	private ImageView answer1, answer2, answer3, answer4;
	private ImageButton btnHome, btnRefresh, btnSpeak, btnBack2, btnBack;
	private SwipeDetector swipeDetector;
	Animation scalButtonAnimation;
	AssetFileDescriptor afd;

	private Typeface tf;
	private TextView tv, tv2;

	/**
	 * Question indices already asked, passed to Constants.randomQuestionNumber so a pick can avoid
	 * them. The list is emptied once it holds as many entries as QUESTION_NUMBERS has, and the
	 * dialog's replay button does not empty it.
	 */
	private ArrayList<Integer> answered = new ArrayList<Integer>();
	/**
	 * indexQuestion selects the spoken clip in QUESTION_NUMBERS. answers holds four IMAGE_NUMBERS
	 * indices for the four slots, then the correct slot at position 4. correctIndex copies that
	 * slot, 0 to 3, and onClick matches it against iv1 to iv4. Both ints stay -1 until
	 * loadQuestion runs.
	 */
	private int indexQuestion = -1, answers[] = null, correctIndex = -1;
	private MediaPlayer media = null;
	private PlaySound playSound;
	/**
	 * numberQuestion counts rounds shown in the current game and numberCorrect counts right
	 * answers; only the dialog's replay button resets them.
	 */
	private int numberQuestion = 0, numberCorrect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__multichoice);

		tf = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");

		findView();
		// Called on the UI thread, so runOnUiThread runs the body at once and the first question
		// is shown and spoken before onCreate returns.
		loadQuestion();
	}

	private void findView() {
		this.answer1 = (ImageView) findViewById(R.id.iv1);
		this.answer2 = (ImageView) findViewById(R.id.iv2);
		this.answer3 = (ImageView) findViewById(R.id.iv3);
		this.answer4 = (ImageView) findViewById(R.id.iv4);
		this.btnSpeak = (ImageButton) findViewById(R.id.btnSpeak);
		this.btnBack = (ImageButton) findViewById(R.id.btnBack);

		this.answer1.setOnClickListener(this);
		this.answer2.setOnClickListener(this);
		this.answer3.setOnClickListener(this);
		this.answer4.setOnClickListener(this);
		this.btnSpeak.setOnClickListener(this);
		this.btnBack.setOnClickListener(this);

		// PlaySound is built around this player, and onPause and onDestroy stop sound through the
		// same PlaySound.
		this.media = MediaPlayer.create(this, Constants.QUESTION_NUMBERS[0]);
		this.playSound = new PlaySound(this.media);

		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);

	}// end findView

	private void loadQuestion() {
		// The body touches views, and this keeps it on the UI thread whether it is called from
		// onCreate or from a delayed Handler callback.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A screen closed while this was pending shows no more questions or dialogs.
				if (isFinishing()) return;
				// Turns back on the taps that onClick disabled while the previous answer's sound
				// played.
				answer1.setClickable(true);
				answer2.setClickable(true);
				answer3.setClickable(true);
				answer4.setClickable(true);
				btnBack.setClickable(true);

				// Ten rounds per game: numberQuestion is 0 to 9 in this branch, so the call made
				// after the tenth answer takes the else branch.
				if (numberQuestion < 10) {
					indexQuestion = Constants.randomQuestionNumber(answered);
					answered.add(indexQuestion);

					// Once every clip has been used, the history is dropped. With N clips, the Nth
					// pick fills the list and the next pick can choose from all N again.
					if (answered.size() == Constants.QUESTION_NUMBERS.length) {
						answered.clear();
					}

					answers = Constants.randomAnswerNumber(indexQuestion);
					answer1.setImageResource(Constants.IMAGE_NUMBERS[answers[0]]);
					answer2.setImageResource(Constants.IMAGE_NUMBERS[answers[1]]);
					answer3.setImageResource(Constants.IMAGE_NUMBERS[answers[2]]);
					answer4.setImageResource(Constants.IMAGE_NUMBERS[answers[3]]);

					// Slot of the right image; for example, a value of 2 here means only a tap on
					// answer3 (iv3) scores.
					correctIndex = answers[4];
					playSound.playSound(Listen_Multichoice_Number.this,
							Constants.QUESTION_NUMBERS[indexQuestion]);
					// Counted after the round is shown, so after ten rounds it reads 10 and the
					// next loadQuestion opens the dialog.
					numberQuestion++;
				}// end if
				else {
					// Kept off under the score dialog, so closing it cannot score an eleventh answer.
					answer1.setClickable(false);
					answer2.setClickable(false);
					answer3.setClickable(false);
					answer4.setClickable(false);
					MyDialog();
				}// end else
			}// end run()
		});// end Runnable
	}

	/**
	 * Builds the score dialog from numberCorrect, for example 6 gives the showScore1 text with
	 * 6/10, and 5 gives only showBadScore. Each of its three buttons plays the click sound and
	 * disables all three at once, so a second tap cannot queue another action. The button's action
	 * runs one second later.
	 */
	private void MyDialog() {
		final Dialog dialog = new Dialog(Listen_Multichoice_Number.this,
				R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);

		tv = (TextView) dialog.findViewById(R.id.showText);
		tv2 = (TextView) dialog.findViewById(R.id.showScore);

		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText));

		// good score: more than 5 correct answers
		if (numberCorrect > 5)
			tv2.setText(getString(R.string.showScore1) + " " + numberCorrect
					+ "/10 " + getString(R.string.showScore2));
		else
			tv2.setText(getString(R.string.showBadScore));

		// Button ReFresh
		dialog.findViewById(R.id.btnRefresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Created on the main thread, so the delayed reset and reload also run on
						// the UI thread.
						final Handler handler = new Handler();

						v.startAnimation(scalButtonAnimation);

						try {
							// The descriptor is closed once setDataSource has taken it, and the
							// player releases itself when playback completes. If the asset fails
							// to open, only the stack trace is printed and the delayed action
							// still runs.
							afd = getAssets().openFd(
									"next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e) {
							e.printStackTrace();
						}

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// set value to default
								numberQuestion = 0;
								numberCorrect = 0;

								// answered is kept, so the new game goes on avoiding questions
								// already asked until the pool is used up. loadQuestion also
								// re-enables the answer views that were disabled when the dialog
								// opened.
								loadQuestion();
								dialog.dismiss();
							}
						}, 1000);

						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog
								.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog
								.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		// Button Home
		dialog.findViewById(R.id.btnHome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final Handler handler = new Handler();

						v.startAnimation(scalButtonAnimation);

						try {
							afd = getAssets().openFd(
									"next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e) {
							e.printStackTrace();
						}

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Opens the main screen once the click sound has had a second to
								// play.
								Intent intent = new Intent(
										Listen_Multichoice_Number.this,
										MainActivity.class);
								startActivity(intent);
								dialog.dismiss();
							}
						}, 1000);

						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog
								.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog
								.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		// Button Back
		dialog.findViewById(R.id.btnBack2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						final Handler handler = new Handler();

						v.startAnimation(scalButtonAnimation);

						try {
							afd = getAssets().openFd(
									"next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e) {
							e.printStackTrace();
						}

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Starts the multiple-choice game menu as a new activity after the
								// one-second delay.
								Intent intent = new Intent(
										Listen_Multichoice_Number.this,
										Listen_MultichoiceGame.class);
								startActivity(intent);
								dialog.dismiss();
							}
						}, 1000);

						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog
								.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog
								.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		dialog.show();
	}// end myDialog()

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listen__multichoice, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Every tapped view gets the scale animation first. An answer tap plays the correct or wrong
	 * sound and counts a right answer. It then disables all four answers and btnBack until
	 * loadQuestion, posted two seconds later, enables them again, so one round cannot be answered
	 * twice.
	 */
	@Override
	public void onClick(View v) {

		final Handler handler = new Handler();

		v.startAnimation(scalButtonAnimation);

		switch (v.getId()) {
		case R.id.iv1:
			// iv1 to iv4 map to slots 0 to 3 of correctIndex.
			if (correctIndex == 0) {
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			} else
				playSound.playSound(this, Constants.WRONG);

			// Wait 2 second
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					loadQuestion();
				}
			}, 2000);

			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		case R.id.iv2:
			if (correctIndex == 1) {
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			} else
				playSound.playSound(this, Constants.WRONG);

			// Wait 2 second
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					loadQuestion();
				}
			}, 2000);

			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		case R.id.iv3:
			if (correctIndex == 2) {
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			} else
				playSound.playSound(this, Constants.WRONG);

			// Wait 2 second
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					loadQuestion();
				}
			}, 2000);

			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		case R.id.iv4:
			if (correctIndex == 3) {
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			} else
				playSound.playSound(this, Constants.WRONG);

			// Wait 2 second
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					loadQuestion();
				}
			}, 2000);

			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		// Replays the current question's clip and changes no state, so it can be tapped any number
		// of times during a round.
		case R.id.btnSpeak:
			playSound.playSound(this,
					Constants.QUESTION_NUMBERS[indexQuestion]);
			break;
		// Plays the click sound and closes the screen one second later. Disabling the answers
		// keeps a tap during that second from scoring and scheduling another round.
		case R.id.btnBack:

			try {
				AssetFileDescriptor afd = getAssets().openFd(
						"next_music.wav");
				MediaPlayer truemusic = new MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Wait 1 second
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					finish();
				}
			}, 1000);

			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		default:
			break;
		}// end switch

	}// end onClick

	/**
	 * Stopping on pause keeps a question or feedback clip from playing on after the screen is
	 * left.
	 */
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

	/**
	 * playSound is null only before findView has run.
	 */
	private void stopSound() {
		if (playSound != null)
			playSound.stopSound();
	}
}// end Listen Multichoice
