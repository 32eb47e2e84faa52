package com.example.hp360.diary_app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/** A camera app for the tests: it writes a picture into the file that the app's request names. */
public final class TestCamera {

    private TestCamera() {
    }

    /** Grants the photo permission and installs the camera. */
    public static void install() throws ReflectiveOperationException {
        // FileProvider keeps its roots in a static cache, while each test has its own files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Presses Camera in the picture dialog, takes a width x height JPEG and answers the request. */
    public static File take(Activity activity, int width, int height) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.Camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = develop(activity, width, height);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        return picture;
    }

    /** As take, but the screen is made again while the camera is open, and the new one gets the answer. */
    public static File takeWhileMadeAgain(ActivityController<? extends Activity> screen, int width, int height) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.Camera).performClick();
        int requestCode = shadowOf(screen.get()).getNextStartedActivityForResult().requestCode;
        screen.recreate();
        File picture = develop(screen.get(), width, height);
        shadowOf(screen.get()).callOnActivityResult(requestCode, Activity.RESULT_OK, null);
        return picture;
    }

    /** Writes a width x height JPEG into the empty file that the app made for the camera. */
    private static File develop(Activity activity, int width, int height) throws Exception {
        File picture = null;
        for (File file : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (file.length() == 0) {
                picture = file;
            }
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }
}
