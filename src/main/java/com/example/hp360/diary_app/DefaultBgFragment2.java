/*
 * Lets the user choose a notes background. Tiles 2 to 21 each store a numbered wallpaper choice,
 * while tile 1 asks for a storage permission and then opens a dialog offering the camera or the
 * gallery. Four SharedPreferences files hold the colour, pattern, wallpaper and image choices.
 * Each selection clears the other files so that only one kind of background remains, and then
 * starts Home_Notes. A camera photo goes into a temp file whose path is kept in currentPhotoPath
 * and read back under request code 1, while a gallery pick comes back under code 2 and is resolved
 * to a file path through the media store. A stored count of permission denials decides when a
 * dialog pointing to the app settings is shown.
 */
package com.example.hp360.diary_app;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DefaultBgFragment2 extends Fragment {
    /**
     * One view per tile in the layout. Tile 1 opens the image source chooser, and tiles 2 to 21
     * each store their own number as the wallpaper choice.
     */
    ImageView wallpaper_img1,wallpaper_img2,wallpaper_img3,wallpaper_img4,wallpaper_img5,wallpaper_img6,wallpaper_img7,wallpaper_img8,wallpaper_img9,
            wallpaper_img10,wallpaper_img11,wallpaper_img12,wallpaper_img13,wallpaper_img14,wallpaper_img15,wallpaper_img16,wallpaper_img17,
            wallpaper_img18,wallpaper_img19,wallpaper_img20,wallpaper_img21;
    Intent intent;
    /**
     * One preferences file per background kind: wallpaper, colour, pattern and picked image. The
     * matching editors are created once in onCreateView and reused by every click handler and by
     * onActivityResult, so none of those may run before the view is created.
     */
    SharedPreferences notes_wall_pref,notesColor_pref,notesPattern_pref,notes_bg_image_pref;
    SharedPreferences.Editor editor,editorColor,editorpattern,editorbgimage;
    /**
     * Holds the number of the last tile tapped, as a string from "2" to "21", before it is copied
     * into the wallpaper preference.
     */
    String notes_bg_value_wall = null;
    /**
     * Absolute path of the file handed to the camera app. createImageFile sets it before the
     * camera starts, onSaveInstanceState saves it, and the request-1 branch of onActivityResult
     * reads it.
     */
    String currentPhotoPath;
    Bitmap bmp;
    /**
     * Path of the chosen picture. Both photo branches store this value under the "notesBgImage"
     * key.
     */
    String path;
    SharedPreferences permissionPref;
    /**
     * Mirrors the "PermissionNo1" value in permissionPref. It is loaded in onCreateView and raised
     * by handlePermissionDenied whenever a denial comes without a rationale.
     */
    int permissionno = 0;
    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * constructed, before it reaches the created state, as the Activity Result API requires. The
     * callback receives one boolean for the single permission string passed to launch.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Permission is granted
                    selectImage();
                } else {
                    // Permission is denied
                    handlePermissionDenied();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_default_bg_fragment2, container, false);
        // The camera app may outlast this fragment; its file comes back with the saved state.
        if (savedInstanceState != null)
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
        // The denial count survives restarts. It reads 0 until handlePermissionDenied first writes
        // it.
        permissionPref = getActivity().getSharedPreferences("permissionPref", Context.MODE_PRIVATE);
        permissionno = permissionPref.getInt("PermissionNo1",0);
        notes_wall_pref = getActivity().getSharedPreferences("notesBgWallpaper", Context.MODE_PRIVATE);
        // Each edit() call returns a separate editor kept for the life of the view. Every later
        // apply() commits whatever changes are pending on that editor.
        editor = notes_wall_pref.edit();
        notesColor_pref = getActivity().getSharedPreferences("NotesBgColor", Context.MODE_PRIVATE);
        editorColor = notesColor_pref.edit();
        notesPattern_pref = getActivity().getSharedPreferences("notesBgPattern", Context.MODE_PRIVATE);
        editorpattern = notesPattern_pref.edit();
        notes_bg_image_pref = getActivity().getSharedPreferences("notesBgImage", Context.MODE_PRIVATE);
        editorbgimage = notes_bg_image_pref.edit();
        wallpaper_img1 = root.findViewById(R.id.wallpaper_img1);
        wallpaper_img2 = root.findViewById(R.id.wallpaper_img2);
        wallpaper_img3 = root.findViewById(R.id.wallpaper_img3);
        wallpaper_img4 = root.findViewById(R.id.wallpaper_img4);
        wallpaper_img5 = root.findViewById(R.id.wallpaper_img5);
        wallpaper_img6 = root.findViewById(R.id.wallpaper_img6);
        wallpaper_img7 = root.findViewById(R.id.wallpaper_img7);
        wallpaper_img8 = root.findViewById(R.id.wallpaper_img8);
        wallpaper_img9 = root.findViewById(R.id.wallpaper_img9);
        wallpaper_img10 = root.findViewById(R.id.wallpaper_img10);
        wallpaper_img11 = root.findViewById(R.id.wallpaper_img11);
        wallpaper_img12 = root.findViewById(R.id.wallpaper_img12);
        wallpaper_img13 = root.findViewById(R.id.wallpaper_img13);
        wallpaper_img14 = root.findViewById(R.id.wallpaper_img14);
        wallpaper_img15 = root.findViewById(R.id.wallpaper_img15);
        wallpaper_img16 = root.findViewById(R.id.wallpaper_img16);
        wallpaper_img17 = root.findViewById(R.id.wallpaper_img17);
        wallpaper_img18 = root.findViewById(R.id.wallpaper_img18);
        wallpaper_img19 = root.findViewById(R.id.wallpaper_img19);
        wallpaper_img20 = root.findViewById(R.id.wallpaper_img20);
        wallpaper_img21 = root.findViewById(R.id.wallpaper_img21);

        // Tile 1 writes no preference itself. It either asks for the permission, whose answer
        // arrives in the launcher callback, or goes straight to the image source dialog.
        wallpaper_img1.setOnClickListener(v -> {
            if (!checkPermission()) {
                requestPermission();
            } else {
                // Permission already granted, proceed with image selection
                selectImage();
            }
        });

        // The colour, pattern and image files are cleared completely so Home_Notes finds only the
        // wallpaper choice. The wallpaper file is not cleared; only its one key is overwritten.
        // For example, tapping tile 2 leaves "notesBgWallpaper" set to "2".
        wallpaper_img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() on an editor removes every key in that file when applied, not just one
                // key.
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "2";
                // The key has the same name as its file. Any reader of the wallpaper choice must
                // parse this numeric string.
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        // Same sequence as tile 2, storing "3". The handlers that follow differ only in the number
        // they store.
        wallpaper_img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "3";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "4";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });

        wallpaper_img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "5";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "6";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });

        wallpaper_img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "7";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "8";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "9";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "10";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "11";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });

        // Tiles 12 to 21 repeat the pattern. The stored string is always the tile's own number, so
        // the range stays "2" to "21".
        wallpaper_img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "12";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "13";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "14";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "15";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "16";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "17";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "18";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "19";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        wallpaper_img20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "20";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        // The last tile stores "21", the highest wallpaper value this fragment can write.
        wallpaper_img21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value_wall = "21";
                editor.putString("notesBgWallpaper",notes_bg_value_wall);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        return root;
    }

    /**
     * Builds the chooser between camera and gallery. requestWindowFeature has to run before
     * show(), and setContentView after it, because an AlertDialog installs its own layout when
     * first shown and would replace a layout set earlier.
     */
    private void selectImage() {
        final AlertDialog dialog2 = new AlertDialog.Builder(getActivity()).create();
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.show();
        dialog2.setContentView(R.layout.selectimage_dialog);
        // With cancelable set to false, the back key and outside touches do not close the dialog.
        // Only the close button or one of the two choices dismisses it.
        dialog2.setCancelable(false);
        dialog2.setTitle("");
        final ImageView galleryimg, cameraimg;
        final ImageButton closedialog_Button;
        galleryimg = (ImageView) dialog2.findViewById(R.id.Gallery);
        cameraimg = (ImageView) dialog2.findViewById(R.id.Camera);
        closedialog_Button = (ImageButton) dialog2.findViewById(R.id.CancelDialog);
        closedialog_Button.setOnClickListener(view -> {
            dialog2.dismiss();
        });

        // The dialog is dismissed only after the camera intent is dispatched, so it closes whether
        // or not a camera app was found.
        cameraimg.setOnClickListener(view -> {
            dispatchTakePictureIntent();
            dialog2.dismiss();
        });

        galleryimg.setOnClickListener(view -> {
            // ACTION_PICK with an image MIME type lets a picker app return a content URI for one
            // picture, handled under request code 2.
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            // Starting from the fragment, not the activity, routes the result back to this
            // fragment's onActivityResult with the same request code.
            startActivityForResult(pickPhoto, 2);
            dialog2.dismiss();
        });
    }

    /**
     * Opens the camera so it writes a full-size photo into a file owned by the app. If no camera
     * app resolves, or the file cannot be created, nothing happens and the user gets no message.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Creating the file also sets currentPhotoPath, which the result handler relies
                // on.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // A FileProvider content URI lets the camera app write into the app's private
                // directory. The authority string must match a provider declared for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "com.ProDataDoctor.Diary.provider",
                        photoFile);
                // With EXTRA_OUTPUT set, the camera saves the image to the given URI instead of
                // returning it in the result intent. This is why the request-1 branch reads
                // currentPhotoPath and ignores data.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Makes a uniquely named empty file for the camera output. The name is "JPEG_" plus a
     * timestamp plus "_", and createTempFile adds random digits before the ".jpeg" suffix, so two
     * shots in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The app-specific pictures directory needs no storage permission. If it is unavailable
        // and null comes back, createTempFile falls back to the system temp directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Stored as a side effect so the path is known when the camera returns, possibly after the
        // fragment has been recreated.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    /**
     * Request code 1 is the camera and 2 is the gallery. Any other code, a cancelled result, or a
     * gallery result without data leaves every preference as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Unlike the tile handlers, both photo branches clear all four preference files, the
            // wallpaper file included, before storing the image path.
            editorColor.clear();
            editorColor.apply();
            editorpattern.clear();
            editorpattern.apply();
            editor.clear();
            editor.apply();
            editorbgimage.clear();
            editorbgimage.apply();
            BitmapFactory.Options options;
            options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half the width and half the height. For example, a
            // 4000×3000 photo becomes a 2000×1500 bitmap with a quarter of the pixels.
            options.inSampleSize = 2;
            bmp = BitmapFactory.decodeFile(currentPhotoPath, options);

            Matrix matrix = new Matrix();
            // The rotation comes from the file's EXIF orientation. createBitmap with this matrix
            // and filtering enabled produces a rotated copy.
            matrix.postRotate(getImageOrientation(currentPhotoPath));
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            path = currentPhotoPath;
            bmp = BitmapFactory.decodeFile(path, options);

            Intent intent = new Intent(getActivity(), Home_Notes.class);
            // With CLEAR_TOP, an existing Home_Notes in the task and every activity above it are
            // finished, and Home_Notes starts anew. The tile handlers, by contrast, start
            // Home_Notes without flags.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Both flags are set the same way in the gallery branch, so either photo source
            // returns to Home_Notes in the same manner.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // What is stored is the file path, not pixels, so the background is loaded from that
            // path wherever the value is read.
            editorbgimage.putString("notesBgImage",path);
            editorbgimage.apply();
            startActivity(intent);
        } else if (requestCode == 2 && resultCode == RESULT_OK && null != data) {
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The query asks the content provider only for the DATA column, which holds a file
                // path when the provider has one.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    // If the cursor has no rows, moveToFirst returns false and the getString call
                    // below throws. The outer catch then logs that exception.
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);
                } finally {
                    // The cursor is closed in finally, so it is released even when reading the
                    // column fails.
                    cursor.close();
                }
                // Some providers return no file path for a picture. Throwing here sends that case
                // to the catch block before any preference changes.
                if (path == null)
                    throw new FileNotFoundException("No file path for " + selectedImage);
                editorColor.clear();
                editorColor.apply();
                editorpattern.clear();
                editorpattern.apply();
                editor.clear();
                editor.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                Matrix matrix = new Matrix();
                matrix.postRotate(getImageOrientation(path));
                // The gallery path is stored as returned by the media store. No copy of the
                // picture is made.
                editorbgimage.putString("notesBgImage",path);
                editorbgimage.apply();
                Intent intent = new Intent(getActivity(), Home_Notes.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Logging happens after startActivity, so the log entry does not delay the
                // navigation.
                Log.d("Picture Path", path);
            } catch (Exception e) {
                // The four background preferences are cleared only once the path is found, so a
                // picture with no file path leaves the earlier background in place.
                Log.e("Path Error", e.toString());
            }
        }
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees for Matrix.postRotate. For example, a
     * photo tagged ROTATE_90 returns 90, and rotating it by 90 stands it upright. Normal,
     * undefined, mirrored and missing tags all give 0, as does a file whose EXIF cannot be read,
     * after the stack trace is printed.
     */
    public int getImageOrientation(String fileimgpath) {
        int rotate = 0;
        try {
            ExifInterface exif;
            exif = new ExifInterface(fileimgpath);
            // A file without the tag is treated as ORIENTATION_NORMAL, which the switch maps to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_270:

                    rotate = 270;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:

                    rotate = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:

                    rotate = 90;
                    break;


                // Undefined falls through to the default case together with every mirrored or
                // transposed value, so none of those cause a rotation.
                case ExifInterface.ORIENTATION_UNDEFINED:

                default:

                    rotate = 0;
                    break;
            }

        } catch (
                IOException e) {
            e.printStackTrace();
        }

        return rotate;

    }

    /**
     * Picks the permission by API level: 33 and above check READ_MEDIA_IMAGES, 30 to 31 check
     * READ_EXTERNAL_STORAGE, and every other level, including 32 and anything below 30, checks
     * WRITE_EXTERNAL_STORAGE. It returns true only when that one permission is granted.
     */
    private boolean checkPermission() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <=Build.VERSION_CODES.S)
        {
            result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE );
        }else
        {
            result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    // Call this to request permission
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 (API 33) and above
            requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            // For Android 11 (API 30) to Android 12 (API 31)
            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // For all other versions
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    // Handle permission denial with "Don't ask again" logic
    private void handlePermissionDenied() {
        // shouldShowRequestPermissionRationale returns false both when the system will no longer
        // show the prompt and in some first-request cases, so the counter below can also rise in
        // those cases.
        boolean shouldShowRationale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!shouldShowRationale) {
            // User has selected "Don't ask again" or denied permission twice
            permissionno++;
            // The preferences are fetched again rather than reusing the field, so the write works
            // even if the field was never set.
            permissionPref = getActivity().getSharedPreferences("permissionPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorpermissionno = permissionPref.edit();
            editorpermissionno.putInt("PermissionNo1", permissionno);
            editorpermissionno.apply();

            if (permissionno >= 2) {
                showPermissionDialog();
            }
        } else {
            // User denied permission once, rationale can be shown
            Log.d("Permission", "First denial, can request again");
        }
    }

    // Show a custom dialog to guide user to settings
    public void showPermissionDialog() {
        // Follows the same order as the chooser dialog: show() first, then setContentView, so the
        // custom layout is not replaced. This dialog keeps the default cancelable behaviour.
        final Dialog permissionDeniedDialog = new AlertDialog.Builder(getActivity()).create();
        permissionDeniedDialog.show();
        permissionDeniedDialog.setContentView(R.layout.permissiondialog);

        TextView permissionTextView = permissionDeniedDialog.findViewById(R.id.permissiontextview);
        Button permissionBtn = permissionDeniedDialog.findViewById(R.id.permissionButton);

        // Html.fromHtml turns markup in the string resource into styled text for the TextView.
        permissionTextView.setText(Html.fromHtml(getString(R.string.permission)));
        permissionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open app settings so user can manually grant permission
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.ProDataDoctor.Diary"));
                startActivity(intent);
                // The dialog is dismissed after the settings screen is started, so it is gone when
                // the user returns.
                permissionDeniedDialog.dismiss();
            }
        });
    }
}
