/*
 * Edits one note: its date, title, text, mood picture, font, text colour, size, text background
 * and attached pictures. The "Re_Edit" preference picks the mode. "1" fills every field from the
 * launching intent's extras; anything else builds a new note from today's date and the text style
 * settings. After shared set-up applies the font, size and background, handlers change the mood,
 * size and pictures. Save packs the state into a Diary_Record, updates row id or adds a row, sets
 * the rating flags and finishes. Picture results come through PictureSource.
 */
package com.example.hp360.diary_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The note editor. Home_Notes' add button opens it for a new note (Re_Edit "re_edit" "2"), which
 * takes today's date and the font, text colour and text background stored in settings.
 * RecycleAdapter opens a saved note (re_edit "1") with its record in the extras. Save writes the
 * record to Diary_Database and goes back to Home_Notes, which then offers its rate dialog.
 */
public class Write_Notes_Page extends AppCompatActivity {

    TextView dateView;
    EditText titleEdit;
    EditText textEdit;
    ImageView moodView;
    LinearLayout picturesLayout;

    /**
     * "1" edits an existing row; any other value means a new note. Read once in onCreate and
     * checked again on save.
     */
    String reEdit;
    /**
     * The row id from the extras, used only when reEdit is "1".
     */
    int id;
    String date;
    /**
     * The mood picture that is shown and saved. It is set together with emojiNo everywhere it
     * changes.
     */
    Bitmap emoji;
    /** The mood's number, 1 to 5, kept in the record's key. */
    String emojiNo;
    /** "0" the normal face, "1" to "16" assets fontN.ttf, as DefaultTextStyleActivity shows them. */
    String font;
    /**
     * The text background as the txtbg column keeps it: "color:N" (@color/txtbgcolorN),
     * "custom:ARGB", "wallpaper:N", "pattern:N", "image:/path", or "" for none.
     */
    String txtBg;
    /**
     * In sp. The buttons move it in steps of 2 between 10 and 40.
     */
    int textSize;
    /**
     * Attached picture paths in order. Its toString() is what is saved and what the preview gets.
     */
    ArrayList<String> pictures;
    PictureSource pictureSource;
    Diary_Database database;

