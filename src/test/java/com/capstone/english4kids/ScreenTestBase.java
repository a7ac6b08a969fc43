/*
 * Base for the screen tests: runs each test under Robolectric and records every MediaPlayer the
 * app creates. It offers helpers to start screens, advance main-looper time, click and swipe
 * views, and read the started intent, the shown drawable's resource, dialog text and the last
 * played sound. hostSetUp fills the players list through a create listener, and lastSound and the
 * after-test check read it. JUnit builds a new instance per test, so the list only holds that
 * test's players.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Runs the app's screens in Robolectric and reads what they show and play. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * Kept in creation order; lastSound scans it from the end.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void hostSetUp() {
        // Host set-up: Robolectric's MediaPlayer plays nothing unless media info is registered.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Fires for each player built, whether through MediaPlayer.create or new MediaPlayer as in
        // MainActivity's click sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** A click sound opened from an asset is released once it has played. */
    @After
    public void finishedClickSoundsAreReleased() {
        // Lets pending delays and sounds run out so completion listeners have released their
        // players before the check.
        idle(2000);
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            // Source resource id 0 marks a player fed from a file descriptor, such as the asset
            // click sound, rather than a raw resource.
            if (shadow.getSourceResId() == 0) {
                // A player released on completion is no longer in PLAYBACK_COMPLETED; one still in
                // that state was left unreleased.
                assertNotEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadow.getState());
            }
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running every posted runnable whose delay falls inside
        // the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view and waits out the screen's delay. */
    static void tap(View view, long millis) {
        view.performClick();
        idle(millis);
    }

    static void touch(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Both events are at y = 50, with the up event 100 ms after the down; touch(v, 300, 50)
        // gives deltaX -250, a swipe, and touch(v, 100, 110) gives 10, a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    /** Touches the view as a finger does, so a view made unclickable ignores it. */
    static void press(View view) {
        // A real touch, unlike performClick, which runs the listener even on an unclickable view;
        // the idle runs the click a clickable view posts on release.
        touch(view, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String startedScreen(Activity activity) {
        // Each call removes the intent it returns, so the next call sees only later starts; null
        // when nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The raw resource of the last sound started through MediaPlayer.create. */
    int lastSound() {
        for (int i = players.size() - 1; i >= 0; i--) {
            ShadowMediaPlayer player = shadowOf(players.get(i));
            // Only players built from a raw resource count; asset-backed click sounds are skipped.
            if (player.getSourceResId() != 0) {
                // A player left PREPARED was created but never started, so it does not count as
                // played.
                assertNotEquals(ShadowMediaPlayer.State.PREPARED, player.getState());
                return player.getSourceResId();
            }
        }
        // No resource-backed sound has played yet.
        return 0;
    }

    static int shownImage(ImageView view) {
        // The resource id the shown drawable was loaded from, comparable to the Constants image
        // tables.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String nameOf(int resId) {
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId);
    }

    static String dialogText(int viewId) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(viewId)).getText().toString();
    }

    static int indexOf(int[] table, int value) {
        for (int i = 0; i < table.length; i++) {
            if (table[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
