/*
 * A menu screen with six topic buttons and two navigation buttons. A tap on any of them scales the
 * button, plays a short sound from the app's assets and, one second later, starts another
 * activity. onCreate finds the eight buttons, registers this activity as their shared click
 * listener and loads one scale animation that every tap reuses. onClick switches on the view id
 * and then makes all eight buttons unclickable until the launched activity is left. onResume makes
 * them clickable again, so the button fields carry the only state shared between these methods.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import java.io.IOException;

/**
 * The activity is its own View.OnClickListener, so a single onClick serves every button and tells
 * them apart by view id.
 */
public class Listen_MultichoiceGame extends Activity implements View.OnClickListener{
    /**
     * Assigned once in onCreate and read by onClick and onResume. onResume dereferences all eight
     * without a null check, which works because the Android lifecycle always runs onCreate first.
     */
    private ImageButton btnLearnLetter, btnLearnNumber, btnLearnColor, btnLearnFood, btnLearnFruit, btnLearnAnimal, btnHome, btnBack;
    /**
     * Built in onCreate and passed to startAnimation on whichever button is tapped, so one
     * Animation instance is shared by all eight buttons.
     */
    Animation scalButtonAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they return null
        // and the first setOnClickListener call throws a NullPointerException.
        setContentView(R.layout.activity_listen__multichoice_game);

        btnLearnLetter = (ImageButton) findViewById(R.id.btnLearnLetter);
        btnLearnNumber = (ImageButton) findViewById(R.id.btnLearnNumber);
        btnLearnColor = (ImageButton) findViewById(R.id.btnLearnColor);
        btnLearnFood = (ImageButton) findViewById(R.id.btnLearnFood);
        btnLearnFruit = (ImageButton) findViewById(R.id.btnLearnFruit);
        btnLearnAnimal = (ImageButton) findViewById(R.id.btnLearnAnimal);
        btnHome = (ImageButton) findViewById(R.id.btnHome);
        btnBack = (ImageButton) findViewById(R.id.btnBack);

        // Every button routes to the same onClick below, so adding a button means registering it
        // here and adding a case for its id there.
        btnLearnLetter.setOnClickListener(this);
        btnLearnNumber.setOnClickListener(this);
        btnLearnColor.setOnClickListener(this);
        btnLearnFood.setOnClickListener(this);
        btnLearnFruit.setOnClickListener(this);
        btnLearnAnimal.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // Every button starts clickable, which is the same state onResume restores after onClick
        // has turned all of them off.
        btnLearnLetter.setClickable(true);
        btnLearnNumber.setClickable(true);
        btnLearnColor.setClickable(true);
        btnLearnFood.setClickable(true);
        btnLearnFruit.setClickable(true);
        btnLearnAnimal.setClickable(true);
        btnHome.setClickable(true);
        btnBack.setClickable(true);

        // The animation is loaded once here rather than on each tap, and onClick relies on this
        // field being set before any click can arrive.
        scalButtonAnimation = AnimationUtils.loadAnimation(Listen_MultichoiceGame.this,R.anim.scale);

    }

    /**
     * Returning true makes the inflated menu show. The menu resource is shared by name with a
     * listening-game screen rather than being specific to this one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.listen__learn_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed by returning true and nothing else is done for it. Any
        // other item id falls back to the Activity default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The no-argument Handler binds to the looper of the current thread. onClick runs on the
        // main thread, so each delayed Runnable below also runs there, where calling startActivity
        // is allowed.
        final Handler handler = new Handler();
        // The scale animation starts before the sound and the switch, so the tapped button
        // responds visually even if the sound fails to load.
        v.startAnimation(scalButtonAnimation);

        // Each case repeats the same three steps: play next_music.wav, post a one-second delayed
        // launch of a target activity, and make all eight buttons unclickable. Only the target
        // class differs between cases.
        switch (v.getId()){
            case R.id.btnLearnLetter:
                // play sound
                try
                {
                    // openFd throws a FileNotFoundException, which is an IOException, if the asset
                    // is missing or stored compressed. That lands in the catch below, and the
                    // delayed navigation after the try still runs, so navigation works without
                    // sound.
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    // An asset is a slice of the APK file, so the player is given the start offset
                    // and length of that slice. Passing only the descriptor would make it play
                    // from the beginning of the whole package.
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // setDataSource has already taken what it needs from the descriptor, so it is
                    // closed here instead of being kept open for the player's lifetime.
                    afd.close();
                    // The player is a local variable that no field keeps, so this completion
                    // listener is the only place it gets released once the sound finishes.
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    // prepare is synchronous and blocks the main thread until the local asset is
                    // ready. start must come after it, or the player is in the wrong state to
                    // play.
                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Letter.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                // This runs right after postDelayed and before the Runnable can fire, so all eight
                // buttons are dead during the one-second wait. Without it, two quick taps would
                // start two sounds and open two activities one after the other.
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Same sound, delay and lockout as the letter case, but the delayed launch opens
            // Listen_Multichoice_Number.
            case R.id.btnLearnNumber:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Number.class);
                        startActivity(checkActivity);
                    }
                }, 1000);

                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Same sequence as above, with Listen_Multichoice_Color as the target activity.
            case R.id.btnLearnColor:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Color.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Same sequence as above, with Listen_Multichoice_Animal as the target activity.
            case R.id.btnLearnAnimal:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Animal.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Same sequence as above, with Listen_Multichoice_Food as the target activity.
            case R.id.btnLearnFood:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Food.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Same sequence as above, with Listen_Multichoice_Fruit as the target activity.
            case R.id.btnLearnFruit:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, Listen_Multichoice_Fruit.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Home starts MainActivity with a new Intent and does not call finish, so this screen
            // stays on the back stack underneath it.
            case R.id.btnHome:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A plain Intent with no flags, so launching MainActivity from here adds a
                        // new instance on top of the back stack rather than returning to an
                        // existing one.
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, MainActivity.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;

            // Back starts ListeningGame as a new activity after the same sound and delay, rather
            // than finishing this one, so it stays on the stack as well.
            case R.id.btnBack:
                // play sound
                try
                {
                    AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    truemusic.setOnCompletionListener(MediaPlayer::release);

                    truemusic.prepare();
                    truemusic.start();
                }
                catch (IOException e){
                    e.printStackTrace();
                }

                // Delay for sound to play and set the intent
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent checkActivity = new Intent(Listen_MultichoiceGame.this, ListeningGame.class);
                        startActivity(checkActivity);
                    }
                }, 1000);
                btnLearnLetter.setClickable(false);
                btnLearnNumber.setClickable(false);
                btnLearnColor.setClickable(false);
                btnLearnFood.setClickable(false);
                btnLearnFruit.setClickable(false);
                btnLearnAnimal.setClickable(false);
                btnHome.setClickable(false);
                btnBack.setClickable(false);
                break;
        }

    }
    /**
     * This runs both after onCreate and whenever the user returns from a screen opened by onClick.
     * In the return case it undoes the lockout onClick applied; without it, every button here
     * would stay unclickable after coming back.
     */
    @Override
    protected void onResume() {
        btnLearnLetter.setClickable(true);
        btnLearnNumber.setClickable(true);
        btnLearnColor.setClickable(true);
        btnLearnFood.setClickable(true);
        btnLearnFruit.setClickable(true);
        btnLearnAnimal.setClickable(true);
        btnHome.setClickable(true);
        btnBack.setClickable(true);
        super.onResume();
    }
}
