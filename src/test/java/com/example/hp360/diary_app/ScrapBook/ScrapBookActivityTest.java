package com.example.hp360.diary_app.ScrapBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.hp360.diary_app.R;
import com.example.hp360.diary_app.Show_gall_came_imageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ScrapBookActivityTest {

    @Test
    public void aCameraPictureStaysInTheScrapbookAndOpensTurnedByItsExifTag() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ScrapBookActivity scrapBook = Robolectric.buildActivity(ScrapBookActivity.class).setup().get();
        scrapBook.findViewById(R.id.addScrapPicture).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.Camera).performClick();
        Intent capture = shadowOf(scrapBook).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes a 40x20 picture, turned a quarter by its EXIF tag, into the file.
        File photo = scrapBook.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0];
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(scrapBook).receiveResult(capture, Activity.RESULT_OK, null);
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
