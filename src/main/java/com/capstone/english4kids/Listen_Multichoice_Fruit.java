/*
 * Runs a ten-round listening quiz in which each round plays a fruit word's sound and shows four
 * fruit images, and the player taps the matching one. onCreate binds the views and calls
 * loadQuestion. Each answer tap scores the round, plays a correct or wrong sound, locks the images
 * and Back, and two seconds later calls loadQuestion again. Once ten rounds have been shown,
 * loadQuestion opens a score dialog whose buttons replay, go home or open the game menu after a
 * one-second sound. The round counters, correctIndex and indexQuestion are shared by the click
 * handler, the delayed runnables and the dialog.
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

public class Listen_Multichoice_Fruit extends Activity implements
		View.OnClickListener {
	private ImageView answer1;
	private ImageView answer2;
	private ImageView answer3;
	private ImageView answer4;
	private ImageButton btnSpeak;
	private ImageButton btnBack;
	private ImageButton btnBack2;
	private ImageButton btnHome;
	private ImageButton btnRefresh;
	private TextView tv;
	private TextView tv2;
	private Typeface tf;
	Animation scalButtonAnimation;
	AssetFileDescriptor afd;
	/**
	 * Question indices drawn so far in this cycle. loadQuestion passes them to
	 * Constants.randomQuestionFruit and empties the list once it holds as many entries as
	 * QUESTION_FRUITS, so drawing starts over.
	 */
	private ArrayList<Integer> answered = new ArrayList<Integer>();
	/**
	 * Index into QUESTION_FRUITS of the current round, replayed by btnSpeak. It is -1 only until
	 * the first loadQuestion, which onCreate runs on the UI thread before any tap can arrive.
	 */
	private int indexQuestion = -1;
	/**
	 * Five entries from Constants.randomAnswerFruit: four indices into IMAGE_FRUITS, one for each
	 * image slot, then the slot number of the right answer.
	 */
	private int[] answers = null;
	/**
	 * Slot 0 to 3 holding the right image, matched against iv1 to iv4 in onClick.
	 */
	private int correctIndex = -1;
	private PlaySound playSound;
	private MediaPlayer media = null;
	/**
	 * Rounds shown so far. loadQuestion tests it before incrementing, so the values 0 through 9
	 * give ten questions and the call that sees 10 shows the dialog.
	 */
	private int numberQuestion = 0;
	/**
	 * Right answers in the current game, read by MyDialog and reset by its replay button.
	 */
	private int numberCorrect = 0;
	private SwipeDetector swipeDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__multichoice);

		// Loaded once here and applied to both score texts each time the dialog is built.
		tf = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");

		// Must come before loadQuestion, which uses the answer views and playSound that findView
		// sets up.
		findView();
		loadQuestion();
	}

	private void findView() {
		answer1 = (ImageView) findViewById(R.id.iv1);
		answer2 = (ImageView) findViewById(R.id.iv2);
		answer3 = (ImageView) findViewById(R.id.iv3);
		answer4 = (ImageView) findViewById(R.id.iv4);
		btnSpeak = (ImageButton) findViewById(R.id.btnSpeak);
		btnBack = (ImageButton) findViewById(R.id.btnBack);

		answer1.setOnClickListener(this);
		answer2.setOnClickListener(this);
		answer3.setOnClickListener(this);
		answer4.setOnClickListener(this);
		btnSpeak.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		// The first question's sound seeds the player handed to PlaySound, which stopSound later
		// stops in onPause and onDestroy.
		media = MediaPlayer.create(this, Constants.QUESTION_FRUITS[0]);
		playSound = new PlaySound(media);
		// One scale animation shared by every tapped view, including the dialog buttons.
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
	}

	private void loadQuestion() {

		runOnUiThread(new Runnable() {
			public void run() {
				// A screen closed while this was pending shows no more questions or dialogs.
				if (isFinishing()) return;
				// Re-enables the taps that onClick locked while the previous answer's sound
				// played.
				answer1.setClickable(true);
				answer2.setClickable(true);
				answer3.setClickable(true);
				answer4.setClickable(true);
				btnBack.setClickable(true);
				if (numberQuestion < 10) {
					indexQuestion = Constants.randomQuestionFruit(answered);
					answered.add(indexQuestion);
					// With N questions in QUESTION_FRUITS, the Nth draw empties the list, so a
					// later round may repeat a word from an earlier cycle.
					if (answered.size() == Constants.QUESTION_FRUITS.length) {
						answered.clear();
					}

					answers = Constants.randomAnswerFruit(indexQuestion);

					answer1.setImageResource(Constants.IMAGE_FRUITS[answers[0]]);
					answer2.setImageResource(Constants.IMAGE_FRUITS[answers[1]]);
					answer3.setImageResource(Constants.IMAGE_FRUITS[answers[2]]);
					answer4.setImageResource(Constants.IMAGE_FRUITS[answers[3]]);

					// the fifth entry holds the position of the right answer
					correctIndex = answers[4];

					// Plays the spoken word the player must match to one of the four images.
					playSound.playSound(Listen_Multichoice_Fruit.this,
							Constants.QUESTION_FRUITS[indexQuestion]);

					numberQuestion++;

				} else {
					// Kept off under the score dialog, so closing it cannot score an eleventh answer.
					answer1.setClickable(false);
					answer2.setClickable(false);
					answer3.setClickable(false);
					answer4.setClickable(false);
					MyDialog();
				}
			}
		});

	}

	/**
	 * Builds and shows the end-of-game dialog with the score and three buttons. Each button plays
	 * a short sound, locks all three buttons, and acts one second later.
	 */
	private void MyDialog() {
		final Dialog dialog = new Dialog(Listen_Multichoice_Fruit.this,
				R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);

		tv = (TextView) dialog.findViewById(R.id.showText);
		tv2 = (TextView) dialog.findViewById(R.id.showScore);
		tv.setTypeface(tf);
		tv2.setTypeface(tf);

		tv.setText(getString(R.string.showText));
		// Six to ten right answers show the score, so for 7 the text is showScore1 + " 7/10 " +
		// showScore2. Zero to five show only the bad-score text.
		if (numberCorrect > 5)
			tv2.setText(getString(R.string.showScore1) + " " + numberCorrect
					+ "/10 " + getString(R.string.showScore2));
		else
			tv2.setText(getString(R.string.showBadScore));

		// Replay resets both counters and reloads, so with numberQuestion back at 0 a fresh ten
		// rounds begin. The answered list is kept, so drawing continues the current cycle.
		dialog.findViewById(R.id.btnRefresh).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View v) {

						final Handler handler = new Handler();
						v.startAnimation(scalButtonAnimation);
						try {
							afd = getAssets().openFd("next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							// The asset is a slice of the package file, so the player needs its
							// start offset and length, not just the descriptor. The descriptor may
							// be closed once setDataSource returns.
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							// Each tap makes its own player, and releasing it on completion frees
							// it without keeping a reference.
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								numberQuestion = 0;
								numberCorrect = 0;
								loadQuestion();
								dialog.dismiss();
							}
						}, 1000);

						// Locking all three buttons keeps a second tap during the one-second delay
						// from posting another action.
						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		// Opens MainActivity after the sound. This screen is not finished here, so it stays on the
		// back stack.
		dialog.findViewById(R.id.btnHome).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						final Handler handler = new Handler();
						v.startAnimation(scalButtonAnimation);
						try {
							afd = getAssets().openFd("next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(
										Listen_Multichoice_Fruit.this, MainActivity.class));
								dialog.dismiss();
							}
						}, 1000);

						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		// Opens the game-selection screen Listen_MultichoiceGame after the sound. This screen
		// stays on the back stack here too.
		dialog.findViewById(R.id.btnBack2).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(final View v) {
						final Handler handler = new Handler();
						v.startAnimation(scalButtonAnimation);
						try {
							afd = getAssets().openFd("next_music.wav");
							MediaPlayer truemusic = new MediaPlayer();
							truemusic.setDataSource(afd.getFileDescriptor(),
									afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.start();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(
										Listen_Multichoice_Fruit.this,
										Listen_MultichoiceGame.class));
								dialog.dismiss();
							}
						}, 1000);

						ImageButton btnRefresh = (ImageButton) dialog
								.findViewById(R.id.btnRefresh);
						btnRefresh.setClickable(false);
						ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
						btnHome.setClickable(false);
						ImageButton btnBack2 = (ImageButton) dialog.findViewById(R.id.btnBack2);
						btnBack2.setClickable(false);
					}
				});

		dialog.show();
	}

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
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// A fresh handler on the UI thread carries this tap's delayed step.
		final Handler handler = new Handler();
		v.startAnimation(scalButtonAnimation);

		switch (v.getId()) {
		case R.id.iv1:
			// Slot 0 is the right one only when correctIndex is 0. A right answer plays the
			// correct sound and adds one to the score.
			if (correctIndex == 0) {
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.CORRECT);
				numberCorrect++;
			}

			else
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.WRONG);
			// The two-second wait lets the correct or wrong sound play before the next round's
			// word starts.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadQuestion();
				}
			}, 2000);

			// Answers and Back stay locked until loadQuestion re-enables them, so one round cannot
			// be scored twice or left mid-delay.
			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;
		case R.id.iv2:
			if (correctIndex == 1) {
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.CORRECT);
				numberCorrect++;
			}

			else
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.WRONG);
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
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.CORRECT);
				numberCorrect++;
			}

			else
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.WRONG);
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
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.CORRECT);
				numberCorrect++;
			}

			else
				playSound.playSound(Listen_Multichoice_Fruit.this,
						Constants.WRONG);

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

		// Replays the current word. It is never locked, so it works even during the delay between
		// rounds.
		case R.id.btnSpeak:
			playSound.playSound(Listen_Multichoice_Fruit.this,
					Constants.QUESTION_FRUITS[indexQuestion]);
			break;

		// Plays the exit sound and closes this screen one second later.
		case R.id.btnBack:
			try {
				AssetFileDescriptor afd = getAssets()
						.openFd("next_music.wav");
				MediaPlayer truemusic = new MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 1000);

			// Locked so that no answer can post a loadQuestion while the screen is closing.
			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Silences any playing word or feedback sound when the screen leaves the foreground.
		stopSound();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}

	private void stopSound() {
		// playSound is set in findView, so this check covers a teardown that happens before
		// onCreate reached it.
		if (playSound != null) {
			playSound.stopSound();
		}
	}

}
