/*
 * Runs a word-chain spelling game: a random word from the english_database.txt asset is shown, and
 * the player taps letter buttons to build a new word that starts with that word's last letter,
 * then submits it to be checked against the words not yet used. loaddata fills two parallel lists,
 * one of words and one of used flags. playgame deals a word and seeds the answer, and one onClick
 * handler routes letter, submit, back, home and refresh taps. A correct word scores a point and
 * deals another word; a wrong one opens a dialog that can restart, go home or go back.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Writing_followGame extends Activity implements OnClickListener{
	Animation scalButtonAnimation;
	/**
	 * Line i of the asset file; flagArr holds the used flag at the same index i, so both lists
	 * must keep the same size and order.
	 */
	List<String> strArr;
	List<Integer> flagArr;
	private TextView tv,tv2;
	/**
	 * Index into strArr of the word now shown; submit marks it used so the shown word can't be
	 * given as its own answer.
	 */
	int wordIndex;
	String data;
	Context context;
	TextView txtWord1,txtWord2,txtPoint;
	ImageButton btnSubmit,btnHome,btnRefresh,btnBack;
	private Animation fadeIn;
	RelativeLayout.LayoutParams params;
	AssetFileDescriptor afd;
	MediaPlayer player; MediaPlayer truemusic;
	private Typeface tf;
	private int numberQuestion=0;
	private int numberCorrect=0;
	/**
	 * last is the final letter of the shown word; answer is what the player has built so far and
	 * always starts from last.
	 */
	String last,playerWord,answer;
	/**
	 * Aligned by position with buttonID, so the tap on buttonID[j] appends letter[j], for example
	 * j = 2 gives "c".
	 */
	String[] letter={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	int flag = 0,i=0,score=0;
	RelativeLayout rl;
	
	int[] buttonID = {R.id.btna, R.id.btnb, R.id.btnc, R.id.btnd, R.id.btne,
							R.id.btnf,R.id.btng,R.id.btnh,R.id.btni,R.id.btnj,
							R.id.btnk,R.id.btnl,R.id.btnm,R.id.btnn,R.id.btno,
							R.id.btnp,R.id.btnq,R.id.btnr,R.id.btns,R.id.btnt,
							R.id.btnu,R.id.btnv,R.id.btnw,R.id.btnx,R.id.btny,
							R.id.btnz};
	
	/**
	 * Filled at indices 1 to 26 only, each holding the view for buttonID[i - 1]; index 0 stays
	 * null, so loops over it start at 1.
	 */
	ImageButton[] btn = new ImageButton[27];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writing_follow_game);
		
		txtWord1 = (TextView)findViewById(R.id.txtWord1);
		txtWord2 = (TextView)findViewById(R.id.txtWord2);
		txtPoint = (TextView)findViewById(R.id.txtPoint);
		
		btnSubmit = (ImageButton)findViewById(R.id.btnSubmit);
		btnHome = (ImageButton)findViewById(R.id.btnHome);
		btnRefresh = (ImageButton)findViewById(R.id.btnRefresh);
		btnBack = (ImageButton)findViewById(R.id.btnBack);
		
		btnBack.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		
		for (int i = 1; i <= 26; i++) {

			
				btn[i] = (ImageButton) findViewById(buttonID[i - 1]);
				btn[i].setOnClickListener(this);
				
			
		}
		
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		scalButtonAnimation=AnimationUtils.loadAnimation(this,R.anim.scale);
			
				// Must run before playgame, which indexes into the lists this builds.
				loaddata();
				playgame();

	}
	
	/**
	 * Rebuilds both lists from scratch, adding one word and one 0 flag per line, which also clears
	 * every used flag. Read errors are only printed, so a failed read leaves the lists empty or
	 * partly filled.
	 */
	public void loaddata() {
		
		InputStream is = null;
		strArr = new ArrayList<String>();
		flagArr = new ArrayList<Integer>();
		strArr.clear();
		flagArr.clear();
		
		try {
			is = getAssets().open("english_database.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			if (is != null) {
				
				try {
					while ((data = reader.readLine()) != null) {
						strArr.add(data);
						flagArr.add(0);	
					}
					is.close();

				} catch (IOException e) {

					e.printStackTrace();
				}

			}

		} catch (IOException e1) {

			e1.printStackTrace();
		}
	}
	
	public void playgame(){
		

			// nextInt throws when strArr is empty, so the asset must hold at least one line. A
			// line must also be non-empty, or substring(length - 1) gets an index of -1.
			Random r = new Random();
			wordIndex = r.nextInt(strArr.size());
			txtWord1.setText(strArr.get(wordIndex));
			txtWord1.setTextColor(Color.RED);
			// Takes the last character as a one-letter string, for example "cat" gives "t", and
			// resets answer to it, dropping letters from the previous round.
			last=strArr.get(wordIndex).substring(strArr.get(wordIndex).length()-1);
			answer = last;
			txtWord2.setText(answer);
			txtPoint.setText(getString(R.string.score)+score);
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.writing_follow_game, menu);
		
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
	
	
	/**
	 * Shows the game-over dialog with the current score; each of its three buttons acts after the
	 * one-second delay used elsewhere.
	 */
	private void MyDialog() {
		final Dialog dialog = new Dialog(this,
				R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);
		tv = (TextView) dialog.findViewById(R.id.showText);
		tv2 = (TextView)dialog.findViewById(R.id.showScore);
		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText2));
		tv2.setText(getString(R.string.showScore1)+" "+score+" "+getString(R.string.showScore2));

		dialog.findViewById(R.id.btnRefresh).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				// The one-second delay lets the scale animation play out before the dialog reacts.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Resetting score and reloading the data clears every used flag, so a
						// restart can deal any word again.
						score = 0;
						loaddata();
						playgame();
						dialog.dismiss();
					}
				}, 1000);
				// Disables all three dialog buttons at once, so more taps during the delay can't
				// queue a second action.
				ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				btnRefresh.setClickable(false);
				ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				btnHome.setClickable(false);
				ImageButton btnBack = (ImageButton)dialog.findViewById(R.id.btnBack2);
				btnBack.setClickable(false);
			
			}
		});
		dialog.findViewById(R.id.btnHome).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Starts the home screen and closes the dialog; this activity is not
						// finished here.
						Intent in = new Intent(Writing_followGame.this, MainActivity.class);
						startActivity(in);
						dialog.dismiss();
					}
				}, 1000);
			ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
			btnRefresh.setClickable(false);
			ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
			btnHome.setClickable(false);
			ImageButton btnBack = (ImageButton)dialog.findViewById(R.id.btnBack2);
			btnBack.setClickable(false);
			}
		});
		dialog.findViewById(R.id.btnBack2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final Handler handler = new Handler();
				v.startAnimation(scalButtonAnimation);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Opens WrittingGame and closes the dialog.
						Intent in = new Intent(Writing_followGame.this, WrittingGame.class);
						startActivity(in);
						dialog.dismiss();
					}
				}, 1000);
			ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
			btnRefresh.setClickable(false);
			ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
			btnHome.setClickable(false);
			ImageButton btnBack = (ImageButton)dialog.findViewById(R.id.btnBack2);
			btnBack.setClickable(false);
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// One Handler serves the delayed actions of all the branches below, which test the view id
		// one after another.
		final Handler handler = new Handler();
		v.startAnimation(scalButtonAnimation);
		// Finds the tapped letter by matching its id against buttonID; the match's index j picks
		// the letter to append.
		for(int j=0; j <= buttonID.length-1; j++){
		if(v.getId() == buttonID[j]){
			try {
                // Sets up a player for next_music.wav and releases it when playback completes; an
                // IOException is only printed, and the letter is still appended.
                afd = getAssets().openFd("next_music.wav");
				truemusic = new MediaPlayer();
				truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
				truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(MediaPlayer::release);
				truemusic.prepare();
				truemusic.setOnPreparedListener(new OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Appends a letter, for example "t" then "o" then "p" builds "top" from the seed "t".
			answer=answer+letter[j];
			txtWord2.setText(answer);
		}
		}
		if(v.getId() == R.id.btnSubmit){
			// Marks the shown word used before the search, so typing it back can't score.
			flagArr.set(wordIndex, 1);
			for(i=0;i<flagArr.size();i++)
			if(flagArr.get(i).equals(0)&&answer.equals(strArr.get(i))){
			flag = 1;
			flagArr.set(i, 1);
			score++;
			break;
			}
			else{
				flag=0;
			}
			
			if(flag==1){
				try {
	                afd = getAssets().openFd("true_music.mp3");
					truemusic = new MediaPlayer();
					truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
					truemusic.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.setOnPreparedListener(new OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});} catch (IOException e) {
					e.printStackTrace();
				}
				// Deals the next word and reseeds answer from its last letter.
				playgame();
			}
			else{
				try {
	                afd = getAssets().openFd("false_music.wav");
					truemusic = new MediaPlayer();
					truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
					truemusic.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
					truemusic.setOnCompletionListener(MediaPlayer::release);
					truemusic.prepare();
					truemusic.setOnPreparedListener(new OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mp) {
							mp.start();
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				
				// Waits one second before showing the game-over dialog.
				handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							MyDialog();
						}
					}, 1000);
				}
			}
		
		// Back sets up a sound and finishes the activity after the delay. Every button on screen
		// is disabled at once, so further taps can't start more actions in that time.
		if(v.getId() == R.id.btnBack) {
			try {
                afd = getAssets().openFd("next_music.wav");
				MediaPlayer truemusic=new MediaPlayer();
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
					finish();
				}
			}, 1000);
			btnBack.setClickable(false);
			btnRefresh.setClickable(false);
			btnHome.setClickable(false);
			for(int j = 1; j <= 26 ; j++){
			btn[j].setClickable(false);
			}
		}
		
		// Home starts the home screen and then finishes this activity after the delay, with the
		// same disabling of every button.
		if(v.getId() == R.id.btnHome) {
			try {
                afd = getAssets().openFd("next_music.wav");
				MediaPlayer truemusic=new MediaPlayer();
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
					Intent in = new Intent(Writing_followGame.this, MainActivity.class);
					startActivity(in);
					finish();
				}
			}, 1000);
			btnBack.setClickable(false);
			btnRefresh.setClickable(false);
			btnHome.setClickable(false);
			for(int j = 1; j <= 26 ; j++){
				btn[j].setClickable(false);
				}
		}
		
		// Refresh clears the typed letters after the delay; the seed letter stays, so the attempt
		// restarts from the last letter of the shown word.
		if(v.getId() == R.id.btnRefresh) {
			try {
                afd = getAssets().openFd("next_music.wav");
				MediaPlayer truemusic=new MediaPlayer();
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
					answer=last;
					txtWord2.setText(answer);
				}
			}, 1000);
		}
		
	}

}
