/*
 * Shows twenty-one tiles that set the background for diary text, then opens Home_Notes. Tiles two
 * to twenty-one store their own number under "textBgWallpaper" after wiping the colour, pattern
 * and image preference files. Tile one checks a media permission that depends on the API level and
 * then opens a camera-or-gallery dialog. The camera path writes to a file made by createImageFile,
 * whose path is kept in currentPhotoPath through the saved state, and onActivityResult stores the
 * chosen file path under "textBgImage". Permission results go through a launcher registered at
 * construction, and a stored counter decides when to point the user to the app settings page.
 */
package com.example.hp360.diary_app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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

public class DefaultTextBgFragment2 extends Fragment
{
    /**
     * Tile views bound in onCreateView. The number in each name matches the txt_bg_wallpaperN id
     * it is bound to and, for 2 to 21, the string stored when that tile is tapped.
     */
    ImageView defalt_bg_wallp1,defalt_bg_wallp2,defalt_bg_wallp3,defalt_bg_wallp4,defalt_bg_wallp5,defalt_bg_wallp6,defalt_bg_wallp7,defalt_bg_wallp8,defalt_bg_wallp9,defalt_bg_wallp10,defalt_bg_wallp11,defalt_bg_wallp12;
    ImageView defalt_bg_wallp13,defalt_bg_wallp14,defalt_bg_wallp15,defalt_bg_wallp16,defalt_bg_wallp17,defalt_bg_wallp18,defalt_bg_wallp19,defalt_bg_wallp20,defalt_bg_wallp21;
    /**
     * Shared by every tile handler; each click overwrites it before starting Home_Notes, so it
     * only ever holds the latest intent.
     */
    Intent intent;
    /**
     * currentPhotoPath is the camera output file, set by createImageFile and read in
     * onActivityResult; path is the file path finally stored, from either the camera or the
     * gallery.
     */
    String currentPhotoPath, path;
    /**
     * The denial counter file plus the four background files (colour, pattern, image, wallpaper);
     * the colour, pattern and image files are wiped whenever a new choice is made here.
     */
    SharedPreferences permissionPref,text_bg_Color_pref,text_bg_Patt_pref,text_bg_image_pref,text_bg_wall_pref;
    /**
     * Opened once in onCreateView and reused by every handler; "editor" writes the wallpaper file.
     * Each apply() updates the in-memory values at once and writes to disk in the background.
     */
    SharedPreferences.Editor editorTextBgColor, editorTextpattern,editorTextimage,editor;
    /**
     * Wallpaper number as a string, "2" to "21", set by a tile handler just before it is written.
     */
    String notes_bg_value = null;
    /**
     * Count of permanent permission denials, loaded from "PermissionNo1" so it carries across
     * fragment instances; at 2 or more the settings dialog is shown.
     */
    int permissionno=0;

