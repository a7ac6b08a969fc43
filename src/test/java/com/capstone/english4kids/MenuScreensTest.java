/*
 * Checks each menu screen (listening, learn, multichoice and writing): its settings menu, and that
 * each button starts the expected screen after its 1000 ms delay. assertSettingsMenu is shared
 * with MainActivityTest. assertOpens starts a fresh activity per button, so the started-screen
 * check sees only that button's intent. TOPIC_BUTTONS is indexed in step with the topic and quiz
 * class arrays.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.widget.PopupMenu;
import org.junit.Test;

public class MenuScreensTest extends ScreenTestBase {

    /**
     * Order is letter, number, color, food, fruit, animal, matching the arrays in both topic
     * tests.
     */
    private static final int[] TOPIC_BUTTONS = {R.id.btnLearnLetter, R.id.btnLearnNumber, R.id.btnLearnColor,
            R.id.btnLearnFood, R.id.btnLearnFruit, R.id.btnLearnAnimal};

    static void assertSettingsMenu(Activity screen) {
        // A PopupMenu supplies a real Menu to inflate into without needing an action bar.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        assertTrue(screen.onCreateOptionsMenu(menu));
        // The inflated menu resource must hold exactly one item, the settings entry.
        assertEquals(1, menu.size());
        assertEquals(R.id.action_settings, menu.getItem(0).getItemId());
        // Selecting settings must return true, meaning the screen consumes it.
        assertTrue(screen.onOptionsItemSelected(menu.getItem(0)));
    }

    private static void assertOpens(Class<? extends Activity> menu, int button, Class<?> target) {
        // A new screen per call keeps intents started by earlier buttons out of startedScreen.
        Activity screen = start(menu);
        assertSettingsMenu(screen);
        tap(screen.findViewById(button), 1000);
        assertEquals(target.getName(), startedScreen(screen));
    }

    @Test
    public void listeningMenuOpensLearnMultichoiceAndHome() {
        assertOpens(ListeningGame.class, R.id.btnLeanNewWord, Listen_LearnGame.class);
        assertOpens(ListeningGame.class, R.id.btnMultichoice, Listen_MultichoiceGame.class);
        assertOpens(ListeningGame.class, R.id.btnHome, MainActivity.class);
    }

    @Test
    public void learnMenuOpensEachTopicAndHomeAndBackCloses() {
        Class<?>[] topics = {Listen_LearnGame_Letter.class, Listen_LearnGame_Number.class, Listen_LearnGame_Color.class,
                Listen_LearnGame_Food.class, Listen_LearnGame_Fruit.class, Listen_LearnGame_Animal.class};
        for (int i = 0; i < topics.length; i++) {
            assertOpens(Listen_LearnGame.class, TOPIC_BUTTONS[i], topics[i]);
        }
        assertOpens(Listen_LearnGame.class, R.id.btnHome, MainActivity.class);
        // Unlike the multichoice menu, whose back opens ListeningGame, the learn menu's back must
        // finish the screen.
        Activity menu = start(Listen_LearnGame.class);
        tap(menu.findViewById(R.id.btnBack), 1000);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void multichoiceMenuOpensEachQuizHomeAndBackToListening() {
        Class<?>[] quizzes = {Listen_Multichoice_Letter.class, Listen_Multichoice_Number.class,
                Listen_Multichoice_Color.class, Listen_Multichoice_Food.class, Listen_Multichoice_Fruit.class,
                Listen_Multichoice_Animal.class};
        for (int i = 0; i < quizzes.length; i++) {
            assertOpens(Listen_MultichoiceGame.class, TOPIC_BUTTONS[i], quizzes[i]);
        }
        assertOpens(Listen_MultichoiceGame.class, R.id.btnHome, MainActivity.class);
        assertOpens(Listen_MultichoiceGame.class, R.id.btnBack, ListeningGame.class);
    }

    @Test
    public void writingMenuOpensTheThreeGamesAndHome() {
        assertOpens(WrittingGame.class, R.id.btnQueueGame, Writing_followGame.class);
        assertOpens(WrittingGame.class, R.id.btnArrangeGame, Writing_orderGame.class);
        assertOpens(WrittingGame.class, R.id.btnMissingGame, Writing_missingGame.class);
        assertOpens(WrittingGame.class, R.id.btnHome, MainActivity.class);
    }
}
