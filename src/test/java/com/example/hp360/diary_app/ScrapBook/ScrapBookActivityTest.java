package com.example.hp360.diary_app.ScrapBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hp360.diary_app.R;
import com.example.hp360.diary_app.Show_gall_came_imageActivity;
import com.example.hp360.diary_app.TestCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertShowsOneThumbnail(scrapBook);

        ScrapBookActivity reopened = Robolectric.buildActivity(ScrapBookActivity.class).setup().get();
        GridView grid = assertShowsOneThumbnail(reopened);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Intent show = shadowOf(reopened).getNextStartedActivity();
        assertEquals(Show_gall_came_imageActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), show.getStringExtra("imgpath"));
        Activity shown = Robolectric.buildActivity(Show_gall_came_imageActivity.class, show).setup().get();
        Bitmap picture = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.show_gall_cam_immage)).getDrawable()).getBitmap();
        assertEquals(10, picture.getWidth());
        assertEquals(20, picture.getHeight());
    }

    private static GridView assertShowsOneThumbnail(Activity scrapBook) {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = scrapBook.findViewById(R.id.scrapBookGrid);
        assertEquals(1, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        return grid;
    }
}
