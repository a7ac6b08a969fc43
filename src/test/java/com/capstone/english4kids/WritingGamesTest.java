/*
 * Plays the two writing games through their views and checks their layouts and score dialogs. The
 * current word is read from the name of the picture's image. Letter tiles are found by their tag
 * or image and clicked, and the letter slots the game adds to its root layout are then read back.
 * spell and answerMissing each answer one question and wait long enough for the next one to load.
 * The tests call them in loops, with ten right answers giving a full score and nine wrong answers
 * plus a skip giving none.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Spell the picture (Writing_orderGame) and the missing letter (Writing_missingGame). */
public class WritingGamesTest extends ScreenTestBase {

    /**
     * The fourteen tile buttons, in scan order; tile() returns the first match in this order.
     */
    private static final int[] TILES = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14};

    private static String picture(Activity game) {
        return nameOf(shownImage(game.findViewById(R.id.ivAnimal)));
    }

    /** The letter slots that the game added to its layout for the word shown now. */
    private static List<String> slots(Activity game) {
        ViewGroup root = game.findViewById(R.id.my_relative);
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Slots are the only ImageViews without an id, and only visible ones count, so the
            // list length can be compared with the current word's length.
            boolean slot = child instanceof ImageView && child.getId() == View.NO_ID;
            if (slot && child.getVisibility() == View.VISIBLE) {
                slots.add(nameOf(shownImage((ImageView) child)));
            }
        }
        return slots;
    }

    /** The tile showing the letter, or with right false, one that does not (missing-letter tags). */
    private static ImageButton tile(Activity game, String letter, boolean right) {
        for (int id : TILES) {
            ImageButton tile = game.findViewById(id);
            // A tag, when set, is used in place of the image name. With right false, the first
            // tile whose letter differs is returned; null comes back when no tile fits.
            String shown = tile.getTag() != null ? (String) tile.getTag() : nameOf(shownImage(tile));
            if (shown.equals(letter) == right) {
                return tile;
            }
        }
        return null;
    }

    private static void spell(Activity game, boolean inOrder) {
        String word = picture(game);
        assertEquals(word.length(), slots(game).size());
        // A wrong answer clicks the letters reversed, e.g. "cat" is clicked as t, a, c.
        String order = inOrder ? word : new StringBuilder(word).reverse().toString();
        for (char letter : order.toCharArray()) {
            // For repeated letters this works because a clicked tile turns to blank_image, as the
            // first test checks, so the next search finds another tile.
            tile(game, String.valueOf(letter), true).performClick();
        }
        // Gives the game time to judge the word and show the next picture.
        idle(2000);
    }

    @Test
    public void spellingTenPicturesFillsTheSlotsInOrderAndScores() {
        Activity game = start(Writing_orderGame.class);
        String word = picture(game);
        for (String slot : slots(game)) {
            assertEquals("blank_image", slot);
        }
        ImageButton first = tile(game, word.substring(0, 1), true);
        first.performClick();
        assertEquals(word.substring(0, 1), slots(game).get(0));
        assertEquals("blank_image", nameOf(shownImage(first)));
        // Refresh empties the slot and puts the letter back on its tile.
        tap(game.findViewById(R.id.btnRefresh), 300);
        assertEquals("blank_image", slots(game).get(0));
        assertEquals(word.substring(0, 1), nameOf(shownImage(first)));

        for (int q = 0; q < 10; q++) {
            spell(game, true);
        }
        // The score dialog is read only after the tenth word.
        assertEquals("You got 10/10 right!", dialogText(R.id.showScore));
    }

    @Test
    public void tilesInTheWrongOrderAndSkippedWordsScoreNothing() {
        Activity game = start(Writing_orderGame.class);
        for (int q = 0; q < 9; q++) {
            spell(game, false);
        }
        // The tenth question is skipped with Next instead of answered.
        tap(game.findViewById(R.id.btnNext), 1000);
        assertEquals("Keep practising and try again!", dialogText(R.id.showScore));
        tap(game.findViewById(R.id.btnBack), 1000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void refreshAfterAFinishedTwelveLetterWordEmptiesEverySlot() {
        Writing_orderGame game = start(Writing_orderGame.class);
        // Calls playgame until the twelve-letter word comes up, so that every slot has been filled
        // before the refresh.
        while (!picture(game).equals("hippopotamus")) {
            game.playgame();
        }
        for (char letter : "hippopotamus".toCharArray()) {
            tile(game, String.valueOf(letter), true).performClick();
        }
        tap(game.findViewById(R.id.btnRefresh), 300);
        tile(game, "h", true).performClick();
        List<String> slots = slots(game);
        assertEquals("h", slots.get(0));
        // After the refresh, only the one "h" is placed, leaving 12 - 1 = 11 blank slots.
        assertEquals(11, slots.stream().filter("blank_image"::equals).count());
    }

    /** Picks the missing letter, or with right false another letter, for the word shown now. */
    private static void answerMissing(Activity game, boolean right) {
        StringBuilder missing = new StringBuilder(picture(game));
        List<String> slots = slots(game);
        assertEquals(missing.length(), slots.size());
        // Exactly one slot may be empty in this game.
        assertEquals(1, slots.stream().filter("blank_image"::equals).count());
        for (String slot : slots) {
            if (!slot.equals("blank_image")) {
                // Each filled letter is removed once from the word, leaving the blank's letter.
                // For example, "cat" with slots c, blank, t leaves "a", and repeated letters are
                // removed one per slot.
                missing.deleteCharAt(missing.indexOf(slot));
            }
        }
        // With right false, this is any tile whose tag is not that letter.
        ImageButton chosen = tile(game, missing.toString(), right);
        assertNotNull(chosen);
        tap(chosen, 2000);
    }

    @Test
    public void theMissingLetterScoresOverTenPictures() {
        Activity game = start(Writing_missingGame.class);
        for (int q = 0; q < 10; q++) {
            answerMissing(game, true);
        }
        assertEquals("You got 10/10 right!", dialogText(R.id.showScore));
        tap(game.findViewById(R.id.btnBack), 1000);
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWrongMissingLetterOrASkipScoresNothing() {
        Activity game = start(Writing_missingGame.class);
        for (int q = 0; q < 9; q++) {
            answerMissing(game, false);
        }
        tap(game.findViewById(R.id.btnNext), 1000);
        assertEquals("Keep practising and try again!", dialogText(R.id.showScore));
    }
}
