/*
 * A ten-round listening quiz: each round plays a spoken color prompt and shows four color images,
 * and the player taps the matching one. loadQuestion gets a question index from
 * Constants.randomQuestionColor, passing the indices already asked. It fills the four images from
 * Constants.randomAnswerColor and plays the prompt. A tap scores against correctIndex, locks the
 * images and Back, and schedules the next loadQuestion two seconds later. After ten rounds a score
 * dialog offers replay, MainActivity or Listen_MultichoiceGame, each run one second after a click
 * sound. numberQuestion, numberCorrect and answered carry state across these calls.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class Listen_Multichoice_Color extends Activity implements OnClickListener{
	private ImageView answer1, answer2, answer3, answer4;
	private TextView tv, tv2;
	private ImageButton btnSpeak, btnBack;
	/**
	 * Indices already asked, passed to randomQuestionColor; it is emptied once it holds as many
	 * entries as QUESTION_COLORS, so the pool starts over.
	 */
	private ArrayList<Integer> answered = new ArrayList<Integer>();
	/**
	 * Set by the first loadQuestion before any click can arrive, because runOnUiThread runs its
	 * body at once when called from onCreate on the UI thread.
	 */
	private int indexQuestion = -1;
	/**
	 * Four IMAGE_COLORS indices for iv1 to iv4, then at answers[4] the position (0 to 3) of the
	 * correct image.
	 */
	private int[] answers = null;
	private int correctIndex = -1;
	private PlaySound playSound;
	
	Animation scalButtonAnimation; 
	private ImageButton btnRefresh, btnHome, btnBack2;
	private SwipeDetector swipeDetector;
	/**
	 * Rounds shown so far; loadQuestion stops asking once it reaches 10, and numberCorrect then
	 * picks the dialog text.
	 */
	private int numberQuestion = 0;
	private int numberCorrect = 0;
	private Typeface tf;
	private MediaPlayer media = null;
	AssetFileDescriptor afd;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen__multichoice);
        tf = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");
        
        findView();
        loadQuestion();
    }
    
    private void findView(){
		answer1 = (ImageView)findViewById(R.id.iv1);
		answer2 = (ImageView)findViewById(R.id.iv2);
		answer3 = (ImageView)findViewById(R.id.iv3);
		answer4 = (ImageView)findViewById(R.id.iv4);
		btnSpeak = (ImageButton)findViewById(R.id.btnSpeak);
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		
		answer1.setOnClickListener(this);
		answer2.setOnClickListener(this);
		answer3.setOnClickListener(this);
		answer4.setOnClickListener(this);
		btnSpeak.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		// PlaySound wraps this player; each round passes its own prompt resource to playSound.
		media = MediaPlayer.create(this, Constants.QUESTION_COLORS[0]);
		playSound = new PlaySound(media);
		scalButtonAnimation = AnimationUtils.loadAnimation(this,R.anim.scale);
	}

    /**
     * Runs on the UI thread, so it can be called from delayed Handler callbacks and from onCreate
     * alike; it either shows the next round or the score dialog.
     */
    private void loadQuestion(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A screen closed while this was pending shows no more questions or dialogs.
				if (isFinishing()) return;
				// Re-enables the taps that the previous answer handler locked.
				answer1.setClickable(true);
	            answer2.setClickable(true);
	            answer3.setClickable(true);
	            answer4.setClickable(true);
	            btnBack.setClickable(true);
				if(numberQuestion < 10){
					indexQuestion = Constants.randomQuestionColor(answered);
					answered.add(indexQuestion);
					// Example: with N questions, the Nth add makes the size N and clears the list,
					// so later rounds can repeat earlier colors.
					if(answered.size() == Constants.QUESTION_COLORS.length)
						answered.clear();
					answers = Constants.randomAnswerColor(indexQuestion);
					answer1.setImageResource(Constants.IMAGE_COLORS[(answers[0])]);
					answer2.setImageResource(Constants.IMAGE_COLORS[(answers[1])]);
					answer3.setImageResource(Constants.IMAGE_COLORS[(answers[2])]);
					answer4.setImageResource(Constants.IMAGE_COLORS[(answers[3])]);
					
					// Copied out so the iv handlers compare their own position against it, without
					// reading the array again.
					correctIndex = answers[4];
					playSound.playSound(Listen_Multichoice_Color.this, Constants.QUESTION_COLORS[indexQuestion]);
					// Counted after the prompt plays, so after the tenth round the next delayed
					// loadQuestion sees 10 and takes the dialog branch.
					numberQuestion++;
				}
				else{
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
	 * Builds the score dialog; its three buttons share the same pattern: animate, play a click
	 * sound, lock all three buttons, then act one second later.
	 */
	private void MyDialog() {
		final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);
		
		tv = (TextView)dialog.findViewById(R.id.showText);
		tv2 = (TextView)dialog.findViewById(R.id.showScore);
		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText));
		// More than 5 correct shows the score, for example 6 gives "... 6/10 ..."; 5 or fewer
		// shows only the bad-score text.
		if(numberCorrect>5){
			tv2.setText(getString(R.string.showScore1)+" "+numberCorrect+"/10 "+getString(R.string.showScore2));
		}else{
			tv2.setText(getString(R.string.showBadScore));
		}
		
		ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
		btnRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The one-second delay gives the animation and click sound time to play before the
				// action runs.
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				try {
					// A new MediaPlayer is made per click and released by its completion listener;
					// if the asset cannot be opened or prepared, the trace is printed and the
					// delayed action still runs.
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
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
						// Both counters must be zero before loadQuestion so it takes the question
						// branch; answered is kept, so the new game continues avoiding recently
						// asked colors.
						numberQuestion = 0;
						numberCorrect= 0;
						loadQuestion();
						dialog.dismiss();
					}
				}, 1000);
				
				// All three buttons are locked during the delay so a second tap cannot queue
				// another action.
				ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
				btnBack2.setClickable(false);
				
			}
		});
		ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				try {
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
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
						// The dialog is dismissed after the new activity starts; this activity is
						// not finished here.
						Intent intent = new Intent(Listen_Multichoice_Color.this, MainActivity.class);
						startActivity(intent);
						dialog.dismiss();
					}
				}, 1000);
				
				ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
				btnBack2.setClickable(false);
			}
		});
		
		ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
		btnBack2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				try {
					afd = getAssets().openFd("next_music.wav");
					MediaPlayer truemusic = new MediaPlayer();
					truemusic.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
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
						// Opens the game menu screen; like the home button, it leaves this
						// activity on the back stack.
						Intent intent = new Intent(Listen_Multichoice_Color.this, Listen_MultichoiceGame.class);
						startActivity(intent);
						dialog.dismiss();
					}
				}, 1000);
				
				ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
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

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

	/**
	 * Handles the four images, Back and Speak; every click first plays the scale animation,
	 * including Speak.
	 */
	@Override
	public void onClick(View v) {
		final Handler handler = new Handler();
		v.startAnimation(scalButtonAnimation);
		switch (v.getId()) {
		case R.id.btnBack:
			try {
				AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
				MediaPlayer truemusic = new MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
				
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			// Back closes the screen after one second; the images and Back are locked meanwhile,
			// so no answer can be scored during the delay.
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
		case R.id.iv1:
			// Positions 0 to 3 map to iv1 to iv4; for example correctIndex 2 means only iv3 counts
			// as right and plays CORRECT.
			if(correctIndex == 0){
				playSound.playSound(this, Constants.CORRECT);
				numberCorrect++;
			}
			else{
				playSound.playSound(this, Constants.WRONG);
			}
			
			// The next round comes two seconds later, after the feedback sound has had time to
			// play.
			handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	loadQuestion();
	            }
			}, 2000);
	        // These stay locked until loadQuestion re-enables them, so one round cannot be scored
	        // twice and Back cannot close the screen while the next round is pending.
	        answer1.setClickable(false);
	        answer2.setClickable(false);
	        answer3.setClickable(false);
	        answer4.setClickable(false);
	        btnBack.setClickable(false);
	        break;
					
		case R.id.iv2:
				if(correctIndex == 1){
					playSound.playSound(this, Constants.CORRECT);
					numberCorrect++;
				}
				else{
					playSound.playSound(this, Constants.WRONG);
				}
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
				if(correctIndex == 2){
					playSound.playSound(this, Constants.CORRECT);
					numberCorrect++;
				}
				else{
					playSound.playSound(this, Constants.WRONG);
				}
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
				if(correctIndex == 3){
					playSound.playSound(this, Constants.CORRECT);
					numberCorrect++;
				}
				else{
					playSound.playSound(this, Constants.WRONG);
				}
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
				
		// Speak is never locked, so it can replay the current prompt at any time, even while the
		// next round is pending.
		case R.id.btnSpeak:
				playSound.playSound(this, Constants.QUESTION_COLORS[indexQuestion]);
				break;
			default:
				break;
			}
	}
	
	@Override
	protected void onPause() {
		// Sound stops whenever the screen leaves the foreground, not only when it is destroyed.
		stopSound();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		stopSound();
		super.onDestroy();
	}
	
	/**
	 * The null check covers a stop that arrives before findView has created playSound.
	 */
	private void stopSound(){
		if(playSound!=null)
			playSound.stopSound();
	}

}
