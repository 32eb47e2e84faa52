package com.example.hp360.diary_app.ScrapBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hp360.diary_app.R;
import com.example.hp360.diary_app.Show_gall_came_imageActivity;
import com.example.hp360.diary_app.TestCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScrapBookActivityTest {

    @Test
    public void aCameraPictureStaysInTheScrapbookAndOpensTurnedByItsExifTag() throws Exception {
        TestCamera.install();
        ScrapBookActivity scrapBook = Robolectric.buildActivity(ScrapBookActivity.class).setup().get();
        scrapBook.findViewById(R.id.addScrapPicture).performClick();
        File photo = TestCamera.take(scrapBook, 40, 20);
        // the picture is turned a quarter by its EXIF tag
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // The tag is written after the result has been delivered, so only the viewer, which reads
        // the file later, sees the turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertShowsOneThumbnail(scrapBook);

        ScrapBookActivity reopened = Robolectric.buildActivity(ScrapBookActivity.class).setup().get();
        GridView grid = assertShowsOneThumbnail(reopened);
        // Clicking the first cell must start the viewer with the picture's absolute path in the
        // "imgpath" extra.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent show = shadowOf(reopened).getNextStartedActivity();
        assertEquals(Show_gall_came_imageActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), show.getStringExtra("imgpath"));
        Activity shown = Robolectric.buildActivity(Show_gall_came_imageActivity.class, show).setup().get();
        Bitmap picture = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.show_gall_cam_immage)).getDrawable()).getBitmap();
        // A 40 x 20 picture turned a quarter is 20 x 40; the viewer must show it as 10 x 20, so it
        // is both turned and halved on each side.
        assertEquals(10, picture.getWidth());
        assertEquals(20, picture.getHeight());
    }

    @Test
    public void aCameraPictureComesInWhenTheScrapbookIsMadeAgainWhileTheCameraIsOpen() throws Exception {
        TestCamera.install();
        ActivityController<ScrapBookActivity> scrapBook = Robolectric.buildActivity(ScrapBookActivity.class).setup();
        scrapBook.get().findViewById(R.id.addScrapPicture).performClick();
        // The result reaches the recreated activity, so a thumbnail appears only if the new
        // instance takes in the picture the camera wrote for the old one.
        TestCamera.takeWhileMadeAgain(scrapBook, 8, 8);
        assertShowsOneThumbnail(scrapBook.get());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory makes a picture of any path
    public void aPictureWhoseFileIsGoneOpensAnEmptyViewer() {
        // No file exists at this path; the viewer must stay open and show a drawable that holds no
        // bitmap.
        Intent show = new Intent().putExtra("imgpath", "/sdcard/Pictures/gone.jpeg");
        Activity shown = Robolectric.buildActivity(Show_gall_came_imageActivity.class, show).setup().get();
        assertFalse(shown.isFinishing());
        assertNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.show_gall_cam_immage)).getDrawable()).getBitmap());
    }

    @Test
    public void aGalleryPictureWithNoFilePathAddsNothingAndTheScrapbookStaysOpen() throws Exception {
        TestCamera.install();
        // Registers NoPathGallery under the authority com.example.gallery so the picked content
        // URI below resolves to it.
        Robolectric.buildContentProvider(NoPathGallery.class).create("com.example.gallery");
        ScrapBookActivity scrapBook = Robolectric.buildActivity(ScrapBookActivity.class).setup().get();
        scrapBook.findViewById(R.id.addScrapPicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.Gallery).performClick();

        Intent pick = shadowOf(scrapBook).getNextStartedActivityForResult().intent;
        Intent picked = new Intent().setData(Uri.parse("content://com.example.gallery/images/1"));
        // The returned URI points into NoPathGallery, whose rows have a display name but no file
        // path column.
        shadowOf(scrapBook).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(scrapBook.isFinishing());
        // No thumbnail is added, and the scrapbook stays open instead of finishing.
        assertEquals(0, ((GridView) scrapBook.findViewById(R.id.scrapBookGrid)).getChildCount());
    }

    /** A gallery app whose pictures have a name but no MediaStore DATA column. */
    public static class NoPathGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns this one row with only DISPLAY_NAME, whatever projection is
            // asked for, so a lookup of MediaStore's DATA column finds no such column.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"picture.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are never needed: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static GridView assertShowsOneThumbnail(Activity scrapBook) {
        // Idling first lets work posted by onCreate or by the result finish before the grid is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = scrapBook.findViewById(R.id.scrapBookGrid);
        assertEquals(1, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        return grid;
    }
}