    /**
     * Inflates the tile grid, restores any pending camera path, opens all preference files and
     * editors, then wires a click handler to each tile. The editors must exist before any handler
     * can run, since every handler writes through them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_default_text_bg_fragment2, container, false);
        // The camera app may outlast this fragment; its file comes back with the saved state.
        if (savedInstanceState != null)
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");

        // Reading the stored count here means denials from earlier visits still count, e.g. a
        // stored 1 plus one more permanent denial gives 2 and shows the settings dialog.
        permissionPref=getActivity().getSharedPreferences("permissionPref", Context.MODE_PRIVATE);
        permissionno=permissionPref.getInt("PermissionNo1",0);

        text_bg_Color_pref=getActivity().getSharedPreferences("TextBgColor",Context.MODE_PRIVATE);
        editorTextBgColor= text_bg_Color_pref.edit();

        text_bg_Patt_pref=getActivity().getSharedPreferences("TextBgPattern",Context.MODE_PRIVATE);
        editorTextpattern=text_bg_Patt_pref.edit();

        text_bg_image_pref=getActivity().getSharedPreferences("textBgImage",Context.MODE_PRIVATE);
        editorTextimage=text_bg_image_pref.edit();

        text_bg_wall_pref=getActivity().getSharedPreferences("TextBgWallpaper",Context.MODE_PRIVATE);
        editor= text_bg_wall_pref.edit();

        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // calls below would then throw, so all twenty-one ids must exist in
        // fragment_default_text_bg_fragment2.
        defalt_bg_wallp1=view.findViewById(R.id.txt_bg_wallpaper1);
        defalt_bg_wallp2=view.findViewById(R.id.txt_bg_wallpaper2);
        defalt_bg_wallp3=view.findViewById(R.id.txt_bg_wallpaper3);
        defalt_bg_wallp4=view.findViewById(R.id.txt_bg_wallpaper4);
        defalt_bg_wallp5=view.findViewById(R.id.txt_bg_wallpaper5);
        defalt_bg_wallp6=view.findViewById(R.id.txt_bg_wallpaper6);
        defalt_bg_wallp7=view.findViewById(R.id.txt_bg_wallpaper7);
        defalt_bg_wallp8=view.findViewById(R.id.txt_bg_wallpaper8);
        defalt_bg_wallp9=view.findViewById(R.id.txt_bg_wallpaper9);
        defalt_bg_wallp10=view.findViewById(R.id.txt_bg_wallpaper10);
        defalt_bg_wallp11=view.findViewById(R.id.txt_bg_wallpaper11);
        defalt_bg_wallp12=view.findViewById(R.id.txt_bg_wallpaper12);
        defalt_bg_wallp13=view.findViewById(R.id.txt_bg_wallpaper13);
        defalt_bg_wallp14=view.findViewById(R.id.txt_bg_wallpaper14);
        defalt_bg_wallp15=view.findViewById(R.id.txt_bg_wallpaper15);
        defalt_bg_wallp16=view.findViewById(R.id.txt_bg_wallpaper16);
        defalt_bg_wallp17=view.findViewById(R.id.txt_bg_wallpaper17);
        defalt_bg_wallp18=view.findViewById(R.id.txt_bg_wallpaper18);
        defalt_bg_wallp19=view.findViewById(R.id.txt_bg_wallpaper19);
        defalt_bg_wallp20=view.findViewById(R.id.txt_bg_wallpaper20);
        defalt_bg_wallp21=view.findViewById(R.id.txt_bg_wallpaper21);

        // Tile one is the custom-image entry: with the permission held it opens the source dialog
        // directly, otherwise it asks for the permission and the launcher callback opens the
        // dialog on grant, so no second tap is needed.
        defalt_bg_wallp1.setOnClickListener(view1 -> {
            if(!checkPermission()) {
                requestPermission();
            }else
            {
                Log.d("ok","77");
                selectImage();
            }
        });
        // Tiles two to twenty-one share this shape and differ only in the number stored. Whole
        // files are cleared, not single keys, so among the four background files only the
        // wallpaper key is left set afterwards.
        defalt_bg_wallp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each editor is cleared and applied on its own, so the three wipes are three
                // separate writes.
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                // Tile 2 writes "2" under "textBgWallpaper", replacing any number stored earlier.
                notes_bg_value="2";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                // Home_Notes is started here without flags, unlike the image branches in
                // onActivityResult, which add CLEAR_TOP and NEW_TASK.
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });
        // Same steps as tile two with "3"; each following tile stores its own number, up to "21".
        defalt_bg_wallp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="3";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="4";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="5";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="6";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="7";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="8";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="9";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="10";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="11";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="12";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="13";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="14";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="15";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="16";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="17";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="18";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="19";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="20";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        defalt_bg_wallp21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="21";
                editor.putString("textBgWallpaper",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);

            }
        });
        return view;

    }
    //camera and gallery option with the help of a dialog box
    private void selectImage() {
        // The chooser uses a custom layout in place of the builder's own title and buttons.
        final AlertDialog dialog1 = new AlertDialog.Builder(getActivity()).create();
        // A window feature has to be requested before show(), because it cannot be changed once
        // the window content is set up.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView comes after show() because an AlertDialog installs its own layout when it
        // is first shown, which would replace a layout set earlier.
        dialog1.show();
        dialog1.setContentView(R.layout.selectimage_dialog);
        // Back presses and outside taps do nothing, so the dialog closes only through its cancel
        // button or after a source is picked.
        dialog1.setCancelable(false);
        dialog1.setTitle("");

        ImageView camera = (ImageView) dialog1.findViewById(R.id.Camera);
        ImageView gallery = (ImageView) dialog1.findViewById(R.id.Gallery);
        ImageButton cancel=(ImageButton)dialog1.findViewById(R.id.CancelDialog);
        cancel.setOnClickListener(v -> dialog1.dismiss());
        // The capture result arrives in onActivityResult with request code 1.
        camera.setOnClickListener(v -> {
            dispatchTakePictureIntent();
            dialog1.dismiss();
        });
        // ACTION_PICK with an image MIME type lets the user choose an image; the result comes back
        // with request code 2 and a content URI in data.
        gallery.setOnClickListener(v -> {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, 2);
            dialog1.dismiss();
        });

    }

    /**
     * Starts a camera app that writes a full-size picture straight into a new app file, instead of
     * returning a thumbnail.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app handles image capture; then nothing happens and no
        // file is created.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // Creating the file also sets currentPhotoPath. An IOException is caught by the
                // empty catch below, so the camera simply does not open.
                File photoFile = createImageFile();
                if (photoFile != null) {
                    Uri takepictureuri = FileProvider.getUriForFile(getActivity(),
                            "com.ProDataDoctor.Diary.provider",
                            photoFile);

                    // With EXTRA_OUTPUT the camera saves into that file and the returned intent
                    // may carry no image, so onActivityResult reads the picture from
                    // currentPhotoPath.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, takepictureuri);
                    startActivityForResult(takePictureIntent, 1);
                }
            } catch (IOException ex) {
                // Error occurred while creating the File

            }


        }

    }

    /**
     * Makes a uniquely named empty JPEG file in the app's external Pictures folder and records its
     * absolute path in currentPhotoPath.
     */
    private File createImageFile() throws IOException {
        // The time is formatted to the second, so two shots in the same second share a prefix;
        // createTempFile's generated digits still keep the names apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external storage, so this app needs no storage permission to read or write
        // its own files there.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile puts a generated number between prefix and suffix, giving
        // JPEG_<timestamp>_ then digits then .jpeg, and creates the file on disk so the name is
        // reserved.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpeg",         /* suffix */
                storageDir      /* directory */
        );

