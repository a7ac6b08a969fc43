/*
 * A ten-question listening quiz: a letter sound plays and the child taps the one of four images
 * that matches it. onCreate wires the views, then loadQuestion asks Constants for a question and
 * its answer set, fills the four images and plays the sound. A tap on an image scores it, locks
 * every choice and calls loadQuestion again two seconds later. After ten questions loadQuestion
 * shows a score dialog, whose buttons restart the quiz or open another screen. The question and
 * score counters are shared between loadQuestion, onClick and the dialog, and sound stops on pause
 * and destroy.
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

public class Listen_Multichoice_Letter extends Activity implements View.OnClickListener{
    Animation scalButtonAnimation; // animation for button
    private ImageView answer1, answer2, answer3, answer4;
    private ImageButton btnSpeak, btnBack,btnRefresh,btnHome,btnBack2;
    /**
     * Question indices already asked in this cycle, passed to Constants.randomQuestionLetter;
     * cleared once it holds as many entries as QUESTION_LETTERS, so the cycle starts over.
     */
    private ArrayList<Integer> answered = new ArrayList<Integer>();
    private int indexQuestion = -1; //random automatic
    /**
     * Five entries from Constants.randomAnswerLetter: entries 0 to 3 index IMAGE_LETTERS for the
     * four image views, and entry 4 is the position, 0 to 3, of the correct view.
     */
    private int[] answers = null;
    /**
     * Position of the correct image view, compared with 0 to 3 in onClick for iv1 to iv4.
     */
    private int correctIndex = -1;
    private MediaPlayer media = null;
    /**
     * All playback goes through this wrapper, built once in findView around the first question's
     * player; stopSound relies on it.
     */
    private PlaySound playSound;
    /**
     * Questions shown in the current round; the eleventh call to loadQuestion shows the score
     * dialog instead of a question.
     */
    private int numberQuestion = 0;
    /**
     * Correct taps in the current round, shown out of ten in the dialog and reset by its refresh
     * button.
     */
    private int numberCorrect = 0;
    private TextView tv,tv2;
    
    private SwipeDetector swipeDetector;
    /**
     * Shared by the three dialog handlers; the back button in onClick uses its own local
     * descriptor instead.
     */
    AssetFileDescriptor afd;
	
    /**
     * Loaded in onCreate before any dialog can exist, because MyDialog applies it to both text
     * views.
     */
    Typeface tf;
    @Override 
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_listen__multichoice); 
	        tf = Typeface.createFromAsset(getAssets(),"fonts/vncomic.ttf");
	        // findView must come before loadQuestion, which uses the answer views and playSound at
	        // once.
	        findView();
	        
	        loadQuestion();
	    }
    
    private void findView() {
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
        
        // The player starts with the first question's sound; later questions pass their own sound
        // to playSound.playSound.
        media = MediaPlayer.create(this, Constants.QUESTION_LETTERS[0]);
        playSound = new PlaySound(media);
 
        // animation when click button
        scalButtonAnimation = AnimationUtils.loadAnimation(this,R.anim.scale);
    }
 
    
    /**
     * Called from onCreate, from the delayed runnables after each answer, and from the dialog's
     * refresh button; the work runs on the UI thread because it changes views.
     */
    private void loadQuestion() {
 
     Listen_Multichoice_Letter.this.runOnUiThread(new Runnable() {
 
              @Override
              public void run() {
                  // A screen closed while this was pending shows no more questions or dialogs.
                  if (isFinishing()) return;
            	  
                  //enable buttons when next question
            	  answer1.setClickable(true);
            	  answer2.setClickable(true);
            	  answer3.setClickable(true);
            	  answer4.setClickable(true);
            	  btnBack.setClickable(true);
            	  
            	  // With the count at 0 to 9 a question is shown and the count grows; for example,
            	  // after the tenth question the count is 10 and the next call opens the score
            	  // dialog.
            	  if (numberQuestion < 10) {
	                   indexQuestion = Constants.randomQuestionLetter(answered);
	                   // Recorded before the size check, so the question just chosen can be the
	                   // one that fills the list and triggers the clear.
	                   answered.add(indexQuestion);

	                   if (answered.size() == Constants.QUESTION_LETTERS.length) {
	                       answered.clear();
	                   }
	                   answers = Constants.randomAnswerLetter(indexQuestion);
	                   answer1.setImageResource(Constants.IMAGE_LETTERS[answers[0]]);
	                   answer2.setImageResource(Constants.IMAGE_LETTERS[answers[1]]);
	                   answer3.setImageResource(Constants.IMAGE_LETTERS[answers[2]]);
	                   answer4.setImageResource(Constants.IMAGE_LETTERS[answers[3]]);
	                   // Only the position is kept; the answers array itself is not read again
	                   // after the images are set.
	                   correctIndex = answers[4];
	                   //play sound question
	                   playSound.playSound(Listen_Multichoice_Letter.this,Constants.QUESTION_LETTERS[indexQuestion]);
	                   
	                   // Counted after the sound starts, so numberQuestion equals the number of
	                   // questions shown so far.
	                   numberQuestion++;
            	  }
            	  else
            	  {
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
	 * Builds the score dialog; each of its three buttons plays a chime, locks all three buttons
	 * and acts after one second, so a second tap cannot start a second action.
	 */
	private void MyDialog() {
		final Dialog dialog = new Dialog(this,R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);
		tv = (TextView)dialog.findViewById(R.id.showText);
		tv2 = (TextView)dialog.findViewById(R.id.showScore);

		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		//get text in string file
		tv.setText(getString(R.string.showText));
		
		// Only more than five correct answers shows the score: with 6 the text reads the first
		// score string, then "6/10", then the second; with 5 or fewer only the bad-score string
		// appears.
		if(numberCorrect > 5)
			tv2.setText(getString(R.string.showScore1) + " " + numberCorrect + "/10 " + getString(R.string.showScore2));
		else 
			tv2.setText(getString(R.string.showBadScore));
		
		// Restarts the quiz in this activity; the answered list is not cleared, so questions asked
		// in the last round are still passed to randomQuestionLetter.
		dialog.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Handler handler = new Handler();

				v.startAnimation(scalButtonAnimation);
				
				 try {
						afd = getAssets().openFd("next_music.wav");
						MediaPlayer truemusic = new MediaPlayer();
	
						truemusic.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
						// The descriptor can be closed once setDataSource has been called with it.
						afd.close();
						// Each chime player releases itself when playback ends, since no field
						// keeps a reference to it.
						truemusic.setOnCompletionListener(MediaPlayer::release);
						truemusic.prepare();
						truemusic.start();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				 
				 // The one-second delay lets the chime and button animation play before the round
				 // resets.
				 handler.postDelayed(new Runnable() {

		  				
						@Override
						public void run() {
							numberQuestion = 0; //reset game
							numberCorrect = 0; //reset game
							
							// Counters are reset first so loadQuestion takes the question branch
							// rather than reopening the dialog.
							loadQuestion();
							
							dialog.dismiss();
						}
					}, 1000);
				 
				//click 1 button other buttons will be locked
				 ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				 // Locking all three buttons keeps a second tap from posting another delayed
				 // action while this one is pending.
				 btnRefresh.setClickable(false);
				 ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				 btnHome.setClickable(false);
				 ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
				 btnBack2.setClickable(false);
			}
		});
		// Goes to MainActivity after the chime; this activity is not finished here.
		dialog.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Handler handler = new Handler();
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
							startActivity(new Intent(Listen_Multichoice_Letter.this, MainActivity.class));
							dialog.dismiss();
						}
					}, 1000);
				 
				 //click 1 button other buttons will be locked
				 ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				 btnRefresh.setClickable(false);
				 ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				 btnHome.setClickable(false);
				 ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
				 btnBack2.setClickable(false);
			}
		});
		// Opens Listen_MultichoiceGame after the chime; this activity is not finished here.
		dialog.findViewById(R.id.btnBack2).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Handler handler = new Handler();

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
							startActivity(new Intent(Listen_Multichoice_Letter.this, Listen_MultichoiceGame.class));
							dialog.dismiss();
						}
					}, 1000);
				 
				//click 1 button other buttons will be locked
				 ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
				 btnRefresh.setClickable(false);
				 ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
				 btnHome.setClickable(false);
				 ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
				 btnBack2.setClickable(false);
			}
		});
		// Shown after all three listeners are set, so no button can be tapped before it has a
		// handler.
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
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Handles the four answer images, the speak button and the back button; each answer tap plays
	 * the correct or wrong sound, updates the score and locks the screen until the next question.
	 */
	@Override
		public void onClick(View v) {
		    
		    // Each click makes a new Handler on the main thread's looper, which runs the delayed
		    // loadQuestion or finish.
		    Handler handler = new Handler();
	
		    v.startAnimation(scalButtonAnimation);
		    
		    switch (v.getId()){
			    // Plays the chime, locks the answers and back button, then closes the activity one
			    // second later.
			    case R.id.btnBack:{
			    		
			    	
			    		try {
							 // A local descriptor, separate from the afd field used by the dialog.
							 AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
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
								Listen_Multichoice_Letter.this.finish();
							}
						}, 1000);
			    		
			    		//click 1 button other buttons will be locked
			    		answer1.setClickable(false);
		            	answer2.setClickable(false);
		            	answer3.setClickable(false);
		            	answer4.setClickable(false);
		            	btnBack.setClickable(false);
			    	break;
			    }
			    case R.id.iv1:{
			        // For example, if answers[4] was 0 then iv1 holds the correct image and this
			        // tap adds one to numberCorrect.
			        if(correctIndex == 0){
					    playSound.playSound(this, Constants.CORRECT);
					    numberCorrect++;
					}
			        else{
			            playSound.playSound(this, Constants.WRONG);
			        }
			    	
			        // Two seconds lets the correct or wrong sound finish; loadQuestion then sets
			        // the five buttons clickable again, and the locking below keeps a second tap
			        // from scoring the same question twice.
			        handler.postDelayed(new Runnable() {
			            
			            @Override
			            public void run() {
			                loadQuestion();
			            }
			        }, 2000);
			    	
			    	//click 1 button other buttons will be locked
			    	answer1.setClickable(false);
	            	answer2.setClickable(false);
	            	answer3.setClickable(false);
	            	answer4.setClickable(false);
	            	btnBack.setClickable(false);
			        break;
			    }
			    // Same as iv1, with position 1 as the correct one.
			    case R.id.iv2:{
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
			    	
			      //click 1 button other buttons will be locked
			    	answer1.setClickable(false);
	            	answer2.setClickable(false);
	            	answer3.setClickable(false);
	            	answer4.setClickable(false);
	            	btnBack.setClickable(false);
			        break;
			    }
			    // Same as iv1, with position 2 as the correct one.
			    case R.id.iv3:{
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
			    	
			    	//click 1 button other buttons will be locked
			    	answer1.setClickable(false);
	            	answer2.setClickable(false);
	            	answer3.setClickable(false);
	            	answer4.setClickable(false);
	            	btnBack.setClickable(false);
			        break;
			    }
			    // Same as iv1, with position 3 as the correct one.
			    case R.id.iv4:{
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
			    				    	
			    	//click 1 button other buttons will be locked
			    	answer1.setClickable(false);
	            	answer2.setClickable(false);
	            	answer3.setClickable(false);
	            	answer4.setClickable(false);
	            	btnBack.setClickable(false);
			        break;
			    }
			    case R.id.btnSpeak:{
			        // Replays the current question's sound; nothing is locked, so it can be tapped
			        // any number of times.
			        playSound.playSound(this, Constants.QUESTION_LETTERS[indexQuestion]);
			        break;
			    }
			    default: break;
			    
		    }
		}
	
		@Override
		protected void onPause(){
		    // Sound is stopped before the activity leaves the foreground.
		    stopSound();
		    super.onPause();
		}
		
		@Override
		protected void onDestroy(){
		    stopSound();
		    super.onDestroy();
		}
		
		private void stopSound() {
		    // The null check covers a call before findView has created playSound.
		    if(playSound != null) playSound.stopSound();
		}
}
