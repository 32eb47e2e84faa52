/*
 * Robolectric tests for the background, text style and text colour choices reached from
 * All_setting. Each test clicks a settings row, builds the screen from the intent that click
 * started, moves its ViewPager to a tab and taps a tile. The choice is checked in the
 * SharedPreferences file it writes, and often also by building Home_Notes from the intent it
 * started and reading the notes list's background view. Notes backgrounds span the four files in
 * NOTES_FILES, and a new choice must leave just one of them non-empty. Photo choices go through
 * TestCamera, the picker dialog and the permission flow.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.example.hp360.diary_app.ScrapBook.ScrapBookActivityTest;

import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BackgroundChoiceTest {

    /**
     * Each file's key is its own name, except NotesBgColor, whose key is "notesBgColor" (see
     * setUp).
     */
    private static final String[] NOTES_FILES = {"NotesBgColor", "notesBgWallpaper", "notesBgPattern", "notesBgImage"};
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // an earlier choice of each kind, which a new choice must clear
        for (String file : NOTES_FILES) {
            // Writing "9" into every file means any one a choice fails to clear is still non-empty
            // in assertOnlyChoice.
            context.getSharedPreferences(file, 0).edit().putString(file.equals("NotesBgColor") ? "notesBgColor" : file, "9").apply();
        }
    }

    @Test
    public void colourSwatchShowsOnHomeNotes() {
        Activity tabs = tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 0);
        tabs.findViewById(R.id.colr_img5).performClick();

        View bg = homeBackground(tabs);
        // The tile's colour is compared with the colour resource it stands for, read through the
        // ColorDrawable the background became.
        assertEquals(context.getColor(R.color.txtbgcolor5), ((ColorDrawable) bg.getBackground()).getColor());
        assertOnlyChoice("NotesBgColor");
    }

    @Test
    public void wallpaperTileShowsOnHomeNotes() {
        Activity tabs = tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 1);
        tabs.findViewById(R.id.wallpaper_img7).performClick();

        // getCreatedFromResId shows which drawable resource the background was loaded from.
        assertEquals(R.drawable.noteswallpaper7, shadowOf(homeBackground(tabs).getBackground()).getCreatedFromResId());
        assertOnlyChoice("notesBgWallpaper");
    }

    @Test
    public void patternTileShowsOnHomeNotes() {
        Activity tabs = tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 2);
        tabs.findViewById(R.id.notes_pattern3).performClick();

        assertEquals(R.drawable.page3, shadowOf(homeBackground(tabs).getBackground()).getCreatedFromResId());
        assertOnlyChoice("notesBgPattern");
    }

    @Test
    public void customColourFromTheDialogShowsOnHomeNotes() {
        Activity tabs = tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 0);
        tabs.findViewById(R.id.moreColor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // as a touch on the palette reports it
        ((ColorPickerView) dialog.findViewById(R.id.colorPickerView)).fireColorListener(Color.BLUE, true);
        // OK applies the colour the listener last received.
        dialog.findViewById(R.id.okBtn).performClick();

        assertEquals(Color.BLUE, ((ColorDrawable) homeBackground(tabs).getBackground()).getColor());
        assertOnlyChoice("NotesBgColor");
    }

    @Test
    public void cameraPhotoPathIsStoredAndShown() throws Exception {
        Activity tabs = tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 1);
        File photo = takePhoto(tabs, R.id.wallpaper_img1);

        // A photo is shown as the ImageView's drawable rather than as a background, so the view is
        // cast to ImageView here.
        assertNotNull(((ImageView) homeBackground(tabs)).getDrawable());
        assertEquals(photo.getAbsolutePath(), stored("notesBgImage", "notesBgImage"));
        assertOnlyChoice("notesBgImage");
    }

    @Test
    public void textPhotoPathIsStoredInPlaceOfTheTextColour() throws Exception {
        // Seeds a text colour so the test can show that a text photo removes it.
        context.getSharedPreferences("TextBgColor", 0).edit().putString("textBgColor", "5").apply();
        Activity tabs = tab(R.id.Text_Bg, DefaultTextBgTabLayout.class, 1);
        File photo = takePhoto(tabs, R.id.txt_bg_wallpaper1);

        assertEquals(photo.getAbsolutePath(), stored("textBgImage", "textBgImage"));
        assertTrue(context.getSharedPreferences("TextBgColor", 0).getAll().isEmpty());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsMadeAgainIsStored() throws Exception {
        assertPhotoStoredAcrossRecreate(R.id.Notes_Bg, DefaultBgTabLayout.class, R.id.wallpaper_img1, "notesBgImage");
        assertPhotoStoredAcrossRecreate(R.id.Text_Bg, DefaultTextBgTabLayout.class, R.id.txt_bg_wallpaper1, "textBgImage");
    }

    private void assertPhotoStoredAcrossRecreate(int settingsRow, Class<? extends Activity> screen, int photoTile, String file) throws Exception {
        TestCamera.install();
        ActivityController<? extends Activity> tabs = build(settingsRow, screen);
        showPage(tabs.get(), 1);
        tabs.get().findViewById(photoTile).performClick();
        // The controller is passed instead of the activity because the screen is made again while
        // the photo is taken; the path must still reach the file.
        File photo = TestCamera.takeWhileMadeAgain(tabs, 4, 4);
        assertEquals(photo.getAbsolutePath(), stored(file, file));
    }

    @Test
    public void aGalleryPictureWithNoFilePathKeepsTheEarlierBackground() throws Exception {
        TestCamera.install();
        // Registers NoPathGallery under the authority that the picked content Uri below uses.
        Robolectric.buildContentProvider(ScrapBookActivityTest.NoPathGallery.class).create("com.example.gallery");
        // This text colour must survive both picks, as checked at the end.
        context.getSharedPreferences("TextBgColor", 0).edit().putString("textBgColor", "5").apply();
        pickWithNoFilePath(tab(R.id.Notes_Bg, DefaultBgTabLayout.class, 1), R.id.wallpaper_img1);
        pickWithNoFilePath(tab(R.id.Text_Bg, DefaultTextBgTabLayout.class, 1), R.id.txt_bg_wallpaper1);

        // Every notes file still holds its "9" from setUp, so a pick with no file path cleared
        // nothing.
        for (String file : NOTES_FILES) {
            assertFalse(file, context.getSharedPreferences(file, 0).getAll().isEmpty());
        }
        assertEquals("5", stored("TextBgColor", "textBgColor"));
    }

    private static void pickWithNoFilePath(Activity tabs, int photoTile) {
        tabs.findViewById(photoTile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Gallery).performClick();
        Intent pick = shadowOf(tabs).getNextStartedActivity();
        // Hands the tab a RESULT_OK carrying a content Uri, as the gallery picker would.
        shadowOf(tabs).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/1")));
        shadowOf(Looper.getMainLooper()).idle();
        // No further activity starts, so Home_Notes is not opened for a picture with no path.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void permissionDialogOpensTheAppsOwnSettingsAfterTwoRefusals() {
        assertPermissionDialogOpensAppSettings(R.id.Notes_Bg, DefaultBgTabLayout.class, R.id.wallpaper_img1);
        assertPermissionDialogOpensAppSettings(R.id.Text_Bg, DefaultTextBgTabLayout.class, R.id.txt_bg_wallpaper1);
    }

    private void assertPermissionDialogOpensAppSettings(int settingsRow, Class<? extends Activity> screen, int photoTile) {
        // both tabs count their refusals under one key
        context.getSharedPreferences("permissionPref", 0).edit().clear().commit();
        // Clearing earlier dialogs lets the null check below see only this run's dialogs.
        ShadowDialog.reset();
        Activity tabs = tab(settingsRow, screen, 1);
        refusePhotoPermission(tabs, photoTile);
        // One refusal shows no dialog yet.
        assertNull(ShadowDialog.getLatestDialog());

        refusePhotoPermission(tabs, photoTile);
        // After the second refusal, the dialog's permission button leads to the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.permissionButton).performClick();
        Intent settings = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data Uri names this app's own package, so the system opens this app's details page.
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
    }

    @Test
    public void eachTextBackgroundTabStoresItsChoice() {
        Activity tabs = tab(R.id.Text_Bg, DefaultTextBgTabLayout.class, 0);
        tabs.findViewById(R.id.text_bg_color4).performClick();
        // Each tab stores the tile's number as a string, so text_bg_color4 gives "4".
        assertEquals("4", stored("TextBgColor", "textBgColor"));
        assertHomeNotesStarted(tabs);

        showPage(tabs, 1);
        tabs.findViewById(R.id.txt_bg_wallpaper5).performClick();
        assertEquals("5", stored("TextBgWallpaper", "textBgWallpaper"));
        // A wallpaper choice empties the text colour file.
        assertTrue(context.getSharedPreferences("TextBgColor", 0).getAll().isEmpty());
        assertHomeNotesStarted(tabs);

        showPage(tabs, 2);
        tabs.findViewById(R.id.text_bg_pattern6).performClick();
        assertEquals("6", stored("TextBgPattern", "textBgPattern"));
        // A pattern choice in turn empties the wallpaper file.
        assertTrue(context.getSharedPreferences("TextBgWallpaper", 0).getAll().isEmpty());
        assertHomeNotesStarted(tabs);
    }

    @Test
    public void textStyleAndTextColourChoicesAreStored() {
        Activity style = open(R.id.Text_Style, DefaultTextStyleActivity.class);
        style.findViewById(R.id.font_TextView3).performClick();
        assertEquals("3", stored("defaultTextStyle", "defaultTextStyle"));
        assertHomeNotesStarted(style);

        Activity colour = open(R.id.Text_Color, DefaultTextColorActivity.class);
        colour.findViewById(R.id.defaultTextColor9).performClick();
        // defaultTextColor9 stores "9" under the key "defaulttextcolor" in the
        // "default_Text_Color" file.
        assertEquals("9", stored("default_Text_Color", "defaulttextcolor"));
        assertHomeNotesStarted(colour);
        // The colour screen finishes itself after starting Home_Notes.
        assertTrue(colour.isFinishing());
    }

    /** Takes a small picture with the test camera from the tab's photo tile. */
    private static File takePhoto(Activity tabs, int photoTile) throws Exception {
        TestCamera.install();
        tabs.findViewById(photoTile).performClick();
        return TestCamera.take(tabs, 4, 4);
    }

    private void refusePhotoPermission(Activity tabs, int photoTile) {
        tabs.findViewById(photoTile).performClick();
        // Replies with a denial under the same request code the tab used.
        int requestCode = shadowOf(tabs).getLastRequestedPermission().requestCode;
        tabs.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(int settingsRow, Class<T> screen) {
        return build(settingsRow, screen).get();
    }

    private <T extends Activity> ActivityController<T> build(int settingsRow, Class<T> screen) {
        // Asserts the expected class before building it, so a row that opens the wrong screen
        // fails here.
        All_setting settings = Robolectric.buildActivity(All_setting.class).setup().get();
        settings.findViewById(settingsRow).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private Activity tab(int settingsRow, Class<? extends Activity> screen, int page) {
        Activity tabs = open(settingsRow, screen);
        showPage(tabs, page);
        return tabs;
    }

    private static void showPage(Activity tabs, int page) {
        ((ViewPager) tabs.findViewById(R.id.bgViewPager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertHomeNotesStarted(Activity from) {
        assertEquals(Home_Notes.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The notes list's background view on the Home_Notes that the choice started. */
    private static View homeBackground(Activity from) {
        // This takes the next started intent off the queue, so a second call in the same test
        // reads a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Home_Notes.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Home_Notes.class, intent).setup().get().findViewById(R.id.recycler_bg_img);
    }

    private String stored(String file, String key) {
        // Null when the key is absent.
        return context.getSharedPreferences(file, 0).getString(key, null);
    }

    private void assertOnlyChoice(String kept) {
        for (String file : NOTES_FILES) {
            // The expected non-emptiness is file.equals(kept): the kept file holds data and each
            // of the other three is empty.
            assertEquals(file, file.equals(kept), !context.getSharedPreferences(file, 0).getAll().isEmpty());
        }
    }
}
