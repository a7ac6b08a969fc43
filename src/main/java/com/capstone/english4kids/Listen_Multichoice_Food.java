/*
 * Runs a ten-round food listening quiz: each round plays a spoken word and shows four pictures,
 * and the child taps the one that matches. loadQuestion picks the round and sets the pictures, and
 * onClick scores a tap and schedules the next loadQuestion after two seconds. The counters
 * numberQuestion and numberCorrect, the answered history and correctIndex are shared between these
 * two methods. The answer views are made unclickable between a tap and the next load so one round
 * cannot be scored twice. After the tenth round, the next load opens a score dialog offering
 * replay, home or back to the game menu.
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

public class Listen_Multichoice_Food extends Activity implements View.OnClickListener{

	private ImageView answer1;
	private ImageView answer2;
	private ImageView answer3;
	private ImageView answer4;

	private ImageButton btnSpeak;
	private ImageButton btnBack;
	private PlaySound playSound;

	/**
	 * Question indices already asked in the current cycle, passed to Constants.randomQuestionFood
	 * so it can avoid repeats.
	 */
	private ArrayList<Integer> answered = new ArrayList<Integer>();

	/**
	 * Stays -1 until the first loadQuestion, which onCreate runs before any tap can arrive.
	 */
	private int indexQuestion = -1;
	/**
	 * Filled by Constants.randomAnswerFood: slots 0 to 3 are IMAGE_FOOD indices for the four
	 * pictures, and slot 4 is the position (0 to 3) of the correct picture.
	 */
	private int[] answers = null;
	private int correctIndex = -1;
	
	private MediaPlayer media = null;
	private SwipeDetector swipeDetector;
	
	/**
	 * Rounds shown so far and correct taps, both reset only by the dialog's replay button.
	 */
	private int numberQuestion = 0;
	private int numberCorrect = 0;
	Animation scalButtonAnimation;
	private ImageButton btnRefresh;
	private ImageButton btnHome;
	private ImageButton btnBack2;
	private Typeface tf;
	private TextView tv;
	private TextView tv2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen__multichoice);
		
		tf = Typeface.createFromAsset(
		     getAssets(),"fonts/vncomic.ttf");
		
		findView();

		loadQuestion();
	}

	private void findView() {
		answer1 = (ImageView)findViewById(R.id.iv1);
		answer2 = (ImageView)findViewById(R.id.iv2);
		answer3 = (ImageView)findViewById(R.id.iv3);
		answer4 = (ImageView)findViewById(R.id.iv4);
		
		btnSpeak = (ImageButton)findViewById(R.id.btnSpeak);
		btnBack= (ImageButton)findViewById(R.id.btnBack);
		
		answer1.setOnClickListener(this);
		answer2.setOnClickListener(this);
		answer3.setOnClickListener(this);
		answer4.setOnClickListener(this);
		btnSpeak.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		// The player is built with the first question's sound and handed to PlaySound; every later
		// sound in this screen goes through playSound.
		media = MediaPlayer.create(this, Constants.QUESTION_FOOD[0]);
		playSound = new PlaySound(media);
		
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		
	}

	private void loadQuestion() {
		
		// The views are touched here, so the work runs on the UI thread; callers already on that
		// thread have it run immediately.
		this.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A screen closed while this was pending shows no more questions or dialogs.
				if (isFinishing()) return;
				
				// Undoes the lock that onClick puts on the answers and back button while the
				// previous feedback sound plays.
				answer1.setClickable(true);
				answer2.setClickable(true);
				answer3.setClickable(true);
				answer4.setClickable(true);
				btnBack.setClickable(true);
				
				// Rounds 1 to 10 take this branch; the call after the tenth answer sees
				// numberQuestion == 10 and opens the dialog instead.
				if (numberQuestion < 10) {
					indexQuestion = Constants.randomQuestionFood(answered);
					answered.add(indexQuestion);
					
					// Once every question has been asked, the history is emptied, including the
					// index just added, so the next pick may choose from the whole set again.
					if (answered.size()==Constants.QUESTION_FOOD.length)
					{
						answered.clear();
					}
					
					answers = Constants.randomAnswerFood(indexQuestion);
					
					
					answer1.setImageResource(Constants.IMAGE_FOOD[answers[0]]);
					answer2.setImageResource(Constants.IMAGE_FOOD[answers[1]]);
					answer3.setImageResource(Constants.IMAGE_FOOD[answers[2]]);
					answer4.setImageResource(Constants.IMAGE_FOOD[answers[3]]);
					
					correctIndex = answers[4]; 
					
					playSound.playSound(Listen_Multichoice_Food.this, Constants.QUESTION_FOOD[indexQuestion]);
					// Counted only after the round is set up, so the value is the number of rounds
					// already shown.
					numberQuestion ++;
				} 
				else {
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
	
	private void MyDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);
		tv =(TextView) dialog.findViewById(R.id.showText);
		tv2 =(TextView) dialog.findViewById(R.id.showScore);
		tv.setTypeface(tf); 
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText));
		// More than five correct shows the fraction: 6 correct gives showScore1, then "6/10", then
		// showScore2. At 5 or fewer, only the showBadScore text appears.
		if(numberCorrect > 5)
			tv2.setText(getString(R.string.showScore1)+" "+numberCorrect+"/10 "+getString(R.string.showScore2));
		else 
			tv2.setText(getString(R.string.showBadScore));
		// Each dialog button follows the same pattern: it plays a click sound, locks all three
		// buttons at once, and acts after one second, so a second tap during the delay cannot
		// queue another action.
		dialog.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				Handler handler = new Handler();
				
				v.startAnimation(scalButtonAnimation);
				
				try {
					 // Uses the shared afd field; it is closed right after the player has copied
					 // the offset and length it needs.
					 afd = getAssets().openFd("next_music.wav");
	                  MediaPlayer truemusic = new MediaPlayer();
	                  truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	                  afd.close();
	                  // The player frees itself when playback ends, since no reference to it is
	                  // kept.
	                  truemusic.setOnCompletionListener(MediaPlayer::release);
	                  truemusic.prepare();
	                  truemusic.start();

	            } catch (IOException e) {
	                    e.printStackTrace();
	            }
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						// The counters restart a new game of ten rounds, but answered is kept, so
						// the new game still avoids questions asked recently.
						numberQuestion = 0;
						numberCorrect = 0;
						loadQuestion();
						dialog.dismiss();
					}
				}, 1000);
				ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack2 = (ImageButton) dialog.findViewById(R.id.btnBack2);
				btnBack2.setClickable(false);
			}
		});
		dialog.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				Handler handler = new Handler();
				
				v.startAnimation(scalButtonAnimation);
				
				try {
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
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						// Opens MainActivity without finishing this screen.
						startActivity(new Intent(Listen_Multichoice_Food.this, MainActivity.class));
						dialog.dismiss();
						
					}
				}, 1000);
				ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack2 = (ImageButton) dialog.findViewById(R.id.btnBack2);
				btnBack2.setClickable(false);
			}
		});
		dialog.findViewById(R.id.btnBack2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				Handler handler = new Handler();
				
				v.startAnimation(scalButtonAnimation);
				
				try {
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
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Opens Listen_MultichoiceGame without finishing this screen.
						startActivity(new Intent(Listen_Multichoice_Food.this, Listen_MultichoiceGame.class));
						dialog.dismiss();
						
					}
				}, 1000);
				ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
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
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		
		// Created on the UI thread, so the delayed runnables below also run there.
		final Handler handler = new Handler();
	
		v.startAnimation(scalButtonAnimation);
    	
		switch (v.getId()) {
		case R.id.iv1:
			// A tap counts as correct only when its position matches slot 4 of answers; for
			// example, with correctIndex 2, only iv3 scores.
			if (correctIndex == 0){
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			} else{
				playSound.playSound(this, Constants.WRONG); 
			}
			
			// The two-second wait lets the correct or wrong sound play before the next round
			// starts.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					loadQuestion();
					
				}
			}, 2000);
			
			// Locks the answers and back button so a further tap during the wait cannot score this
			// round again or post a second loadQuestion.
			answer1.setClickable(false);
			answer2.setClickable(false);
			answer3.setClickable(false);
			answer4.setClickable(false);
			btnBack.setClickable(false);
			break;
		case R.id.iv2:
			if (correctIndex == 1){
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			}
			else
				playSound.playSound(this, Constants.WRONG);
			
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
			if (correctIndex == 2){
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			}
			else
				playSound.playSound(this, Constants.WRONG);
			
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
			if (correctIndex == 3){
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			}
			else
				playSound.playSound(this, Constants.WRONG);
			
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
		case R.id.btnSpeak:
			// Replays the current round's word without changing any state.
			playSound.playSound(this, Constants.QUESTION_FOOD[indexQuestion]);
			break;
			
		case R.id.btnBack:
		{
			try {
				 // Unlike the dialog buttons, this one opens its descriptor into a local variable.
				 AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                  MediaPlayer truemusic = new MediaPlayer();
                  truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                  afd.close();
                  truemusic.setOnCompletionListener(MediaPlayer::release);
                  truemusic.prepare();
                  truemusic.start();

            } catch (IOException e) {
                    e.printStackTrace();
            }
			
			// The one-second delay lets the click sound start before the screen closes.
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
		}

		default:
			break;
		}
		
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

	/**
	 * playSound is set only in findView, so the null check covers a pause or destroy that comes
	 * before that point.
	 */
	private void stopSound()
	{
		if (playSound != null)
		{
			playSound.stopSound();
		}
	}
	/**
	 * Shared by the three dialog button listeners, each of which overwrites it with a newly opened
	 * descriptor.
	 */
	AssetFileDescriptor afd;
}
