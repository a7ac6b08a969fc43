/*
 * Runs a spelling game. Each round shows a random picture whose resource entry name is the target
 * word. It lays out one blank slot per letter and fills fourteen letter buttons with the word's
 * letters plus random extra letters in shuffled order. Tapping a letter button moves that letter
 * into the first empty slot; once the last slot is filled, the placed letters are joined and
 * compared with the word. playgame starts each round and, after ten rounds counted in
 * numberQuestion, opens a score dialog instead, while round state lives in shared fields that
 * createImageViewBlank, getListCharacter and loadImage14 read in that order.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public  class Writing_orderGame extends Activity implements OnClickListener{
	private Typeface tf;
	ImageButton  btnBack, btnRefresh,btnNext;
	private TextView tv ;
	private TextView tv2 ;
	ImageView imageView ;
	int[] positionOfLetter= new int[27];
	AssetFileDescriptor afd;
	/**
	 * Field-level loop counter reused by several methods, so a loop that must not disturb it
	 * declares its own local i, as the Refresh runnable does.
	 */
	int  i;
	/**
	 * sizeInput is the current word's letter count; oldSizeInput keeps the previous round's count
	 * so createImageViewBlank knows how many old slots to hide.
	 */
	int oldSizeInput ,sizeInput;
	/**
	 * Answer slots used at indices 1 through sizeInput with index 0 left unset, so a word here can
	 * have at most 12 letters.
	 */
	ImageView[] iv = new ImageView[13];
	
	ImageButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14;
	/**
	 * Letter buttons at indices 1 to 14, where btn[k] is the view for buttonID[k-1]; index 0 stays
	 * null.
	 */
	ImageButton[] btn= new ImageButton[15];
	int[] buttonID ={R.id.btn1,R.id.btn2,R.id.btn3,R.id.btn4,
			R.id.btn5,R.id.btn6,R.id.btn7,R.id.btn8,R.id.btn9,R.id.btn10,R.id.btn11,R.id.btn12,R.id.btn13,R.id.btn14};
	int constantDistant=50;
	int between =0;
	/**
	 * 1 means slot i already holds a letter and 0 means it is empty; slots fill strictly in order
	 * from 1, so checking index sizeInput tells whether the word is complete.
	 */
	int[] checkImageViewEmpty = new int[13];
	private Animation fadeIn;
	Animation scalButtonAnimation;
	int randomID;
	int width,height;
	int randomID2;
	String nameOfImage ;
	/**
	 * Letter names shown on the buttons, where entry j is the drawable on btn[j+1];
	 * listNameCharacterLater records letters in the order they were placed into slots.
	 */
	List<String> listNameCharacter;
	List<String> listNameCharacterLater;
	RelativeLayout rl;
	RelativeLayout.LayoutParams params;
	MediaPlayer truemusic ;
	String nameOfRandomLetter;
	/**
	 * numberQuestion counts finished or skipped rounds toward the limit of ten; numberCorrect
	 * counts rounds whose placed letters matched the word.
	 */
	private int numberQuestion =0;
	private int numberCorrect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writing_order_game);
		tf = Typeface.createFromAsset(getAssets(),"fonts/vncomic.ttf");
		
		imageView =  (ImageView) findViewById(R.id.ivAnimal);
		btnBack= (ImageButton) findViewById(R.id.btnBack);
		btnRefresh= (ImageButton) findViewById(R.id.btnRefresh);
		btnNext= (ImageButton) findViewById(R.id.btnNext);
		
		// Wires all fourteen letter buttons to this activity; onClick tells them apart by
		// comparing the view id with buttonID.
		for(int i = 1 ; i<=14;i++){
		 btn[i]=(ImageButton)findViewById(buttonID[i-1]);
		 btn[i].setOnClickListener(this);
		}
		btnBack.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		
		fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		
		// Screen size is read before playgame because createImageViewBlank sizes and places the
		// slots from width and height.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		   getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		   height = displaymetrics.heightPixels;
		   width = displaymetrics.widthPixels;
		
			playgame();
	}
	
	
	/**
	 * Toggles between 0 and 1: createImageViewBlank builds new slots only when it is 0, and when
	 * it is 1 it first hides the previous round's slots, resets it to 0 and calls itself.
	 */
	int checkLoadImageBlank =0;
	/**
	 * Appends 14 minus sizeInput random letters from Constants.IMAGE_LETTERS to the word's
	 * letters, so a 3-letter word gets 11 extras for 14 in all. Entry i is then shown on btn[i+1]
	 * by drawable name, so every letter needs a drawable with exactly that entry name.
	 */
	public void loadImage14(){
		
		// pad the letters of the word with random letters up to 14 buttons
		for(int i= sizeInput;i<=13;i++){
			Random random = new Random();
			randomID2 = random.nextInt(Constants.IMAGE_LETTERS.length);
			nameOfRandomLetter = getNameFromID(Constants.IMAGE_LETTERS[randomID2]);
			listNameCharacter.add(nameOfRandomLetter);
		}
		// Shuffling mixes the word's letters in with the padding; Refresh later redraws the
		// buttons from this same order.
		Collections.shuffle(listNameCharacter);
		for(int i = 0; i<=13;i++){
			String uri = "@drawable/"+listNameCharacter.get(i);
			int imageResource = getResources().getIdentifier(uri, null, getPackageName());
			Drawable res = getResources().getDrawable(imageResource);
			btn[i+1].setImageDrawable(res);
		}
	}
	//END load image 14

	private void MyDialog() {
        // Builds the end-of-game dialog shown once ten rounds have been counted; each of its three
        // buttons plays a sound, then acts after one second.
        final Dialog dialog = new Dialog(this,R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.activity_custom_dialog1);
        tv = (TextView) dialog.findViewById(R.id.showText);
		tv2 = (TextView) dialog.findViewById(R.id.showScore);

		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText));
		// A score above five shows the count out of ten, so 7 shows the score text with 7/10; five
		// or fewer shows only the bad-score message.
		if(numberCorrect>5){
			tv2.setText(getString(R.string.showScore1)+" "+numberCorrect+"/10 "+getString(R.string.showScore2));
		}else
		tv2.setText(getString(R.string.showBadScore));
     
 
         dialog.findViewById(R.id.btnRefresh).setOnClickListener(new OnClickListener() {
 
            @Override
            public void onClick(View v) {
            	final Handler handler = new Handler();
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

    				// After one second both counters go back to zero so playgame starts a fresh
    				// set of ten rounds, then the dialog closes.
    				handler.postDelayed(new Runnable() {

    	                @Override
    	                public void run() {
    	                    numberQuestion=0;
    	    				numberCorrect=0;
    	    				playgame();
    				 		dialog.dismiss();
    				 	}
    	            }, 1000L);
    				// All three dialog buttons are disabled at once so a second tap during the
    				// one-second delay cannot post another action.
    				ImageButton btnRefresh=(ImageButton)dialog.findViewById(R.id.btnRefresh);
    				btnRefresh.setClickable(false);ImageButton btnHome=(ImageButton)dialog.findViewById(R.id.btnHome);
    				btnHome.setClickable(false);ImageButton btnBack=(ImageButton)dialog.findViewById(R.id.btnBack2);
    				btnBack.setClickable(false);
            }
        });
        
        // Opens MainActivity after the same sound and one-second delay.
        dialog.findViewById(R.id.btnHome).setOnClickListener(new OnClickListener() {
        	 
            @Override
            public void onClick(View v) {
            	final Handler handler = new Handler();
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
    	                	startActivity(new Intent(Writing_orderGame.this, MainActivity.class));
    				 		dialog.dismiss();
    				 	}
    	            }, 1000L);
    				ImageButton btnRefresh=(ImageButton)dialog.findViewById(R.id.btnRefresh);
    				btnRefresh.setClickable(false);ImageButton btnHome=(ImageButton)dialog.findViewById(R.id.btnHome);
    				btnHome.setClickable(false);ImageButton btnBack=(ImageButton)dialog.findViewById(R.id.btnBack2);
    				btnBack.setClickable(false);
            }
        });
        
        // Opens WrittingGame after the same sound and one-second delay.
        dialog.findViewById(R.id.btnBack2).setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	final Handler handler = new Handler();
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
    	                	startActivity(new Intent(Writing_orderGame.this, WrittingGame.class));
    				 		dialog.dismiss();
    				 	}
    	            }, 1000L);
    				ImageButton btnRefresh=(ImageButton)dialog.findViewById(R.id.btnRefresh);
    				btnRefresh.setClickable(false);ImageButton btnHome=(ImageButton)dialog.findViewById(R.id.btnHome);
    				btnHome.setClickable(false);ImageButton btnBack=(ImageButton)dialog.findViewById(R.id.btnBack2);
    				btnBack.setClickable(false);
            }
        });
        
        dialog.show();
 
	}
	
	/**
	 * Starts a round, or shows the score dialog once numberQuestion reaches 10. Every control is
	 * re-enabled first because the end of a round and the Back, Next and Refresh handlers turn
	 * them off.
	 */
	public void playgame(){
		
		btnBack.setClickable(true);
		btnRefresh.setClickable(true);
		btnNext.setClickable(true);
		for(int i=1;i<=14;i++){
			btn[i].setClickable(true);
		}
		
		if(numberQuestion<10){
			for(int i = 1;i<=14;i++){
				btn[i].setClickable(true);
			}
			listNameCharacterLater = new ArrayList<String>();
			listNameCharacterLater.clear();
			for(int i =0;i<=12;i++){
				checkImageViewEmpty[i]=0;
			}
		// Picks a random picture; its entry name becomes the word to spell.
		Random random = new Random();
			randomID = random.nextInt(Constants.IMAGE_ALL.length);
			imageView.startAnimation(fadeIn);
			imageView.setImageResource(Constants.IMAGE_ALL[randomID]);
			
			nameOfImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
			
			// oldSizeInput must be saved before sizeInput changes so createImageViewBlank hides
			// exactly the slots built for the previous word.
			oldSizeInput =sizeInput;
			sizeInput = nameOfImage.length();
			rl = (RelativeLayout)findViewById(R.id.my_relative);
			
			// Order matters: the slots depend on sizeInput, and loadImage14 appends to the list
			// that getListCharacter creates.
			createImageViewBlank();
			getListCharacter();
			loadImage14();
		}else{
			MyDialog();
		}
	}
	
	/**
	 * Adds one blank ImageView per letter to the relative layout: up to six in a row at 58 percent
	 * of the screen height, and letters 7 onward in a second row at 66 percent.
	 */
	public void createImageViewBlank(){
		between = 0;
		// Each percentage divides by 100 first, truncating: on a 1080 by 1920 screen, width/100 is
		// 10 and height/100 is 19, so slots are min(130, 152) = 130 pixels wide, 150 apart,
		// starting 40 from the left at x = 40, 190, 340 and so on.
		int sizeOfImage=  Math.min((width/100)*13,(height/100)*8);
		int distanceBetweenImages = (width/100)*15;
		int leftMargin = (width/100)*4;
		
		
		if(checkLoadImageBlank==0){
		
		checkLoadImageBlank=1;
		if(sizeInput<=6){
		for( i =1; i<=sizeInput;i++){

			iv[i] = new ImageView(this);  
		    iv[i].setImageResource(R.drawable.blank_image);  
			    params = new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);
			    
			    params.leftMargin = between+leftMargin;
			    params.topMargin = height*58/100; 
			    rl.addView(iv[i], params); 
			    between =between +distanceBetweenImages;
			  
		}
		}else{
			for( i =1; i<=6;i++){
				
				iv[i] = new ImageView(this);  
			    iv[i].setImageResource(R.drawable.blank_image);  
				    params = new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);
				    
				    params.leftMargin = between+leftMargin;
				    params.topMargin = height*58/100; 
				    rl.addView(iv[i], params); 
				    between =between +distanceBetweenImages;
				   
			}
			// between returns to zero so the second row starts at the same left margin as the
			// first.
			between=0;
			for( i =7; i<=sizeInput;i++){
				
				iv[i] = new ImageView(this);  
			    iv[i].setImageResource(R.drawable.blank_image);  
				    params = new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);
				    
				    params.leftMargin = between+leftMargin;
				    params.topMargin = height*66/100; 
				    rl.addView(iv[i], params); 
				    between =between +distanceBetweenImages;
				   
			}
		}
		
		}else{
			// Old slot views are hidden rather than removed, then the method runs again with the
			// flag at 0 to build the new word's slots.
			for(int i=1;i<=oldSizeInput;i++){
				iv[i].setVisibility(View.GONE);
				
			}
			checkLoadImageBlank=0;
			createImageViewBlank();
		}
		
	   
	}
	/**
	 * Splits the word into one-character strings, so "cat" becomes c, a, t, in a fresh list that
	 * loadImage14 then pads.
	 */
	private void getListCharacter() {
		listNameCharacter =  new ArrayList<String>();
		listNameCharacter.clear();
		for ( i=0; i<nameOfImage.length();i++){
			listNameCharacter.add(nameOfImage.substring(i,i+1));
			}
			
	}
	
	/**
	 * Returns the resource entry name, so R.drawable.cat gives cat; a picture's entry name is the
	 * word and a letter's entry name is the letter itself.
	 */
	private String getNameFromID(int id){
		
		return getResources().getResourceEntryName(id);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.writing_order_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any further action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	/**
	 * Handles the letter buttons and the Back, Next and Refresh buttons; every tap animates the
	 * tapped view first.
	 */
	@Override
	public void onClick(View v) {
		
	    final Handler handler = new Handler();
		
		v.startAnimation(scalButtonAnimation);
			
		for(int j =0; j<=13;j++){
		if(v.getId()==buttonID[j] ){
			
			 // Finds the first empty slot; because slots fill in order, this is the slot right
			 // after the last placed letter.
			 for( i =1; i<=sizeInput;i++){
				
				 if(checkImageViewEmpty[i]==0){
					  //click button
					
					 try {
						   	afd = getAssets().openFd("next_music.wav");

							truemusic = new MediaPlayer();
							truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
							truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.setOnPreparedListener(new OnPreparedListener(){
							    @Override
							    public void onPrepared(MediaPlayer mediaPlayer) {
						            mediaPlayer.start();
				            
							}
				        });
						} catch (IOException e) {
							e.printStackTrace();
						}
					   	
					
						// Button j shows listNameCharacter entry j, so that same name is copied
						// into the slot and recorded as the next letter of the answer.
						String uri = "@drawable/"+listNameCharacter.get(j);
						listNameCharacterLater.add(listNameCharacter.get(j));
						
						
						int imageResource = getResources().getIdentifier(uri, null, getPackageName());
						Drawable res = getResources().getDrawable(imageResource);
						iv[i].setImageDrawable(res);
						checkImageViewEmpty[i]=1;
						
						// The used button shows the blank image and stops taking clicks, so each
						// button's letter can be placed only once until Refresh restores it.
						String uriBlank = "@drawable/blank_image";
						int imageBlank = getResources().getIdentifier(uriBlank, null, getPackageName());
						Drawable res2 = getResources().getDrawable(imageBlank);
						btn[j+1].setImageDrawable(res2);
						btn[j+1].setClickable(false);
												
						break;
						}
				
			}
			 
			 // When the last slot is full, the answer has sizeInput letters in click order; the
			 // word dog clicked as g, o, d builds god, which does not match, so the false sound is
			 // used and numberCorrect is unchanged.
			 if(checkImageViewEmpty[sizeInput]==1){
				 
				 String checkLetter ="";
				 for(int k=0; k<=sizeInput-1;k++){
					 checkLetter +=listNameCharacterLater.get(k);
		            }
				 if(checkLetter.equals(nameOfImage)){
					 
					 try {
						   	afd = getAssets().openFd("true_music.mp3");

							truemusic = new MediaPlayer();
							truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
							truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.setOnPreparedListener(new OnPreparedListener(){
							    @Override
							    public void onPrepared(MediaPlayer mediaPlayer) {
						            mediaPlayer.start();
				            
							}
				        });
						} catch (IOException e) {
							e.printStackTrace();
						}
					 
					 numberCorrect++;
					 
				 }else{
					 try {
						   	afd = getAssets().openFd("false_music.wav");

							truemusic = new MediaPlayer();
							truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
							truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.setOnPreparedListener(new OnPreparedListener(){
							    @Override
							    public void onPrepared(MediaPlayer mediaPlayer) {
						            mediaPlayer.start();
				            
							}
				        });
						} catch (IOException e) {
							e.printStackTrace();
						}
					 
				 }
				 // The round counts either way and playgame runs two seconds later; meanwhile the
				 // letter, Refresh and Next buttons are disabled so the finished board cannot
				 // change.
				 numberQuestion++;
				 handler.postDelayed(new Runnable() {

		                @Override
		                public void run() {
		                	playgame();
					 }
		            }, 2000L);
				 
				 for(int l = 1;l<=14;l++){
						btn[l].setClickable(false);
					}
				 btnRefresh.setClickable(false);
				 btnNext.setClickable(false);
			 }
		}
			
	}

		
		// xu ly event button Back
		if(v.getId()==R.id.btnBack){
			try {
			   	afd = getAssets().openFd("next_music.wav");

				MediaPlayer truemusic =  new MediaPlayer();
				truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				truemusic.setOnCompletionListener(MediaPlayer::release);
				truemusic.prepare();
				truemusic.start();
			} catch (IOException e) {
				e.printStackTrace();
			}

	    	// Closes the activity one second after the tap so the sound can play; the navigation
	    	// buttons are disabled to ignore further taps during the delay.
	    	handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                	finish();
			 }
            }, 1000L);
	    	
			btnBack.setClickable(false);
			btnRefresh.setClickable(false);
			btnNext.setClickable(false);
		}
		
		// xu ly event button Next
		if(v.getId()==R.id.btnNext){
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
                	// Next skips the word: the skip counts toward the ten rounds but not toward
                	// numberCorrect.
                	numberQuestion++;
    				playgame();
			 }
            }, 1000L);
			btnBack.setClickable(false);
			btnRefresh.setClickable(false);
			btnNext.setClickable(false);
			
		}
		
		// xu ly event button Refresh
		if(v.getId()==R.id.btnRefresh){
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

	    	// After 300 ms the current round resets in place: buttons get their letters back from
	    	// the unchanged listNameCharacter order, the slots go blank and the placed-letter list
	    	// empties, while numberQuestion and the picture stay the same.
	    	handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                	// A local counter, so this runnable does not overwrite the shared field i.
                	int i;
                	for( i =0; i<=13;i++){
            			String uri = "@drawable/"+listNameCharacter.get(i);
            			int imageResource = getResources().getIdentifier(uri, null, getPackageName());
            			Drawable res = getResources().getDrawable(imageResource);
            			btn[i+1].setImageDrawable(res);
            			btn[i+1].setClickable(true);
            		}
            		for( i =1; i<=sizeInput;i++){
    					iv[i].setImageResource(R.drawable.blank_image);
    				}
            		for( i =0; i<=12;i++){
            			checkImageViewEmpty[i]=0;
            		}
            		listNameCharacterLater.clear();
			 }
            }, 300L);
	    	
			
		}

		}
	
	
	@Override
	protected void onPause(){
	    super.onPause();
	}
	
	@Override
	protected void onDestroy() {
	        super.onDestroy();
	}


}
