/*
 * Drives Writing_followGame, a word chain. txtWord1 shows a word from the english_database.txt
 * asset, and txtWord2 starts with that word's last letter. Letter buttons append to txtWord2, and
 * refresh resets it to the letter. Submitting a listed word other than the shown one scores and
 * draws the next word, and anything else ends the game in a dialog. A word already used does not
 * score again.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WordChainTest extends ScreenTestBase {

    private static String text(Writing_followGame game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Each letter button is found by the id name "btn" plus the letter.
     */
    private static void type(Writing_followGame game, String letters) {
        for (char letter : letters.toCharArray()) {
            game.findViewById(game.getResources().getIdentifier("btn" + letter, "id", game.getPackageName()))
                    .performClick();
        }
    }

    /** Draws words as the game does until the given one is shown. */
    private static void show(Writing_followGame game, String word) {
        // Calls playgame up to 10000 times to redraw randomly until the wanted word shows; the
        // assert fails if it never appears.
        for (int i = 0; i < 10000 && !word.equals(text(game, R.id.txtWord1)); i++) {
            game.playgame();
        }
        assertEquals(word, text(game, R.id.txtWord1));
    }

    @Test
    public void aListedWordFromTheLastLetterScoresAndAnyOtherEndsTheGame() throws IOException {
        // One word per line of the asset.
        List<String> words = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("english_database.txt")))
                .lines().collect(Collectors.toList());
        Writing_followGame game = start(Writing_followGame.class);
        String shown = text(game, R.id.txtWord1);
        assertTrue(words.contains(shown));
        // A shown word ending in x is swapped for apple, so the answer below is looked up from the
        // letter e.
        if (shown.endsWith("x")) {
            show(game, "apple");
            shown = "apple";
        }
        String last = shown.substring(shown.length() - 1);
        assertEquals(last, text(game, R.id.txtWord2));
        String shownWord = shown;
        // The first listed word that starts with the letter and differs from the shown word; get
        // throws if there is none.
        String answer = words.stream().filter(w -> w.startsWith(last) && !w.equals(shownWord)).findFirst().get();

        // The typed letters must be dropped by refresh, leaving only the starting letter.
        type(game, "zz");
        tap(game.findViewById(R.id.btnRefresh), 1000);
        assertEquals(last, text(game, R.id.txtWord2));
        // The first letter is already present, so only the rest of the answer is typed.
        type(game, answer.substring(1));
        assertEquals(answer, text(game, R.id.txtWord2));
        game.findViewById(R.id.btnSubmit).performClick();
        // A right answer must raise the score and draw a new word whose last letter again starts
        // txtWord2.
        assertEquals("Score: 1", text(game, R.id.txtPoint));
        String next = text(game, R.id.txtWord1);
        assertEquals(next.substring(next.length() - 1), text(game, R.id.txtWord2));

        // The test expects the letter followed by qq to be rejected and end the game.
        type(game, "qq");
        tap(game.findViewById(R.id.btnSubmit), 1000);
        assertEquals("Game over!", dialogText(R.id.showText));
        assertEquals("You got 1 right!", dialogText(R.id.showScore));
        // The dialog's second back opens the writing menu, then the game's home opens MainActivity
        // and finishes the screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnBack2), 1000);
        assertEquals(WrittingGame.class.getName(), startedScreen(game));
        tap(game.findViewById(R.id.btnHome), 1000);
        assertEquals(MainActivity.class.getName(), startedScreen(game));
        assertTrue(game.isFinishing());
        Writing_followGame other = start(Writing_followGame.class);
        tap(other.findViewById(R.id.btnBack), 1000);
        assertTrue(other.isFinishing());
    }

    @Test
    public void theShownWordNeverScoresAndAUsedWordDoesNotScoreTwice() {
        Writing_followGame game = start(Writing_followGame.class);
        // Sets the answer field straight to the shown word; although it is listed, it must not
        // score.
        game.answer = text(game, R.id.txtWord1);
        tap(game.findViewById(R.id.btnSubmit), 1000);
        assertEquals("You got 0 right!", dialogText(R.id.showScore));

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRefresh), 1000);
        show(game, "apple");
        // apple ends in e, so this types egg, which scores once.
        type(game, "gg");
        game.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Score: 1", text(game, R.id.txtPoint));
        show(game, "orange");
        // orange also ends in e, so egg is typed again; as a used word it must not score and
        // instead ends the game at 1.
        type(game, "gg");
        tap(game.findViewById(R.id.btnSubmit), 1000);
        assertEquals("Score: 1", text(game, R.id.txtPoint));
        assertEquals("You got 1 right!", dialogText(R.id.showScore));
    }
}
