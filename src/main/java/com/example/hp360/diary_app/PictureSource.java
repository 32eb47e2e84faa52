package com.example.hp360.diary_app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lets an activity take a picture from the gallery or the camera, as the background fragments do:
 * it asks for the photo permission, offers both in selectimage_dialog and gives back the file's
 * path. The activity hands on its onRequestPermissionsResult, onSaveInstanceState and
 * onActivityResult.
 */
public class PictureSource {
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    public static final int PERMISSION = 3;

    private final Activity activity;
    private String currentPhotoPath;

    /** savedInstanceState brings back the camera's file when the activity is made again. */
    public PictureSource(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        }
    }

    /** Keeps the camera's file for a result that comes after the activity is made again. */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /** Offers the gallery and the camera, once the photo permission is granted. */
    public void pick() {
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        }
    }

    private void selectImage() {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(R.layout.selectimage_dialog);
        dialog.findViewById(R.id.CancelDialog).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.Camera).setOnClickListener(view -> {
            takePicture();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.Gallery).setOnClickListener(view -> {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            activity.startActivityForResult(pickPhoto, GALLERY);
            dialog.dismiss();
        });
    }

    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpeg", storageDir);
            currentPhotoPath = image.getAbsolutePath();
            Uri photoURI = FileProvider.getUriForFile(activity, "com.ProDataDoctor.Diary.provider", image);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.startActivityForResult(takePictureIntent, CAMERA);
        } catch (IOException ex) {
            // no file to take the picture into: the camera doesn't start
        }
    }

    /** The path of the picture that a result brings, or null when it brings none. */
    public String pathOf(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == CAMERA) {
            return currentPhotoPath;
        }
        if (requestCode == GALLERY && data != null && data.getData() != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(data.getData(), filePathColumn, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                }
            } catch (Exception e) {
                // as in the background fragments: a picture with no file path attaches nothing
                Log.e("Path Error", e.toString());
            }
        }
        return null;
    }
}
