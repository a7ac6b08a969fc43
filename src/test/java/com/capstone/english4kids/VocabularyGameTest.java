/*
 * Plays VocabularyGame, where the shown picture's resource entry name must be the text of exactly
 * one of four distinct word buttons. The tests score 10/10, 6/10, and 5/10 with skips, checking
 * the dialog text each time. They also check that a second tap inside the 1000 ms delay after an
 * answer or a skip is ignored.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class VocabularyGameTest extends ScreenTestBase {

    private static final int[] WORDS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    /** The button naming the picture, or another one. */
    private static Button choice(Activity game, boolean right) {
        // The drawable's entry name is the word the right button must show.
        String name = nameOf(shownImage(game.findViewById(R.id.ivAnimal)));
        Set<String> words = new HashSet<>();
        Button chosen = null;
        for (int id : WORDS) {
            Button button = game.findViewById(id);
            words.add(button.getText().toString());
            // Words are distinct, so for right exactly one button matches; for wrong the last
            // non-matching button is kept.
            if (button.getText().toString().equals(name) == right) {
                chosen = button;
            }
        }
        // Four different words, one of them naming the picture.
        assertEquals(4, words.size());
        assertTrue(words.contains(name));
        return chosen;
    }

    private static void answer(Activity game, boolean right) {
        tap(choice(game, right), 1000);
    }

    @Test
    public void tenRightAnswersShowTheFullScore() {
        Activity game = start(VocabularyGame.class);
        for (int q = 0; q < 10; q++) {
            answer(game, true);
        }
        assertEquals("Finished!", dialogText(R.id.showText));
        assertEquals("You got 10/10 right!", dialogText(R.id.showScore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnHome), 1000);
        assertEquals(MainActivity.class.getName(), startedScreen(game));
    }

    @Test
    public void wrongAnswersAndSkipsDoNotCountAndFiveRightIsABadScore() {
        Activity game = start(VocabularyGame.class);
        for (int q = 0; q < 10; q++) {
            // Six right and four wrong must give the plain score text, so 6/10 does not count as a
            // bad score.
            if (q < 6) {
                answer(game, true);
            } else {
                answer(game, false);
            }
        }
        assertEquals("You got 6/10 right!", dialogText(R.id.showScore));

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRefresh), 1000);
        for (int q = 0; q < 10; q++) {
            if (q < 5) {
                answer(game, true);
            } else {
                // Next moves on without scoring, so it counts as an unanswered question.
                tap(game.findViewById(R.id.btnNext), 1000);
            }
        }
        // Five right must give the encouragement text instead of a score.
        assertEquals("Keep practising and try again!", dialogText(R.id.showScore));
        // This screen's back leads to MainActivity.
        tap(game.findViewById(R.id.btnBack), 1000);
        assertEquals(MainActivity.class.getName(), startedScreen(game));
    }

    @Test
    public void anAnswerAndNextInOneDelayCountOnlyTheFirstTap() {
        Activity game = start(VocabularyGame.class);
        // Press uses real touches, so a view the game makes unclickable during its delay ignores
        // the second press.
        press(choice(game, true));
        press(game.findViewById(R.id.btnNext));
        idle(1000);
        // Order reversed: the skip lands first and the right answer inside its delay must be
        // ignored. Totals: question 0 right, question 1 skipped, questions 2 to 9 right, for 9/10.
        press(game.findViewById(R.id.btnNext));
        press(choice(game, true));
        idle(1000);
        for (int q = 2; q < 10; q++) {
            // No dialog may appear before the tenth question is done.
            assertNull(ShadowDialog.getLatestDialog());
            answer(game, true);
        }
        assertEquals("You got 9/10 right!", dialogText(R.id.showScore));
    }
}
