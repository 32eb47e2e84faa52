/*
 * Tests the note flow across the Home_Notes list, the Write_Notes_Page editor and Diary_Database.
 * A single Home_Notes controller is paused and stopped whenever an editor opens, and restarted and
 * resumed after each save, the way a back stack would move it. The list is then measured and laid
 * out at 320 x 400 so that its rows exist to read. The cases cover adding and editing, deleting by
 * long press and by the row menu, defaults taken from preferences, picture thumbnails, the rate
 * dialog, and refusing a blank title.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteNotesTest {
    /**
     * Kept as a controller so the helpers can move Home_Notes through its lifecycle.
     */
    ActivityController<Home_Notes> home;

    @Before
    public void setUp() {
        // checkRating is static and survives from test to test, so each test starts it at 0.
        Home_Notes.checkRating = 0;
        home = Robolectric.buildActivity(Home_Notes.class).setup();
    }

    @Test
    public void aNoteAddedShowsInTheListAndChangesWhenEdited() {
        Write_Notes_Page page = openNew();
        // Choosing the third emoji is what the stored key "3" checks below.
        page.findViewById(R.id.write_notes_emoji3).performClick();
        save(page, "Trip");
        assertEquals(List.of("Trip"), rowTitles());
        View row = list().getChildAt(0);
        String today = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
        // The date is split across three views; joined with spaces, they must read as today in the
        // pattern "dd MMM yyyy" with English month names.
        assertEquals(today, text(row, R.id.date_view) + " " + text(row, R.id.date_view2) + " " + text(row, R.id.date_view3));

        row.performClick();
        page = openEditor();
        assertEquals("Trip", text(page.getWindow().getDecorView(), R.id.write_notes_title));
        // The bigger button is what the stored text size "20" checks below.
        page.findViewById(R.id.write_notes_bigger).performClick();
        save(page, "Trip home");

        assertEquals(List.of("Trip home"), rowTitles());
        Diary_Record record = new Diary_Database(home.get()).getdata().get(0);
        assertEquals("3", record.getKey());
        assertEquals("20", record.getTextSize());
    }

    @Test
    public void aNoteIsDeletedByLongPressAndByTheRowMenu() {
        save(openNew(), "One");
        save(openNew(), "Two");

        // Row 0 is the first note saved, so a long press on it and a confirm leave only "Two".
        list().getChildAt(0).performLongClick();
        confirm();
        assertEquals(List.of("Two"), rowTitles());

        list().getChildAt(0).findViewById(R.id.show_imageview1).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the DeleteNotes item, as a tap on that item
        // would, and the delete is then confirmed.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.DeleteNotes));
        confirm();
        assertEquals(List.of(), rowTitles());
        assertTrue(new Diary_Database(home.get()).getdata().isEmpty());
    }

    @Test
    public void aNewNoteTakesTheDefaultsAndShowsThemWhenOpened() {
        Context app = home.get();
        app.getSharedPreferences("defaultTextStyle", 0).edit().putString("defaultTextStyle", "3").apply();
        app.getSharedPreferences("default_Text_Color", 0).edit().putString("defaulttextcolor", "5").apply();
        app.getSharedPreferences("TextBgColor", 0).edit().putString("textBgColor", "7").apply();
        // The text colour setting 5 resolves to the color resource txtbgcolor5, and the record
        // stores that colour's int as a string.
        int color = ContextCompat.getColor(app, R.color.txtbgcolor5);
        save(openNew(), "Colours");

        Diary_Record record = new Diary_Database(app).getdata().get(0);
        assertEquals("3", record.getFont());
        assertEquals(String.valueOf(color), record.getColor());
        // The background is stored as "color:" followed by the setting's index, here 7.
        assertEquals("color:7", record.getDefalt_txt_bg());

        // Clearing the colour default before reopening makes the colour on screen come from the
        // note itself.
        app.getSharedPreferences("default_Text_Color", 0).edit().clear().apply();
        list().getChildAt(0).performClick();
        EditText text = openEditor().findViewById(R.id.write_notes_text);
        assertEquals(color, text.getCurrentTextColor());
        // Font setting 3 must give the text a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        // Background index 7 is drawn as the colour resource txtbgcolor7.
        assertEquals(ContextCompat.getColor(app, R.color.txtbgcolor7), ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void aNoteWithPicturesShowsItsThumbnails() throws Exception {
        TestCamera.install();
        Write_Notes_Page page = openNew();
        // Each pass presses the picture button and lets TestCamera answer with a 16 x 16 JPEG,
        // which leaves two pictures.
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.write_notes_picture).performClick();
            TestCamera.take(page, 16, 16);
        }
        assertThumbnails(page.findViewById(R.id.write_notes_pictures));

        // The show button starts Show_Notes_Activity, whose picture layout must also hold both
        // thumbnails.
        page.findViewById(R.id.write_notes_show).performClick();
        Intent show = shadowOf(page).getNextStartedActivity();
        assertThumbnails(Robolectric.buildActivity(Show_Notes_Activity.class, show).setup().get().findViewById(R.id.showImgLayout));

        save(page, "Pictures");
        list().getChildAt(0).performClick();
        // After a save, reopening the note must rebuild both thumbnails from what was stored.
        assertThumbnails(openEditor().findViewById(R.id.write_notes_pictures));
    }

    @Test
    public void theRateDialogComesAfterASaveAndStoresItsAnswers() {
        // Leaving the editor by the back button without saving must not bring up the rate dialog.
        openNew().findViewById(R.id.BackHomeImg).performClick();
        home.restart().resume();
        assertNull(ShadowDialog.getLatestDialog());

        save(openNew(), "One");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.blater).performClick();
        // The default -1 proves that "later" wrote rate 0.
        assertEquals(0, home.get().getSharedPreferences("rating_pref", 0).getInt("rate", -1));

        save(openNew(), "Two");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog comes back after the next save, and its breason button stores 1 under "key"
        // in MyPref.
        ShadowDialog.getLatestDialog().findViewById(R.id.breason).performClick();
        assertEquals(1, home.get().getSharedPreferences("MyPref", 0).getInt("key", 0));
    }

    @Test
    public void aNoteWithoutATitleIsRefused() {
        Write_Notes_Page page = openNew();
        ((EditText) page.findViewById(R.id.write_notes_title)).setText("  ");
        // A title of spaces counts as empty, so the editor stays open with an error and nothing is
        // stored.
        page.findViewById(R.id.write_notes_save).performClick();
        assertFalse(page.isFinishing());
        assertNotNull(((EditText) page.findViewById(R.id.write_notes_title)).getError());
        assertTrue(new Diary_Database(page).getdata().isEmpty());
    }

    private Write_Notes_Page openNew() {
        home.get().findViewById(R.id.add_btn).performClick();
        return openEditor();
    }

    /** The editor that Home_Notes started, with Home_Notes stopped behind it. */
    private Write_Notes_Page openEditor() {
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // Home_Notes is paused and stopped before the editor is built, so that save can restart
        // and resume it as a real return would.
        home.pause().stop();
        return Robolectric.buildActivity(Write_Notes_Page.class, intent).setup().get();
    }

    /** Saves the note and comes back to Home_Notes. */
    private void save(Write_Notes_Page page, String title) {
        ((EditText) page.findViewById(R.id.write_notes_title)).setText(title);
        page.findViewById(R.id.write_notes_save).performClick();
        // A successful save finishes the editor; Home_Notes then resumes and reloads, and idling
        // runs its posted work.
        assertTrue(page.isFinishing());
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        // The framework AlertDialog's positive button confirms a delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        // RecyclerView creates row views only after it has been measured and laid out, so without
        // a size it would have no children; only the rows that fit in 320 x 400 become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        return list;
    }

    private List<String> rowTitles() {
        RecyclerView list = list();
        // The list must be visible even when it has no rows.
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), R.id.title_view));
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertThumbnails(ViewGroup pictures) {
        // There must be exactly two thumbnails, one for each picture taken, and each must hold a
        // bitmap.
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((BitmapDrawable) ((ImageView) pictures.getChildAt(i)).getDrawable()).getBitmap());
        }
    }
}
