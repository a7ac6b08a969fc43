/*
 * Runs a ten-round missing-letter quiz: each round shows a random picture, lays out the letters of
 * its resource entry name with one letter swapped for a blank image, and puts the missing letter
 * among 14 letter buttons together with 13 random letters. playgame() drives each round through
 * getListCharacter(), loadImage14() and createImageViewBlank(), in that order, because each step
 * reads the list and size fields the step before it wrote. onClick() scores a tapped letter and
 * schedules the next round. After ten rounds MyDialog() shows the score and offers replay or
 * leaving.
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
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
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

public class Writing_missingGame extends Activity implements OnClickListener{
	RelativeLayout.LayoutParams params;
	private Animation fadeIn;
	Animation scalButtonAnimation;
	ImageButton btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10,btn11,btn12,btn13,btn14;
	ImageButton btnBack,btnNext,btnRefresh;
	int width,height,i,sizeInput,oldSizeInput,randomID,
	   randomID2,randomID3,checkLoadImageBlank=0;	
	List<String> list14 ;
	AssetFileDescriptor afd;
	String nameOfImage,nameOfRandomLetter,missingLetter;
    int positionOfLetter[]=new int[27];
    RelativeLayout rl;
    List<String> listNameCharacter,listNameCharacterLater;
    /**
     * Letter slots run from index 1 to sizeInput, and index 0 is never used, so a picture name can
     * have at most 12 characters.
     */
    ImageView iv[] = new ImageView[13]; 
    ImageView imageView;
    /**
     * Holds the 14 answer buttons at indices 1 to 14; index 0 stays null.
     */
    ImageButton btn[] = new ImageButton[15];
    int constantDistant=50,between=0;
    /**
     * buttonID[j] is the layout id of btn[j+1]; onClick() relies on this offset of one to find the
     * tapped button's tag.
     */
    int buttonID[]={R.id.btn1,R.id.btn2,R.id.btn3,
			        R.id.btn4,R.id.btn5,R.id.btn6,
			        R.id.btn7,R.id.btn8,R.id.btn9,
			        R.id.btn10,R.id.btn11,R.id.btn12,
			        R.id.btn13,R.id.btn14};
    int checkImageViewEmpty[]=new int[13];
	MediaPlayer truemusic;
	/**
	 * numberQuestion counts answered and skipped rounds, and play stops at 10; numberCorrect
	 * counts only taps that matched missingLetter.
	 */
	private int numberQuestion=0,numberCorrect=0;
	private TextView tv, tv2;
	private Typeface tf;
	/**
	 * Binds the buttons and reads the screen size before the first playgame() call, because
	 * createImageViewBlank() computes every margin from width and height.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writing_missing_game);
		tf = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");

		imageView=(ImageView) findViewById(R.id.ivAnimal);
		 
	    btnBack=(ImageButton) findViewById(R.id.btnBack);
		btnNext=(ImageButton) findViewById(R.id.btnNext);
		for(int i=1;i<=14;i++)
		{
			btn[i]=(ImageButton) findViewById(buttonID[i-1]);
			
		    btn[i].setOnClickListener(this);
		}
		
		btnBack.setOnClickListener(this);	
		btnNext.setOnClickListener(this);
				
		  
		fadeIn=AnimationUtils.loadAnimation(this, R.anim.fadein); 
		scalButtonAnimation=AnimationUtils.loadAnimation(this, R.anim.scale);
        
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;
        
		playgame();
		 
	}

	/**
	 * Picks the missing letter, replaces it in listNameCharacter with "blank_image", then fills
	 * the 14 buttons with that letter plus 13 random letter images, storing each drawable name as
	 * the button tag for onClick() to compare.
	 */
	public void loadImage14()
	{
		Random random3 = new Random();
		// The bound is sizeInput-1, so the last letter is never chosen, and the name needs at
		// least two characters. For a 5-letter name the index is 0 to 3.
		randomID3=random3.nextInt(sizeInput-1);
		 missingLetter=listNameCharacter.get(randomID3);
		Log.d("check missing",missingLetter);
		// After the removal and the added blank, the list again has sizeInput entries, which is
		// what createImageViewBlank() indexes. Shuffling reorders the letters and the blank before
		// they are laid out.
		listNameCharacter.remove(randomID3);
		listNameCharacter.add("blank_image");	
		Collections.shuffle(listNameCharacter);
		
		list14=new ArrayList<String>();
		list14.clear();
		list14.add(missingLetter);
		// Random letters may repeat each other or the missing letter. Because onClick() compares
		// tags by string, every button showing the missing letter counts as correct.
		for(int i=1;i<=13;i++)
		{
			Random random2 = new Random();
			randomID2=random2.nextInt(Constants.IMAGE_LETTERS.length);
		    nameOfRandomLetter=getNameFromID(Constants.IMAGE_LETTERS[randomID2]);
			list14.add(nameOfRandomLetter);
		}
		Collections.shuffle(list14);
		for(int i=0;i<=13;i++)
        {	
			// The tag is the drawable name itself, so each letter needs a drawable whose name
			// equals that letter string.
			String uri = "@drawable/"+list14.get(i);
			int imageResource = getResources().getIdentifier(uri, null, getPackageName());
			Drawable res = getResources().getDrawable(imageResource);
			btn[i+1].setImageDrawable(res);
			btn[i+1].setTag(list14.get(i));
        }
		
	}


		
	/**
	 * End-of-game dialog. Each of its three buttons plays a sound, then acts after one second and
	 * closes the dialog.
	 */
	private void MyDialog(){
		final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
		dialog.setContentView(R.layout.activity_custom_dialog1);

		tv = (TextView) dialog.findViewById(R.id.showText);
		tv2=(TextView) dialog.findViewById(R.id.showScore);

		tv.setTypeface(tf);
		tv2.setTypeface(tf);
		tv.setText(getString(R.string.showText));

		// Only more than 5 correct answers out of 10 shows the numeric score; 5 or fewer shows the
		// bad-score text instead.
		if(numberCorrect>5){
			tv2.setText(getString(R.string.showScore1) +" "+ numberCorrect + "/10 " + getString(R.string.showScore2));
		}else{
			tv2.setText(getString(R.string.showBadScore));
		}

		dialog.findViewById(R.id.btnRefresh).setOnClickListener(new OnClickListener() {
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
				} catch (IOException e) {
					e.printStackTrace();
				}
				handler.postDelayed(new Runnable() {
					public void run() {
						// Both counters must be reset before playgame(), or it would go straight
						// back to this dialog because numberQuestion would still be 10.
						numberQuestion =0;
						numberCorrect=0;
						playgame();
						dialog.dismiss();
					}
				}, 1000);

				// All three dialog buttons are made unclickable so that a second tap during the
				// one-second delay cannot schedule another action.
				ImageButton button1 = (ImageButton) dialog.findViewById(R.id.btnRefresh);
				button1.setClickable(false);
				ImageButton button2 = (ImageButton) dialog.findViewById(R.id.btnHome);
				button2.setClickable(false);
				ImageButton button3 = (ImageButton) dialog.findViewById(R.id.btnBack2);
				button3.setClickable(false);
			}
		});

		dialog.findViewById(R.id.btnHome).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Handler handler = new Handler();
				try {
					afd = getAssets().openFd("next_music.wav");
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
				v.startAnimation(scalButtonAnimation);
				handler.postDelayed(new Runnable() {
					public void run() {
						// Starts the main screen without finishing this activity.
						startActivity(new Intent(Writing_missingGame.this , MainActivity.class));
						dialog.dismiss();
					}
				}, 1000);

				ImageButton button1 = (ImageButton) dialog.findViewById(R.id.btnRefresh);
				button1.setClickable(false);
				ImageButton button2 = (ImageButton) dialog.findViewById(R.id.btnHome);
				button2.setClickable(false);
				ImageButton button3 = (ImageButton) dialog.findViewById(R.id.btnBack2);
				button3.setClickable(false);
			}
		});

		dialog.findViewById(R.id.btnBack2).setOnClickListener(new OnClickListener() {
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
				} catch (IOException e) {
					e.printStackTrace();
				}
				handler.postDelayed(new Runnable() {
					public void run() {
						// Opens the writing game screen, also without finishing this one.
						startActivity(new Intent(Writing_missingGame.this, WrittingGame.class));
						dialog.dismiss();
					}
				}, 1000);

				ImageButton button1 = (ImageButton) dialog.findViewById(R.id.btnRefresh);
				button1.setClickable(false);
				ImageButton button2 = (ImageButton) dialog.findViewById(R.id.btnHome);
				button2.setClickable(false);
				ImageButton button3 = (ImageButton) dialog.findViewById(R.id.btnBack2);
				button3.setClickable(false);
			}
		});

		dialog.show();
	}
		
		/**
		 * Starts the next round, or shows the result dialog once ten rounds are done. It is called
		 * from onCreate(), from the delayed runnables in onClick(), and from the dialog's replay
		 * button.
		 */
		public void playgame()
	{
		 // Restores the clickability that onClick() turned off while the next round was pending.
		 btnBack.setClickable(true);
		 btnNext.setClickable(true);
		 for(int i=1;i<=14;i++)
		 {
			 btn[i].setClickable(true);
		 }
		 if(numberQuestion < 10) {
			 
			 for(int i=1;i<=14;i++)
			 {
				 btn[i].setClickable(true);
			 }
			 
			listNameCharacterLater=new ArrayList<String>();
			listNameCharacterLater.clear();
			
			for(int i=0;i<=12;i++)
			{
			  checkImageViewEmpty[i]=0;
			}
			
			Random random = new Random();
			randomID=random.nextInt(Constants.IMAGE_ALL.length);
			imageView.startAnimation(fadeIn);
			imageView.setImageResource(Constants.IMAGE_ALL[randomID]);
			nameOfImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
			// The previous word length is kept so createImageViewBlank() can hide exactly the
			// views it created last round before sizeInput changes.
			oldSizeInput=sizeInput;
			sizeInput=nameOfImage.length();
			rl=(RelativeLayout) findViewById(R.id.my_relative);
			getListCharacter();
			loadImage14();
			createImageViewBlank();
			
		}else{
			 MyDialog();
		 }
	}
		
		
	/**
	 * Adds one ImageView per letter or blank to the relative layout. The first 6 go in a row at
	 * 58% of the screen height and the rest in a second row at 66%, each step moving right by 15%
	 * of the width.
	 */
	public void createImageViewBlank()
	{
		between=0;				
        // The percentages use integer division first. For 1080x1920: width/100=10 and
        // height/100=19, so the size is min(130, 152)=130, the step is 150 and the left margin is
        // 40, giving x positions 40, 190, 340 and so on.
        int sizeOfImage=Math.min((width/100)*13, (height/100)*8);
		int  distanceBetweenImages=(width/100)*15;
		int leftMargin=(width/100)*4;
		
		// The flag alternates. When views already exist, the else branch hides them, clears the
		// flag and calls this method again, so from the second round on every call both hides the
		// old views and creates new ones.
		if(checkLoadImageBlank==0)
		{
			checkLoadImageBlank=1;
			    if(sizeInput<=6)
			    {
			    	for (i = 1; i <= sizeInput; i++) 
			      {	    	
				      iv[i]=new ImageView(Writing_missingGame.this);
			    	  String uri = "@drawable/"+listNameCharacter.get(i-1);
				      int imageResource = getResources().getIdentifier(uri, null, getPackageName());
				      Drawable res = getResources().getDrawable(imageResource);
				      iv[i].setImageDrawable(res);	    
				      params=new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);		        			        	
				      params.leftMargin=between+leftMargin;		        		    	  
				      params.topMargin=(height*58/100);	        
				      rl.addView(iv[i],params);	
				      between=between+distanceBetweenImages;
				    }
				    
			   }else{
				   for(i=1;i<=6;i++)
				   {
					      iv[i]=new ImageView(Writing_missingGame.this);
				    	  String uri = "@drawable/"+listNameCharacter.get(i-1);
					      int imageResource = getResources().getIdentifier(uri, null, getPackageName());
					      Drawable res = getResources().getDrawable(imageResource);
					      iv[i].setImageDrawable(res);	    
					      params=new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);		        			        	
					      params.leftMargin=between+leftMargin;		        		    	  
					      params.topMargin=(height*58/100);	        
					      rl.addView(iv[i],params);	
					      between=between+distanceBetweenImages;
					}
				   
				   // The offset is reset so that the second row starts again at the left margin.
				   between=0;
				   for(i=7;i<=sizeInput;i++)
				   {
					    iv[i]=new ImageView(Writing_missingGame.this);
				    	String uri = "@drawable/"+listNameCharacter.get(i-1);
					    int imageResource = getResources().getIdentifier(uri, null, getPackageName());
					    Drawable res = getResources().getDrawable(imageResource);
					    iv[i].setImageDrawable(res);	    
					    params=new RelativeLayout.LayoutParams(sizeOfImage,sizeOfImage);		        			        	
					    params.leftMargin=between+leftMargin;		        		    	  
					    params.topMargin=(height*66/100);     
					    rl.addView(iv[i],params);	
					    between=between+distanceBetweenImages;
				   }
				   
			   }
			
		}else{		
			
				 // The old views are set to GONE but stay children of the layout, so they pile up
				 // over the rounds.
				 for(int i=1;i<=oldSizeInput;i++){
					 iv[i].setVisibility(View.GONE);
				 }
		         checkLoadImageBlank=0;
	             createImageViewBlank();
		 	 }

	}
		
	/**
	 * Splits nameOfImage into one-character strings; each string is later used as a drawable name.
	 * It writes the shared field i as its loop counter.
	 */
	private void getListCharacter()
	{
		
		listNameCharacter=new ArrayList<String>();
		listNameCharacter.clear();
		
		for(i=0;i<nameOfImage.length();i++)
		{
		  listNameCharacter.add(nameOfImage.substring(i, i+1));
		}
	}
		
	/**
	 * Returns the name part of a resource id, which is the word being spelled and the source of
	 * letter names.
	 */
	private String getNameFromID(int id)
	{
		return getResources().getResourceEntryName(id);
 	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.writing_missing_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles the 14 letter buttons and the back and next buttons. Every path plays a sound asset
	 * and defers the real work with a Handler, so that the scale animation and the sound run
	 * first.
	 */
	@Override
	public void onClick(View v) {

		final Handler handler = new Handler();
		v.startAnimation(scalButtonAnimation);	

		
		// Maps the tapped view to its button through buttonID. At most one index matches, because
		// the ids are distinct.
		for(int j=0;j<=13;j++)
		{
			if(v.getId()==buttonID[j])
			{
				String checkLetter;

				checkLetter = (String) btn[j+1].getTag(); 
			


				// Correct answers load true_music.mp3 and wrong ones false_music.wav into a new
				// player that releases itself on completion.
				if (checkLetter.equals(missingLetter)){
					try {
						afd = getAssets().openFd("true_music.mp3");

						truemusic = new MediaPlayer();

						truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
						truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						afd.close();
						truemusic.setOnCompletionListener(MediaPlayer::release);
						truemusic.prepare();
						truemusic.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
					}
					numberCorrect++;
				}else {
					    try {
							afd = getAssets().openFd("false_music.wav");

							truemusic = new MediaPlayer();

							truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
							truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
							afd.close();
							truemusic.setOnCompletionListener(MediaPlayer::release);
							truemusic.prepare();
							truemusic.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();
								}
							});

						} catch (IOException e) {
							e.printStackTrace();
						}
				}
				    // The round counts whether the answer was right or wrong. The next round
				    // starts after 2 seconds.
				    numberQuestion++;
					handler.postDelayed(new Runnable() {
						public void run() {
							playgame();
						}
					}, 2000);

				// Letter and next buttons stay disabled until playgame() turns them back on, so
				// one round cannot be answered or skipped twice.
				for(int i=1;i<=14;i++)
				{
					 btn[i].setClickable(false);
				}
				btnNext.setClickable(false);
				
				
			}
			
		}

		
		// Leaves the activity one second after the click sound.
		if(v.getId()==R.id.btnBack)	{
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
				public void run() {
					Writing_missingGame.this.finish();
				}
			}, 1000);

			btnBack.setClickable(false);
			btnNext.setClickable(false);
		}
		
		// Skips the round: it counts toward the ten but adds nothing to numberCorrect. The
		// increment happens inside the delayed runnable, just before playgame().
		if(v.getId()==R.id.btnNext)
		{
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
				public void run() {
					numberQuestion++;
					playgame();
				}
			}, 1000);

			btnBack.setClickable(false);
			btnNext.setClickable(false);
			
			for(int i=1;i<=14;i++)
			{
				 btn[i].setClickable(false);
			}
		}
		
	}

}
