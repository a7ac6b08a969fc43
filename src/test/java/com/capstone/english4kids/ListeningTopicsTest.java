/*
 * Drives the six listening learn screens and the six multichoice quizzes, reading the shown
 * drawable and the last played raw sound through ScreenTestBase. Each LEARN row pairs a screen
 * class with its image and sound tables. Each QUIZ row pairs a quiz with its image and question
 * tables, whose matching order lets the index of the question sound find the right picture. The
 * learn test swipes with wrap-around and taps for the sound and toast. The quiz tests play
 * ten-question rounds to the score dialog, follow refresh, home and back, and check that leaving
 * during the answer delay, or backing out of the dialog, stops any further questions.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListeningTopicsTest extends ScreenTestBase {

    /**
     * Column 0 is the screen class (cast back in startTopic), column 1 the image table, column 2
     * the sound table.
     */
    private static final Object[][] LEARN = {
            {Listen_LearnGame_Letter.class, Constants.IMAGE_LETTERS, Constants.SOUNDS_LETTERS},
            {Listen_LearnGame_Number.class, Constants.IMAGE_NUMBERS, Constants.SOUNDS_NUMBERS},
            {Listen_LearnGame_Color.class, Constants.IMAGE_COLORS, Constants.SOUNDS_COLORS},
            {Listen_LearnGame_Food.class, Constants.IMAGE_FOOD, Constants.SOUNDS_FOOD},
            {Listen_LearnGame_Fruit.class, Constants.IMAGE_FRUITS, Constants.SOUNDS_FRUITS},
            {Listen_LearnGame_Animal.class, Constants.IMAGES, Constants.SOUNDS}};

    private static final Object[][] QUIZ = {
            {Listen_Multichoice_Letter.class, Constants.IMAGE_LETTERS, Constants.QUESTION_LETTERS},
            {Listen_Multichoice_Number.class, Constants.IMAGE_NUMBERS, Constants.QUESTION_NUMBERS},
            {Listen_Multichoice_Color.class, Constants.IMAGE_COLORS, Constants.QUESTION_COLORS},
            {Listen_Multichoice_Food.class, Constants.IMAGE_FOOD, Constants.QUESTION_FOOD},
            {Listen_Multichoice_Fruit.class, Constants.IMAGE_FRUITS, Constants.QUESTION_FRUITS},
            {Listen_Multichoice_Animal.class, Constants.IMAGES, Constants.QUESTION}};

    /**
     * The four answer pictures of the quiz layout.
     */
    private static final int[] CHOICES = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4};

    @SuppressWarnings("unchecked")
    private static Activity startTopic(Object[] topic) {
        return start((Class<? extends Activity>) topic[0]);
    }

    @Test
    public void learnScreensSwipeThroughTheirPicturesWrappingAndATapSaysTheItem() {
        List<String> names = new ArrayList<>();
        for (Object[] topic : LEARN) {
            int[] images = (int[]) topic[1];
            int[] sounds = (int[]) topic[2];
            Activity screen = startTopic(topic);
            ImageView picture = screen.findViewById(R.id.ivAnimal);
            assertEquals(images[0], shownImage(picture));
            // From 300 to 50 is a move of -250 px, past the 100 px swipe distance, which the
            // screen must treat as a step forward from image 0 to image 1.
            touch(picture, 300, 50);
            assertEquals(images[1], shownImage(picture));
            // Two backward swipes from image 1 go to image 0 and then wrap to the last image.
            touch(picture, 50, 300);
            touch(picture, 50, 300);
            assertEquals(images[images.length - 1], shownImage(picture));
            // A forward swipe from the last image wraps back to image 0.
            touch(picture, 300, 50);
            assertEquals(images[0], shownImage(picture));

            // A 10 px move is under the swipe distance, so it counts as a click that must play the
            // item's sound and show its name in a toast.
            touch(picture, 100, 110);
            assertEquals(sounds[0], lastSound());
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastContent);
            names.add(toast.getText().toString());

            // The 1000 ms idle covers the delay the screen waits before acting on back.
            tap(screen.findViewById(R.id.btnBack), 1000);
            assertTrue(screen.isFinishing());
        }
        // The first entry of each table, in LEARN order.
        assertEquals(Arrays.asList("A", "One", "Black", "Bread", "Apple", "Ant"), names);
    }

    /** Answers the ten questions of a round, each right or wrong, checking each question's sound. */
    private void playRound(Activity quiz, int[] images, int[] questions, boolean right) {
        // On entry to each pass the last started sound must be the current question, played either
        // when the quiz opens or after the previous answer's delay.
        for (int q = 0; q < 10; q++) {
            int question = lastSound();
            // Image and question tables share an order, so images[item] is the picture that
            // answers this question.
            int item = indexOf(questions, question);
            assertTrue(item >= 0);
            quiz.findViewById(R.id.btnSpeak).performClick();
            assertEquals(question, lastSound());
            View chosen = null;
            for (int choice : CHOICES) {
                ImageView picture = quiz.findViewById(choice);
                // For a right answer this keeps the matching picture; for a wrong one, any other
                // picture (the last one found).
                if ((shownImage(picture) == images[item]) == right) {
                    chosen = picture;
                }
            }
            assertNotNull(chosen);
            chosen.performClick();
            assertEquals(right ? Constants.CORRECT : Constants.WRONG, lastSound());
            // 2000 ms lets the quiz's post-answer delay run out so the next question or the score
            // dialog appears.
            idle(2000);
        }
    }

    @Test
    public void quizzesAskTenQuestionsThenShowTheScoreAndRefreshRestarts() {
        for (Object[] topic : QUIZ) {
            Activity quiz = startTopic(topic);
            playRound(quiz, (int[]) topic[1], (int[]) topic[2], true);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("You got 10/10 right!", dialogText(R.id.showScore));

            // Refresh must close the dialog and start a fresh round that again takes exactly ten
            // answers.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRefresh), 1000);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            playRound(quiz, (int[]) topic[1], (int[]) topic[2], true);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());

            tap(quiz.findViewById(R.id.btnBack), 1000);
            assertTrue(quiz.isFinishing());
        }
    }

    @Test
    public void wrongAnswersPlayWrongAndDoNotCountAndTheDialogLeadsHomeOrBack() {
        for (int i = 0; i < QUIZ.length; i++) {
            Activity quiz = startTopic(QUIZ[i]);
            playRound(quiz, (int[]) QUIZ[i][1], (int[]) QUIZ[i][2], false);
            assertEquals("Keep practising and try again!", dialogText(R.id.showScore));
            // Even rows leave by home and odd rows by the second back button, so both exits are
            // covered across the six quizzes.
            boolean home = i % 2 == 0;
            tap(ShadowDialog.getLatestDialog().findViewById(home ? R.id.btnHome : R.id.btnBack2), 1000);
            assertEquals((home ? MainActivity.class : Listen_MultichoiceGame.class).getName(), startedScreen(quiz));
        }
    }

    @Test
    public void aQuizLeftWithTheBackKeyDuringTheAnswerDelayAsksNothingMore() {
        for (Object[] topic : QUIZ) {
            Activity quiz = startTopic(topic);
            // Any answer, right or wrong, makes its feedback sound the last one played.
            quiz.findViewById(R.id.iv1).performClick();
            int answered = lastSound();
            // Leaving during the answer delay; if the pending next question still ran, its sound
            // would replace the answer sound as last.
            quiz.onBackPressed();
            idle(2000);
            assertEquals(answered, lastSound());
        }
    }

    @Test
    public void aScoreDialogClosedWithTheBackKeyLeavesTheAnswersOff() {
        for (Object[] topic : QUIZ) {
            Activity quiz = startTopic(topic);
            playRound(quiz, (int[]) topic[1], (int[]) topic[2], true);
            Dialog score = ShadowDialog.getLatestDialog();
            // Dismissing the score dialog with the back key; a finger press on an answer picture
            // must then start nothing.
            score.onBackPressed();
            press(quiz.findViewById(R.id.iv1));
            idle(2000);
            // The same dialog object is still the latest, so no new round or dialog was opened.
            assertSame(score, ShadowDialog.getLatestDialog());
        }
    }
}