        // Set before the camera starts, because the result callback knows the file only through
        // this field.
        currentPhotoPath = image.getAbsolutePath();

        return image;
    }
    /**
     * Pairs with the restore in onCreateView. Without it, a fragment recreated while the camera
     * was open would decode a null path.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
    }
    /**
     * Handles both sources. Code 1 decodes the camera file named by currentPhotoPath, and code 2
     * looks up the file path behind the gallery URI. Both store the path under "textBgImage" and
     * reopen Home_Notes; a cancelled pick (resultCode not RESULT_OK) changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            // The colour, image and pattern choices are cleared first. A stored wallpaper stays,
            // and readers rank the new image above it.
            editorTextBgColor.clear();
            editorTextBgColor.apply();
            editorTextimage.clear();
            editorTextimage.apply();
            editorTextpattern.clear();
            editorTextpattern.apply();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 keeps every second pixel in each direction, e.g. a 4000x3000 photo
            // decodes as 2000x1500, a quarter of the memory.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, options);
            Matrix matrix = new Matrix();
            // Rotates by the angle read from the file's EXIF tag, e.g. a photo tagged ROTATE_90 is
            // turned 90 degrees clockwise to stand upright.
            matrix.postRotate(getImageOrientation(currentPhotoPath));
            // For 90 or 270 the new bitmap has width and height swapped; filter true smooths the
            // resampling.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            path=currentPhotoPath;
            // CLEAR_TOP removes this screen and anything else above an existing Home_Notes from
            // the back stack.
            Intent homeIntent=new Intent(getActivity(),Home_Notes.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The stored value is an absolute file path, not a URI, so readers load it directly
            // from disk.
            editorTextimage.putString("textBgImage",path);
            editorTextimage.apply();
            startActivity(homeIntent);
        }
        else if (requestCode == 2 && resultCode ==Activity.RESULT_OK && data!=null)
        {
            try {
                Uri selectedImage = data.getData();
                // MediaStore.Images.Media.DATA is the column that holds the file-system path
                // behind a media row.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // The query goes to whichever provider owns the returned URI; the first row is
                // taken as the picked image.
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // getString gives null when the provider has no path for the item; the check
                    // below turns that into an exception.
                    path = cursor.getString(columnIndex);
                } finally {
                    // Closing in finally releases the cursor even if reading the column throws.
                    cursor.close();
                }
                // A null path goes to the catch below, so it is logged and no preference is
                // touched.
                if (path == null)
                    throw new FileNotFoundException("No file path for " + selectedImage);
                // These prefs are cleared only once the path is found. If resolving it throws,
                // the earlier choice stays stored.
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                editorTextpattern.clear();
                editorTextpattern.apply();
                Matrix matrix = new Matrix();
                matrix.postRotate(getImageOrientation(path));

                Intent homeIntent=new Intent(getActivity(),Home_Notes.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same key as the camera branch, so a gallery pick replaces a stored camera image
                // and the other way round.
                editorTextimage.putString("textBgImage",path);
                editorTextimage.apply();
                startActivity(homeIntent);
                Log.d("Picture Path", path);

            } catch (Exception e) {
                // Any failure in this branch, including a null path, is only logged; the user
                // stays on this screen and the earlier background is kept.
                Log.e("Path Error", e.toString());

            }
        }

    }
    //read the image rotation from its Exif data
    public int getImageOrientation(String imagePath)
    {
        // Starts at 0, which is also the result when the file has no orientation tag or cannot be
        // read.
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // A missing tag defaults to ORIENTATION_NORMAL, which maps to 0 below.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped; other values leave 0, e.g. ROTATE_180
            // gives 180 while FLIP_HORIZONTAL gives 0.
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
            }

        } catch (IOException e) {
            // A read failure is printed and the image is treated as upright.
            e.printStackTrace();
        }
        return rotate;
    }
    //storage / media permission check depending on the Android version
    private boolean checkPermission()
    {
        // The permission checked depends on the API level: 33 and up uses READ_MEDIA_IMAGES, 30
        // and 31 use READ_EXTERNAL_STORAGE, and every other level uses WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU)
        {
            return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;

        }
        else if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S)
        {
            return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Asks for the same permission that checkPermission tests at this API level, so a grant makes
     * the next check pass; the answer arrives in the launcher callback.
     */
    private void requestPermission()
    {
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU)
        {
            requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
        }
        else if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S)
        {
            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        else
        {
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }
    /**
     * The launcher is registered in a field initializer so the registration happens while the
     * fragment is being constructed. The library rejects registration once the fragment is past
     * the CREATED state, so this cannot move into a click handler.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // On grant the source dialog opens at once; on denial the rationale state decides
                // whether the denial is counted.
                if (isGranted) {
                    selectImage();
                } else {
                    handlePermissionDenied();
                }
            });
    /**
     * Tells a plain denial from a permanent one. shouldShowRequestPermissionRationale is true
     * after a plain denial and false once the user has chosen not to be asked again, so only the
     * false branch raises the counter.
     */
    private void  handlePermissionDenied()
    {
        boolean shouldShowRationale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_MEDIA_IMAGES);

        } else
        {
            shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (shouldShowRationale) {
            // Permission denied the first time, user can request again
            Log.d("Permission","First denial, can request again");
        } else {
            // Permission denied permanently: count it and point to settings after repeated denials
            permissionno++;
            // The counter is written back at once so the next visit starts from it, e.g. a stored
            // 1 becomes 2 on the next permanent denial.
            permissionPref=getActivity().getSharedPreferences("permissionPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = permissionPref.edit();
            editor.putInt("PermissionNo1",permissionno);
            editor.apply();
            // The first permanent denial is only counted. From the second on, each one shows the
            // settings dialog, since the system no longer shows its own prompt.
            if(permissionno>=2){
                showPermissionDialog();
            }
        }
    }
    /**
     * Explains why the permission is needed and offers a button to the app's system settings page,
     * where the user can grant it by hand.
     */
    public void showPermissionDialog()
    {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        // As in selectImage, the layout is set after show() so the dialog's own layout does not
        // replace it; this dialog stays cancelable.
        dialog.show();
        dialog.setContentView(R.layout.permissiondialog);
        TextView textView=dialog.findViewById(R.id.permissiontextview);
        Button button=dialog.findViewById(R.id.permissionButton);
        // fromHtml renders the markup in the string resource, such as bold text, instead of
        // showing the tags.
        textView.setText(Html.fromHtml(getString(R.string.permission)));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // ACTION_APPLICATION_DETAILS_SETTINGS opens the details page of the package named
                // in the package: URI.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" +"com.ProDataDoctor.Diary"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

}
