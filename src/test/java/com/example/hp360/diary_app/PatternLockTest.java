/*
 * Drives the pattern lock screens through their whole life: creating a pattern with a recovery
 * word, entering it at start-up, recovering with the word, removing the lock, and switching it
 * from the main page and the lock list. The screens share state only through the SharedPreferences
 * file "PREF" (keys password and name) and the file "MyToggle" (key Toggle), so tests seed and
 * read those files directly. draw turns dot indices into one drag across the 3 x 3 grid,
 * answerForgot fills in and confirms the forgot dialog, and assertStarted takes the next started
 * intent from the queue.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.PatternLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    @Before
    public void setUp() {
        // exitNo is static and survives from test to test, so each test starts it at 0.
        MainActivity.exitNo = 0;
    }

    @Test
    public void aNewPatternLocksTheAppUntilItIsDrawn() {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.lockEditText)).setText("rose");
        // The first drag records pattern 0-1-2-5; idling the main looper runs the work it posted
        // before the confirm view is drawn.
        draw(create.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        shadowOf(Looper.getMainLooper()).idle();
        draw(create.findViewById(R.id.confirm_lock), 0, 1, 2, 5);
        assertStarted(create, Main_Diary_Page.class);
        // The stored password is the dot indices joined in order: 0, 1, 2, 5 gives "0125"; the
        // default "0" would show that nothing was stored.
        assertEquals("0125", prefs("PREF").getString("password", "0"));
        // Creating a lock leaves Toggle at 3, the value that the toggle test below reads as
        // switched on.
        assertEquals(3, prefs("MyToggle").getInt("Toggle", 0));

        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moving the main looper six seconds ahead runs any delayed work the splash screen posted
        // before start is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.findViewById(R.id.start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With a password stored, start leads to the pattern entry screen instead of the diary.
        assertEquals(InputPatternActivity.class.getName(), next.getComponent().getClassName());

        InputPatternActivity input = Robolectric.buildActivity(InputPatternActivity.class, next).setup().get();
        // The drag 0-1-2 is "012", not "0125", so only a toast appears and no screen starts.
        draw(input.findViewById(R.id.pattern_lock_view), 0, 1, 2);
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());
        draw(input.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        assertStarted(input, Main_Diary_Page.class);
        // The correct pattern opens the diary and also finishes the entry screen, so going back
        // does not return to the lock.
        assertTrue(input.isFinishing());
    }

    @Test
    public void aPatternIsRefusedWithoutAWordOfFourWithFewDotsOrAWrongConfirm() {
        CreatePatternActivity create = Robolectric.buildActivity(CreatePatternActivity.class).setup().get();
        EditText word = create.findViewById(R.id.lockEditText);
        PatternLockView first = create.findViewById(R.id.pattern_lock_view);
        // With the word empty, the first drag sets the createpatt error on the word field.
        draw(first, 0, 1, 2);
        assertEquals(create.getString(R.string.createpatt), word.getError().toString());
        word.setText("ros");
        draw(first, 0, 1, 2);
        // Three characters are still too few; a word must have at least four.
        assertEquals("minimum four charcter", word.getError().toString());
        word.setText("rose");
        // Even with a valid word, a drag over two dots is refused with a toast.
        draw(first, 0, 1);
        assertEquals("draw min 3 dots", ShadowToast.getTextOfLatestToast());

        draw(first, 0, 1, 2);
        // The confirm drag 0-1-5 differs from the first drag 0-1-2, so nothing is stored and no
        // screen starts.
        draw(create.findViewById(R.id.confirm_lock), 0, 1, 5);
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("PREF").contains("password"));
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    @Test
    public void theWordOpensTheDiaryWhenThePatternIsForgotten() {
        // Seeds the state that creating a lock leaves behind: pattern "0125" with the word "rose".
        prefs("PREF").edit().putString("password", "0125").putString("name", "rose").commit();
        InputPatternActivity input = Robolectric.buildActivity(InputPatternActivity.class).setup().get();

        answerForgot(input, "lily");
        assertEquals("Wrong word", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        // Only the stored word "rose" opens the diary; "lily" above only raised a toast.
        answerForgot(input, "rose");
        assertStarted(input, Main_Diary_Page.class);
    }

    @Test
    public void theRightPatternRemovesTheLock() {
        prefs("PREF").edit().putString("password", "0125").putString("name", "rose").commit();
        prefs("MyToggle").edit().putInt("Toggle", 3).commit();
        // The removal screen starts with a lock in place: password, word and Toggle 3.
        RemovePatternLockActivity remove = Robolectric.buildActivity(RemovePatternLockActivity.class).setup().get();
        draw(remove.findViewById(R.id.pattern_lock_view), 0, 1, 2, 5);
        assertStarted(remove, MainActivity.class);
        assertFalse(prefs("PREF").contains("password"));
        // The default -1 proves that Toggle was written as 0 and not merely left unset.
        assertEquals(0, prefs("MyToggle").getInt("Toggle", -1));
    }

    @Test
    public void theMainPageToggleTurnsTheLockOffAndOn() {
        prefs("PREF").edit().putString("password", "0125").commit();
        prefs("MyToggle").edit().putInt("Toggle", 3).commit();
        // With Toggle 3 and a password, the toggle starts checked, and each click flips Toggle
        // between 3 and 2.
        Main_Diary_Page page = Robolectric.buildActivity(Main_Diary_Page.class).setup().get();
        ToggleButton toggle = page.findViewById(R.id.ToggleButton);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(2, prefs("MyToggle").getInt("Toggle", 0));
        toggle.performClick();
        assertEquals(3, prefs("MyToggle").getInt("Toggle", 0));
    }

    @Test
    public void theLockListOffersToSetAndRemoveTheLock() {
        // Robolectric gives each test fresh preferences, so no lock exists here, and the toggle
        // opens the lock list instead of changing Toggle.
        Main_Diary_Page page = Robolectric.buildActivity(Main_Diary_Page.class).setup().get();
        page.findViewById(R.id.ToggleButton).performClick();
        assertStarted(page, LockListActivity.class);

        All_setting settings = Robolectric.buildActivity(All_setting.class).setup().get();
        settings.findViewById(R.id.setProtection).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LockListActivity.class.getName(), intent.getComponent().getClassName());
        LockListActivity list = Robolectric.buildActivity(LockListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.lockListView);
        // The list has two rows: the first leads to creating a pattern and the second to removing
        // one.
        assertEquals(2, rows.getChildCount());
        // performItemClick takes the row view, its position and its id.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertStarted(list, CreatePatternActivity.class);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertStarted(list, RemovePatternLockActivity.class);
    }

    /** Drags over the given dots (row * 3 + column) as a finger would. */
    private static void draw(PatternLockView view, int... dots) {
        // Every event shares one down time, and each step's event time is i ms later, so the view
        // sees the drag in order.
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // The first dot is a down, the last is an up, and those between are moves; with a
            // single dot the first test wins, so only a down is sent.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == dots.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Dot d sits in column d % 3 and row d / 3, and the touch lands at the centre of that
            // cell: dot 5 is column 2, row 1, so x = 2.5 * width / 3 and y = 1.5 * height / 3.
            float x = (dots[i] % 3 + 0.5f) * view.getWidth() / 3;
            float y = (dots[i] / 3 + 0.5f) * view.getHeight() / 3;
            MotionEvent event = MotionEvent.obtain(now, now + i, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static void answerForgot(Activity input, String word) {
        input.findViewById(R.id.forgotPattern).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // R.id.custom is the AppCompat dialog's frame for a custom view; its first child is taken
        // to be the field for the word.
        ViewGroup custom = dialog.findViewById(R.id.custom);
        ((EditText) custom.getChildAt(0)).setText(word);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the toast or the started screen that follows the positive button happen
        // before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // screen; if nothing was started it returns null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static SharedPreferences prefs(String name) {
        // These are the same named files that the app reads, so seeding them here sets up the
        // app's state.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
