/*
 * Runs a ten-round picture vocabulary quiz. Each round shows a random drawable from
 * Constants.IMAGE_ALL and offers four button labels, one of which is that drawable's resource
 * entry name. playgame drives the rounds: while fewer than ten questions have been counted it
 * loads a picture and its options, and otherwise it opens the score dialog. onClick grades the
 * chosen label against nameOfImage, plays a sound, locks the buttons and posts playgame after one
 * second, while the next button skips a round the same way without scoring. numberQuestion and
 * numberCorrect are shared by onClick, playgame and the dialog, which sets both back to zero on
 * replay.
 */
package com.capstone.english4kids;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class VocabularyGame extends Activity implements View.OnClickListener {

    /**
     * Player for the last answer sound; the back, next and dialog paths declare local players with
     * the same name that shadow this field.
     */
    MediaPlayer truemusic;
    ImageButton btnBack, btnNext;
    ImageView imageView;
    /**
     * Loop index used by load4Button; onCreate declares its own local i, so that loop does not
     * touch this field.
     */
    int i;
    /**
     * Position j (0 to 3) here belongs to btn[j + 1]; btn[0] is never assigned, so only indices 1
     * to 4 of btn are usable.
     */
    int[] buttonID = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
    Button[] btn = new Button[5];
    /**
     * The four option labels for the current round; entry 0 is the correct answer until the list
     * is shuffled.
     */
    List<String> nameImageButton;
    ImageButton btnRefresh;
    /**
     * Resource entry name of the picture now shown; onClick compares the clicked label against it
     * to grade an answer.
     */
    String nameOfImage;
    AssetFileDescriptor afd;
    Animation scalButtonAnimation;
    /**
     * Index into IMAGE_ALL last drawn, by either loadImageView or load4Button, so it does not
     * always point at the shown picture.
     */
    int randomID;
    private Animation fadeIn;
    /**
     * Rounds answered or skipped so far; playgame opens the score dialog once this reaches 10.
     */
    private int numberQuestion = 0;
    private int numberCorrect = 0;
    int checkDuplicate = 0;
    private Typeface tf, tf2;
    private TextView tv, tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_game);

        tf = Typeface.createFromAsset(getAssets(), "fonts/circle.ttf");
        tf2 = Typeface.createFromAsset(getAssets(), "fonts/vncomic.ttf");

        imageView = (ImageView) findViewById(R.id.ivAnimal);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnNext = (ImageButton) findViewById(R.id.btnNext);

        // Starts at 1 to match btn's 1-based use, reading buttonID at i - 1.
        for (int i = 1; i <= 4; i++) {
            btn[i] = (Button) findViewById(buttonID[i - 1]);
            btn[i].setOnClickListener(this);
        }
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        scalButtonAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
        // Must come after the views, listeners and fadeIn are set up, because the first round uses
        // all of them.
        playgame();
    }

    public void playgame() {
        // Re-enables back and next, which onClick disables while its delayed step is pending.
        btnBack.setClickable(true);
        btnNext.setClickable(true);
        // Counts 0 through 9 give ten rounds; when the tenth answer raises the count to 10, the
        // posted playgame call opens the dialog instead.
        if (numberQuestion < 10) {
            btnNext.setClickable(true);
            // Must run before load4Button, which takes nameOfImage as the correct option.
            loadImageView();
            load4Button();
        } else {
            MyDialog();
        }
    }

    public void load4Button() {
        // A fresh list each round, so earlier labels never count as duplicates.
        nameImageButton = new ArrayList<String>();
        nameImageButton.clear();

        Random r = new Random();

        String nameImage = nameOfImage;
        // The correct name goes in first; the loops below draw each distractor until it differs
        // from every earlier entry.
        nameImageButton.add(nameImage);
        // The first entry is the correct answer; each loop redraws until the name differs from
        // every entry already in the list, so the four options are always distinct.
        // IMAGE_ALL must hold at least four different names or one of these loops never ends.
        while (nameImage.equals(nameImageButton.get(0))) {
            randomID = r.nextInt(Constants.IMAGE_ALL.length);
            nameImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
        }
        nameImageButton.add(nameImage);
        while (nameImage.equals(nameImageButton.get(0)) || nameImage.equals(nameImageButton.get(1))) {
            randomID = r.nextInt(Constants.IMAGE_ALL.length);
            nameImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
        }
        nameImageButton.add(nameImage);
        while (nameImage.equals(nameImageButton.get(0)) || nameImage.equals(nameImageButton.get(1)) || nameImage.equals(nameImageButton.get(2))) {
            randomID = r.nextInt(Constants.IMAGE_ALL.length);
            nameImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
        }
        nameImageButton.add(nameImage);

        // Shuffling puts the correct label on a random one of the four buttons.
        Collections.shuffle(nameImageButton);
        for (i = 1; i <= 4; i++) {
            btn[i].setTypeface(tf);
            // Button i shows list entry i - 1, since the buttons are 1-based and the list is
            // 0-based.
            btn[i].setText(nameImageButton.get(i - 1));
            // Undoes the lock onClick set after the previous answer.
            btn[i].setClickable(true);
        }
    }

    public void loadImageView() {
        Random r = new Random();
        // Draws with replacement, so the same picture can come up in consecutive rounds.
        randomID = r.nextInt(Constants.IMAGE_ALL.length);
        // The fade animation starts before the new image is set, so the new picture fades in.
        imageView.startAnimation(fadeIn);
        imageView.setImageResource(Constants.IMAGE_ALL[randomID]);
        // The entry name is the resource's name without its type or package prefix, and it also
        // serves as the answer text on the buttons.
        nameOfImage = getNameFromID(Constants.IMAGE_ALL[randomID]);
    }

    private String getNameFromID(int id) {
        // Throws Resources.NotFoundException if the id is not a valid resource.
        return getResources().getResourceEntryName(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vocabulary_game, menu);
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
     * Shows the final score over the game screen and offers replay, home, or back.
     */
    private void MyDialog() {

        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
        dialog.setContentView(R.layout.activity_custom_dialog1);

        tv = (TextView) dialog.findViewById(R.id.showText);
        tv2 = (TextView) dialog.findViewById(R.id.showScore);
        tv.setTypeface(tf2);
        tv2.setTypeface(tf2);

        tv.setText(getString(R.string.showText));
        // Only more than five correct shows the score: 6 correct reads "6/10", while 5 correct
        // shows the bad-score text with no number.
        if (numberCorrect > 5) {
            tv2.setText(getString(R.string.showScore1) + " " + numberCorrect + "/10 " + getString(R.string.showScore2));
        } else {
            tv2.setText(getString(R.string.showBadScore));
        }

        // Replay plays a click sound, then after one second zeroes both counters and restarts the
        // rounds.
        dialog.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                v.startAnimation(scalButtonAnimation);
                try {
                    afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic =  new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    // Releases each player when its sound ends, so a new player per tap does not
                    // keep audio resources.
                    truemusic.setOnCompletionListener(MediaPlayer::release);
                    truemusic.prepare();
                    truemusic.start();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both counters must be reset before playgame runs, or it would see
                        // numberQuestion at 10 and open another dialog.
                        numberQuestion = 0;
                        numberCorrect = 0;
                        playgame();
                        dialog.dismiss();
                    }
                }, 1000);

                // All three dialog buttons are disabled so a second tap within the one-second
                // delay cannot post another action.
                ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
                btnRefresh.setClickable(false);
                ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
                btnHome.setClickable(false);
                ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack2);
                btnBack.setClickable(false);

            }
        });

        // Home plays the click sound and, after one second, starts MainActivity and dismisses the
        // dialog.
        dialog.findViewById(R.id.btnHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                v.startAnimation(scalButtonAnimation);
                try {
                    afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic =  new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
                        startActivity(new Intent(VocabularyGame.this, MainActivity.class));
                        dialog.dismiss();
                    }
                }, 1000);

                ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
                btnRefresh.setClickable(false);
                ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
                btnHome.setClickable(false);
                ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack2);
                btnBack.setClickable(false);

            }
        });

        // Same behaviour as home: sound, one-second delay, then MainActivity.
        dialog.findViewById(R.id.btnBack2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                v.startAnimation(scalButtonAnimation);
                try {
                    afd = getAssets().openFd("next_music.wav");
                    MediaPlayer truemusic =  new MediaPlayer();
                    truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
                        startActivity(new Intent(VocabularyGame.this, MainActivity.class));
                        dialog.dismiss();
                    }
                }, 1000);

                ImageButton btnRefresh = (ImageButton) dialog.findViewById(R.id.btnRefresh);
                btnRefresh.setClickable(false);
                ImageButton btnHome = (ImageButton) dialog.findViewById(R.id.btnHome);
                btnHome.setClickable(false);
                ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack2);
                btnBack.setClickable(false);

            }
        });

        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each click creates its own handler on the main thread for the delayed step.
        final Handler handler = new Handler();
        v.startAnimation(scalButtonAnimation);
        // Finds which answer button was tapped; buttonID[j] pairs with btn[j + 1].
        for (int j = 0; j <= 3; j++) {
            if (v.getId() == buttonID[j]) {
                // The tapped label is right only if it matches the entry name of the picture
                // shown.
                if (btn[j + 1].getText().equals(nameOfImage)) {
                    try {
                        AssetFileDescriptor afd = getAssets().openFd("true_music.mp3");
                        truemusic = new MediaPlayer();
                        truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        truemusic.setOnCompletionListener(MediaPlayer::release);

                        truemusic.prepare();
                        truemusic.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });

                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    // Only a matching label adds to the score.
                    numberCorrect++;
                } else {
                    try {
                        AssetFileDescriptor afd = getAssets().openFd("false_music.wav");
                        truemusic = new MediaPlayer();
                        truemusic.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        truemusic.setOnCompletionListener(MediaPlayer::release);

                        truemusic.prepare();
                        truemusic.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.start();
                            }
                        });

                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                }
                // Right and wrong answers both use up a round.
                numberQuestion++;
                // Locks all four answers and next so each round takes one answer; load4Button
                // unlocks them when the next round loads.
                for (int z = 1; z <= 4; z++) {
                    btn[z].setClickable(false);
                }
                btnNext.setClickable(false);
                // The one-second delay lets the answer sound play before the next picture appears.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        playgame();
                    }
                }, 1000);

            }

        }
        // Back plays the click sound and returns to MainActivity after one second.
        if (v.getId() == R.id.btnBack) {
            try {
                AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                MediaPlayer truemusic =  new MediaPlayer();
                truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
                    startActivity(new Intent(VocabularyGame.this, MainActivity.class));
                }
            }, 1000);
            // Disables back and next so repeated taps during the delay do not queue more
            // MainActivity starts.
            btnBack.setClickable(false);
            btnNext.setClickable(false);

        }
        // Next skips the round: it uses up a question but never adds to numberCorrect.
        if (v.getId() == R.id.btnNext) {
            try {
                AssetFileDescriptor afd = getAssets().openFd("next_music.wav");
                MediaPlayer truemusic =  new MediaPlayer();
                truemusic.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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
                    // The count rises inside the delayed step, so it changes only when the next
                    // round loads.
                    numberQuestion++;
                    playgame();
                }
            }, 1000);
            btnBack.setClickable(false);
            btnNext.setClickable(false);
            // Answers are locked too, so the skipped round cannot be graded during the delay.
            for (int z = 1; z <= 4; z++) {
                btn[z].setClickable(false);
            }
        }
    }
}
