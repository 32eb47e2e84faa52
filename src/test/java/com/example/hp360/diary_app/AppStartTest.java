/*
 * Robolectric tests of navigation from the splash screen to Main_Diary_Page, and from each control
 * on that page to its screen. Each test reads the intent that a click started from the activity's
 * shadow, checks its target class, and then builds that target from the same intent. That last
 * step also runs the target screen's own setup.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.hp360.diary_app.ScrapBook.ScrapBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        // exitNo is static, so it is reset to keep each test independent.
        MainActivity.exitNo = 0;
    }

    @Test
    public void startLeadsFromTheSplashToTheMainPage() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Six seconds of main-looper time pass the splash wait, so start is visible before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());

        splash.findViewById(R.id.start).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main_Diary_Page.class.getName(), next.getComponent().getClassName());
        // Building Main_Diary_Page from the started intent shows it can be created from what the
        // splash sent.
        assertNotNull(Robolectric.buildActivity(Main_Diary_Page.class, next).setup().get());
    }

    @Test
    public void eachButtonOfTheMainPageOpensItsScreen() {
        Main_Diary_Page page = Robolectric.buildActivity(Main_Diary_Page.class).setup().get();

        assertOpens(page, R.id.diaryimageview, Home_Notes.class);
        assertOpens(page, R.id.scrapBookimageview, ScrapBookActivity.class);
        assertOpens(page, R.id.drawingBookimageview, DrawingBookActivity.class);

        page.findViewById(R.id.ShareAppImage).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The share button starts a chooser, so the actual send intent is read from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The Screen_Lock menu item is fed straight to onOptionsItemSelected; it leads to
        // All_setting.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.Screen_Lock));
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(All_setting.class.getName(), settings.getComponent().getClassName());
        Robolectric.buildActivity(All_setting.class, settings).setup();
    }

    private static void assertOpens(Activity page, int button, Class<? extends Activity> screen) {
        page.findViewById(button).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Creating the target from the intent surfaces any failure during its setup.
        Robolectric.buildActivity(screen, intent).setup();
        // Runs the new screen's posted work before the caller clicks the next button.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