    /**
     * moods and emojis run in parallel: button i picks picture i and mood number i + 1.
     */
    int[] moods = {R.id.write_notes_emoji1, R.id.write_notes_emoji2, R.id.write_notes_emoji3,
            R.id.write_notes_emoji4, R.id.write_notes_emoji5};
    int[] emojis = {R.drawable.write_notes_emoji1, R.drawable.write_notes_emoji2,
            R.drawable.write_notes_emoji3, R.drawable.write_notes_emoji4, R.drawable.write_notes_emoji5};
    /** "N" => txtbgcolorN, the swatches of the text colour and text background settings. */
    int[] colors = {
            R.color.txtbgcolor1, R.color.txtbgcolor2, R.color.txtbgcolor3, R.color.txtbgcolor4,
            R.color.txtbgcolor5, R.color.txtbgcolor6, R.color.txtbgcolor7, R.color.txtbgcolor8,
            R.color.txtbgcolor9, R.color.txtbgcolor10, R.color.txtbgcolor11, R.color.txtbgcolor12,
            R.color.txtbgcolor13, R.color.txtbgcolor14, R.color.txtbgcolor15, R.color.txtbgcolor16,
            R.color.txtbgcolor17, R.color.txtbgcolor18, R.color.txtbgcolor19, R.color.txtbgcolor20,
            R.color.txtbgcolor21, R.color.txtbgcolor22, R.color.txtbgcolor23, R.color.txtbgcolor24,
            R.color.txtbgcolor25, R.color.txtbgcolor26, R.color.txtbgcolor27, R.color.txtbgcolor28,
            R.color.txtbgcolor29, R.color.txtbgcolor30, R.color.txtbgcolor31, R.color.txtbgcolor32,
            R.color.txtbgcolor33, R.color.txtbgcolor34, R.color.txtbgcolor35, R.color.txtbgcolor36,
            R.color.txtbgcolor37, R.color.txtbgcolor38, R.color.txtbgcolor39, R.color.txtbgcolor40,
            R.color.txtbgcolor41, R.color.txtbgcolor42, R.color.txtbgcolor43, R.color.txtbgcolor44,
            R.color.txtbgcolor45, R.color.txtbgcolor46, R.color.txtbgcolor47, R.color.txtbgcolor48};
    /** Wallpaper "2" => emptyscreen, "3" to "21" => noteswallpaperN, as on Home_Notes. */
    int[] wallpapers = {
            R.drawable.emptyscreen, R.drawable.noteswallpaper3, R.drawable.noteswallpaper4,
            R.drawable.noteswallpaper5, R.drawable.noteswallpaper6, R.drawable.noteswallpaper7,
            R.drawable.noteswallpaper8, R.drawable.noteswallpaper9, R.drawable.noteswallpaper10,
            R.drawable.noteswallpaper11, R.drawable.noteswallpaper12, R.drawable.noteswallpaper13,
            R.drawable.noteswallpaper14, R.drawable.noteswallpaper15, R.drawable.noteswallpaper16,
            R.drawable.noteswallpaper17, R.drawable.noteswallpaper18, R.drawable.noteswallpaper19,
            R.drawable.noteswallpaper20, R.drawable.noteswallpaper21};
    /**
     * "N" maps to pageN, so "1" is index 0 and "20" is index 19.
     */
    int[] patterns = {
            R.drawable.page1, R.drawable.page2, R.drawable.page3, R.drawable.page4, R.drawable.page5,
            R.drawable.page6, R.drawable.page7, R.drawable.page8, R.drawable.page9, R.drawable.page10,
            R.drawable.page11, R.drawable.page12, R.drawable.page13, R.drawable.page14, R.drawable.page15,
            R.drawable.page16, R.drawable.page17, R.drawable.page18, R.drawable.page19, R.drawable.page20};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_notes_page);
        getSupportActionBar().hide();

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());
        dateView = findViewById(R.id.write_notes_date);
        titleEdit = findViewById(R.id.write_notes_title);
        textEdit = findViewById(R.id.write_notes_text);
        moodView = findViewById(R.id.write_notes_mood);
        picturesLayout = findViewById(R.id.write_notes_pictures);
        pictures = new ArrayList<>();
        pictureSource = new PictureSource(this, savedInstanceState);
        database = new Diary_Database(this);

        // If the preference was never set, the screen opens as a new note.
        reEdit = getSharedPreferences("Re_Edit", MODE_PRIVATE).getString("re_edit", "2");
        if (reEdit.equals("1")) {
            Intent intent = getIntent();
            id = intent.getIntExtra("id", 0);
            date = intent.getStringExtra("date");
            titleEdit.setText(intent.getStringExtra("title"));
            textEdit.setText(intent.getStringExtra("text"));
            emojiNo = intent.getStringExtra("key");
            // The mood arrives as a Parcelable Bitmap; its number from key is kept alongside it.
            emoji = intent.getExtras().getParcelable("emoji");
            font = intent.getStringExtra("font");
            // The colour extra is the decimal ARGB text that Save writes, for example "-16777216"
            // for black.
            textEdit.setTextColor(Integer.parseInt(intent.getStringExtra("color")));
            txtBg = intent.getStringExtra("default_txt_bg");
            textSize = Integer.parseInt(intent.getStringExtra("textSize"));
            // the path column holds the list's toString(), "[/a.jpg, /b.jpg]", or "[]"
            String path = intent.getStringExtra("path");
            // "[]" means no pictures. Otherwise the brackets are cut off and the rest is split, so
            // "[/a.jpg, /b.jpg]" gives "/a.jpg" and "/b.jpg".
            if (!path.equals("[]")) {
                for (String picture : path.substring(1, path.length() - 1).split(", ")) {
                    pictures.add(picture);
                    showPicture(picture);
                }
            }
        } else {
            // The date's space-separated parts fill RecycleAdapter's three date views.
            date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
            // A new note starts with the first mood, number "1".
            emojiNo = "1";
            emoji = BitmapFactory.decodeResource(getResources(), emojis[0]);
            font = getSharedPreferences("defaultTextStyle", MODE_PRIVATE).getString("defaultTextStyle", "0");
            SharedPreferences colorPref = getSharedPreferences("default_Text_Color", MODE_PRIVATE);
            // With no colour saved, the EditText keeps its layout colour.
            String color = colorPref.getString("defaulttextcolor", "");
            // "28" marks a colour picked outside the swatches, stored as an int under a second
            // key. Any other non-empty value is a swatch number, so "5" reads colors[4].
            if (color.equals("28")) {
                textEdit.setTextColor(colorPref.getInt("moredefaulttextcolor", 0));
            } else if (!color.equals("")) {
                textEdit.setTextColor(ContextCompat.getColor(this, colors[Integer.parseInt(color) - 1]));
            }
            txtBg = defaultTextBg();
            // New notes always start at 18 sp.
            textSize = 18;
        }

        dateView.setText(date);
        moodView.setImageBitmap(emoji);
        // "0" is the normal face; "7" would load assets font7.ttf.
        if (font.equals("0")) {
            textEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            textEdit.setTypeface(Typeface.createFromAsset(getAssets(), "font" + font + ".ttf"));
        }
        textEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Must run after txtBg has been set in either branch.
        showTextBg();

        for (int i = 0; i < moods.length; i++) {
            // A fresh int in each iteration, so each lambda keeps its own number rather than
            // sharing the loop variable.
            int number = i + 1;
            findViewById(moods[i]).setOnClickListener(view -> {
                emojiNo = String.valueOf(number);
                emoji = BitmapFactory.decodeResource(getResources(), emojis[number - 1]);
                moodView.setImageBitmap(emoji);
            });
        }

        findViewById(R.id.write_notes_smaller).setOnClickListener(view -> {
            // From 18 the steps go 16, 14, 12, 10. At 10 the test fails, so the size never goes
            // below 10.
            if (textSize > 10) {
                textSize -= 2;
                textEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });
        findViewById(R.id.write_notes_bigger).setOnClickListener(view -> {
            // The same cap going up: 38 becomes 40, and 40 stays.
            if (textSize < 40) {
                textSize += 2;
                textEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });

        findViewById(R.id.write_notes_picture).setOnClickListener(view -> pictureSource.pick());

        findViewById(R.id.write_notes_show).setOnClickListener(view -> {
            // The preview uses the current, unsaved values; the pictures go as the same bracketed
            // list text that Save stores.
            Intent intent = new Intent(Write_Notes_Page.this, Show_Notes_Activity.class);
            intent.putExtra("date", date);
            intent.putExtra("title", titleEdit.getText().toString());
            intent.putExtra("text", textEdit.getText().toString());
            intent.putExtra("imagepath", pictures.toString());
            intent.putExtra("emoji", emoji);
            startActivity(intent);
        });

        findViewById(R.id.write_notes_save).setOnClickListener(view -> {
            // The title must contain non-space text; the note text itself may be empty.
            if (titleEdit.getText().toString().trim().isEmpty()) {
                titleEdit.setError("Write a title");
                return;
            }
            // RecycleAdapter decodes the emoji from these PNG bytes
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            emoji.compress(Bitmap.CompressFormat.PNG, 100, stream);

            Diary_Record record = new Diary_Record();
            record.setDate(date);
            record.setTitle(titleEdit.getText().toString());
            record.setEmoji(stream.toByteArray());
            record.setText(textEdit.getText().toString());
            record.setKey(emojiNo);
            record.setPath(pictures.toString());
            record.setFont(font);
            // Saves the colour actually on the EditText, so a colour taken from settings or from
            // the extras is kept as it is.
            record.setColor(String.valueOf(textEdit.getCurrentTextColor()));
            record.setDefalt_txt_bg(txtBg);
            record.setTextSize(String.valueOf(textSize));
            // The same reEdit read at the start decides between updating row id and adding a new
            // row.
            if (reEdit.equals("1")) {
                database.updateData(id, record);
            } else {
                database.addDiary_Record(record);
            }

            // Home_Notes offers its rate dialog in onRestart when both are set.
            Home_Notes.checkRating = 1;
            // Written with apply, which stores the value in the background, before the screen
            // finishes.
            SharedPreferences.Editor ratingEditor = getSharedPreferences("rating_pref", MODE_PRIVATE).edit();
            ratingEditor.putInt("rate", 2);
            ratingEditor.apply();
            // Ends the editor. Leaving with Back instead saves nothing.
            finish();
        });
    }

    /**
     * The text background that the settings store. Each choice there clears the other kinds, but
     * a picture leaves a wallpaper stored; as on Home_Notes, where the picture is drawn over the
     * rest, the later kinds here win.
     */
    String defaultTextBg() {
        // With nothing stored anywhere the result stays "", and showTextBg then sets no
        // background.
        String bg = "";
        SharedPreferences colorPref = getSharedPreferences("TextBgColor", MODE_PRIVATE);
        String color = colorPref.getString("textBgColor", "");
        // "49" marks a custom colour, kept as an int under textmoreBgColor. A stored int of -65536
        // gives "custom:-65536".
        if (color.equals("49")) {
            bg = "custom:" + colorPref.getInt("textmoreBgColor", 0);
        } else if (!color.equals("")) {
            bg = "color:" + color;
        }
        String wallpaper = getSharedPreferences("TextBgWallpaper", MODE_PRIVATE).getString("textBgWallpaper", "");
        if (!wallpaper.equals("")) {
            // Overwrites a colour result; the pattern and image checks below overwrite this in
            // turn.
            bg = "wallpaper:" + wallpaper;
        }
        String pattern = getSharedPreferences("TextBgPattern", MODE_PRIVATE).getString("textBgPattern", "");
        if (!pattern.equals("")) {
            bg = "pattern:" + pattern;
        }
        String image = getSharedPreferences("textBgImage", MODE_PRIVATE).getString("textBgImage", "");
        // With colour "3" and wallpaper "5" stored the result is "wallpaper:5". Adding a stored
        // image path turns it into "image:" plus that path.
        if (!image.equals("")) {
            bg = "image:" + image;
        }
        return bg;
    }

    void showTextBg() {
        // Takes the part after the first colon, so "image:/a.jpg" gives "/a.jpg". For "" indexOf
        // returns -1, value becomes the empty string, and no branch below matches.
        String value = txtBg.substring(txtBg.indexOf(':') + 1);
        if (txtBg.startsWith("color:")) {
            // "color:5" reads colors[4].
            textEdit.setBackgroundResource(colors[Integer.parseInt(value) - 1]);
        } else if (txtBg.startsWith("custom:")) {
            // The ARGB int written as decimal text, negative for opaque colours.
            textEdit.setBackgroundColor(Integer.parseInt(value));
        } else if (txtBg.startsWith("wallpaper:")) {
            // Wallpaper numbers start at 2, so "2" is index 0 and "21" is index 19.
            textEdit.setBackgroundResource(wallpapers[Integer.parseInt(value) - 2]);
        } else if (txtBg.startsWith("pattern:")) {
            textEdit.setBackgroundResource(patterns[Integer.parseInt(value) - 1]);
        } else if (txtBg.startsWith("image:")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at a quarter of the width and height, a sixteenth of the pixels.
            options.inSampleSize = 4;
            // a picture that is gone decodes to null and leaves the background empty
            textEdit.setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(value, options)));
        }
    }

    /** Adds a thumbnail of the picture below the text. */
    void showPicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A quarter of each side, as for the background picture.
        options.inSampleSize = 4;
        float density = getResources().getDisplayMetrics().density;
        ImageView imageView = new ImageView(this);
        // A 72 dp square with an 8 dp gap; at density 2 that is 144 px and 16 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (72 * density), (int) (72 * density));
        params.rightMargin = (int) (8 * density);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A file that cannot be decoded gives null and leaves an empty square.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        picturesLayout.addView(imageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PictureSource opens its gallery or camera dialog here once the permission is granted.
        pictureSource.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera file's path if this activity is created again.
        pictureSource.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for cancelled or unusable results, which add nothing.
        String path = pictureSource.pathOf(requestCode, resultCode, data);
        if (path != null) {
            // The list and the thumbnails grow together, so the saved list matches what is shown.
            pictures.add(path);
            showPicture(path);
        }
    }
}
