/*
 * Starts the app from the package's launch intent and checks that it resolves to MainActivity and
 * that its settings menu behaves. For each of the three buttons it then checks the click-to-menu
 * cycle: nothing starts right after the tap, and all three buttons are locked. After 1000 ms the
 * mapped game menu has started, and a pause and resume unlocks the buttons again.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void launcherOpensEachGameMenuAfterTheDelayAndUnlocksOnReturn() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.capstone.english4kids");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = controller.get();
        MenuScreensTest.assertSettingsMenu(main);

        int[] buttons = {R.id.btnListening, R.id.btnVocabulary, R.id.btnWriting};
        Class<?>[] menus = {ListeningGame.class, VocabularyGame.class, WrittingGame.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // The start is posted with a delay, so no intent exists yet right after the click.
            assertNull(startedScreen(main));
            for (int button : buttons) {
                assertFalse(main.findViewById(button).isClickable());
            }
            idle(1000);
            assertEquals(menus[i].getName(), startedScreen(main));
            // Pausing and resuming calls onResume, the only place the buttons are turned clickable
            // again; without it the next loop's lock check would pass vacuously.
            controller.pause().resume();
            for (int button : buttons) {
                assertTrue(main.findViewById(button).isClickable());
            }
        }
    }
}
