/*
 * Runs a ten-question listening quiz in which a spoken word is played and the child taps the
 * matching picture out of four. onCreate binds the views and calls loadQuestion, which picks a
 * question, fills the four images and plays its sound. Each answer tap plays a correct or wrong
 * sound, updates the score and calls loadQuestion again after two seconds. After the tenth answer,
 * loadQuestion opens a score dialog whose buttons replay the quiz, go home or go back. All
 * counters live in fields shared by these methods and change only on the UI thread.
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

public class Listen_Multichoice_Animal extends Activity implements View.OnClickListener {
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
    /**
     * Question indices already asked in the current cycle; passed to Constants.randomQuestion so
     * it can avoid repeats, and emptied by loadQuestion once it holds as many entries as
     * Constants.QUESTION.
     */
    private ArrayList<Integer> answered = new ArrayList<Integer>();
    /**
     * Index into Constants.QUESTION of the question now shown; -1 until the first loadQuestion,
     * which runs during onCreate, so btnSpeak never sees -1.
     */
    private int indexQuestion = -1;
    private int[] answers = null;
    /**
     * Position 0 to 3 of the right picture among answer1 to answer4, copied from answers[4];
     * onClick compares the tapped view's position against it.
     */
    private int correctIndex = -1;
    private MediaPlayer media = null;
    private PlaySound playSound;
    /**
     * Questions shown so far in this round; loadQuestion shows a new question while it is below 10
     * and the score dialog once it reaches 10.
     */
    private int numberQuestion = 0;
    /**
     * Answers counted right in this round, read by MyDialog and reset only by the dialog's refresh
     * button.
     */
    private int numberCorrect = 0;
    Animation scalButtonAnimation;
    /**
     * Shared by the three dialog listeners, each of which reopens and closes it on every click.
     */
    AssetFileDescriptor afd;

    private SwipeDetector swipeDetector;
    /**
     * runOnUiThread inside loadQuestion runs at once when called from here on the UI thread, so
     * the first question is set before any click can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen__multichoice);

        tf = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");


        findView();
        loadQuestion();
    }

    /**
     * Also builds the PlaySound helper that every other sound call goes through, so it must run
     * before loadQuestion.
     */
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

        media = MediaPlayer.create(Listen_Multichoice_Animal.this, Constants.QUESTION[0]);
        playSound = new PlaySound(media);

        scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
    }

    /**
     * Work is posted through runOnUiThread because the Handler callbacks in onClick and MyDialog
     * call this method too; all of them end up on the UI thread either way.
     */
    private void loadQuestion() {
        runOnUiThread(new Runnable() {
            public void run() {
                // A screen closed while this was pending shows no more questions or dialogs.
                if (isFinishing()) return;
                answer1.setClickable(true);
                answer2.setClickable(true);
                answer3.setClickable(true);
                answer4.setClickable(true);
                btnBack.setClickable(true);

                // With ten questions per round, the tenth answer leaves numberQuestion at 10, so
                // the next call falls through to the score dialog.
                if(numberQuestion < 10) {
                    indexQuestion = Constants.randomQuestion(answered);
                    answered.add(indexQuestion);
                    // Starts a new cycle once every question has been used; for example, with 8
                    // entries in QUESTION, the 8th pick empties the list so the 9th can be any of
                    // them.
                    if (answered.size() == Constants.QUESTION.length) {
                        answered.clear();
                    }

                    // The rest of this block reads answers[0] to answers[3] as indices into
                    // Constants.IMAGES and answers[4] as the right position, so the array needs at
                    // least five entries.
                    answers = Constants.randomAnswer(indexQuestion);

                    answer1.setImageResource(Constants.IMAGES[answers[0]]);
                    answer2.setImageResource(Constants.IMAGES[answers[1]]);
                    answer3.setImageResource(Constants.IMAGES[answers[2]]);
                    answer4.setImageResource(Constants.IMAGES[answers[3]]);

                    correctIndex = answers[4];

                    playSound.playSound(Listen_Multichoice_Animal.this, Constants.QUESTION[indexQuestion]);

                    // Counted only after the question is displayed, so the value equals the number
                    // of questions shown in this round.
                    numberQuestion++;
                }else {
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
     * Builds a new score dialog on each call; its three buttons each play a click sound, lock all
     * three buttons, and act after a one second delay.
     */
    private void MyDialog() {
        //custom dialog
        final Dialog dialog = new Dialog(Listen_Multichoice_Animal.this, R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.activity_custom_dialog1);

        tv = (TextView)dialog.findViewById(R.id.showText);
        tv2 = (TextView)dialog.findViewById(R.id.showScore);

        tv.setTypeface(tf);
        tv2.setTypeface(tf);

        tv.setText(getString(R.string.showText));

        // Only six or more right answers show the numeric score; for example, 6 shows the score
        // text with "6/10", while 5 shows the bad-score message.
        if(numberCorrect > 5){
            tv2.setText(getString(R.string.showScore1)+ " " + numberCorrect + "/10 " + getString(R.string.showScore2));
        }
        else{
            tv2.setText(getString(R.string.showBadScore));
        }

        // Replays the quiz: the delayed task zeroes both counters before loadQuestion, so the new
        // round starts at question one with no score.
        dialog.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final Handler handler = new Handler();
                v.startAnimation(scalButtonAnimation);
                try {
                    afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic = new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    // The player keeps its own reference to the data after setDataSource, so the
                    // asset descriptor can be closed before prepare.
                    afd.close();
                    // Frees each one-off player once the clip ends, since a new player is made on
                    // every click.
                    truemusic.setOnCompletionListener(MediaPlayer::release);
                    truemusic.prepare();
                    truemusic.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If the sound fails to load, the exception is only printed, and the delayed
                // action still runs.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        numberQuestion = 0;
                        numberCorrect = 0;
                        loadQuestion();
                        dialog.dismiss();
                    }
                }, 1000);

                // Locking all three buttons stops a second tap from scheduling another action
                // during the one second delay.
                ImageButton btnRefresh = (ImageButton)dialog.findViewById(R.id.btnRefresh);
                btnRefresh.setClickable(false);
                ImageButton btnHome = (ImageButton)dialog.findViewById(R.id.btnHome);
                btnHome.setClickable(false);
                ImageButton btnBack2 = (ImageButton)dialog.findViewById(R.id.btnBack2);
                btnBack2.setClickable(false);
            }
        });

        // Opens MainActivity after the delay; this activity is not finished here.
        dialog.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener(){
            public void onClick(final View v){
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
                    public void run() {
                        startActivity(new Intent(Listen_Multichoice_Animal.this, MainActivity.class));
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

        // Opens Listen_MultichoiceGame after the delay, the same way the home button opens
        // MainActivity.
        dialog.findViewById(R.id.btnBack2).setOnClickListener(new View.OnClickListener(){
            public void onClick(final View v){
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
                    public void run() {
                        startActivity(new Intent(Listen_Multichoice_Animal.this, Listen_MultichoiceGame.class));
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

    /**
     * Adds the listen__multichoice menu to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.listen__multichoice, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the four answer pictures, the replay button and the back button; the Handler made
     * here is tied to the UI thread, so its delayed tasks run there.
     */
    @Override
    public void onClick(View v) {
        final Handler handler = new Handler();
        v.startAnimation(scalButtonAnimation);
        switch (v.getId()) {
            // Replays the current question's sound without changing the score or the question.
            case R.id.btnSpeak:
                playSound.playSound(this, Constants.QUESTION[indexQuestion]);
                break;

            case R.id.iv1:
                // A tap counts only when this picture's position matches correctIndex; the other
                // three answer cases repeat this with positions 1, 2 and 3.
                if(correctIndex == 0){
                    playSound.playSound(this, Constants.CORRECT);
                    numberCorrect++;
                }else {
                    playSound.playSound(this, Constants.WRONG);
                }
                // The two second delay lets the correct or wrong sound play before loadQuestion
                // swaps the pictures and plays the next question.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        loadQuestion();
                    }
                }, 2000);

                // Locking the pictures and back button until loadQuestion turns them on again
                // stops a second tap from scoring twice or scheduling another question.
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
                }else {
                    playSound.playSound(this, Constants.WRONG);
                }
                handler.postDelayed(new Runnable() {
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
                }else {
                    playSound.playSound(this, Constants.WRONG);
                }
                handler.postDelayed(new Runnable() {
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
                }else {
                    playSound.playSound(this, Constants.WRONG);
                }
                handler.postDelayed(new Runnable() {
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

            // Leaves the quiz: plays the click sound with a short-lived player, then finishes the
            // activity one second later, with all buttons locked in between.
            case R.id.btnBack:
                try {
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
                handler.postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 1000);
                btnBack.setClickable(false);
                answer1.setClickable(false);
                answer2.setClickable(false);
                answer3.setClickable(false);
                answer4.setClickable(false);
                break;

            default:

                break;
        }
    }

    /**
     * Stops the question sound whenever the screen leaves the foreground, so it does not keep
     * playing over another screen.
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
     * The null check covers a call made before findView has built playSound.
     */
    private void stopSound() {
        if(playSound!=null){
            playSound.stopSound();
        }
    }
}
