/*
 * Lists the diary entries stored in Diary_Database in a RecyclerView, drawn over a background the
 * user picked on other screens and stored in SharedPreferences, and links to the writing,
 * settings, about and main diary screens. onCreate wires the buttons, requests ads and paints the
 * list and background once. onResume, which always follows onCreate and runs again on every
 * return, rebuilds the list and repaints the background, so changes made elsewhere show when the
 * user comes back. Ads and the rate prompt share state: ADS_PREF "ads" and payment "check" gate
 * the banner and the interstitial, and the rating values decide both whether a rate dialog appears
 * on restart and whether the back button shows the interstitial. Helpers turn an image's EXIF
 * orientation into degrees and scale large bitmaps down.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.IOException;
import java.util.ArrayList;

public class Home_Notes extends Activity {
    /**
     * Rate dialog built anew by each showRateDialog call; its buttons and star row each dismiss
     * it, since it is made non-cancelable.
     */
    AlertDialog dialog;
    FrameLayout frameLayout;
    /**
     * Replaced with a new RecycleAdapter over a freshly read list in both onCreate and onResume.
     */
    RecyclerView.Adapter adapter;
    /** The notes list of this Home_Notes. */
    public RecyclerView recyclerView;
    /**
     * Entries returned by database.getdata(); rebuilt in onCreate and onResume. Whether it is
     * empty decides if the empty-state image or the list is shown, and in onCreate whether a
     * banner is requested.
     */
    ArrayList<Diary_Record> list;
    /**
     * Root layout of the screen; onBackPressed acts only while it is shown.
     */
    RelativeLayout notes_layout;
    ImageView addNotes;
    /**
     * Image shown instead of the list when there are no entries.
     */
    ImageView emptyView;
    /**
     * Target of every background setting: colors, wallpapers and patterns go to its background,
     * while a stored picture is set as its image and so is drawn on top of that background.
     */
    ImageView recyclerImageView;
    ImageButton menu_btn;
    ImageButton aboutBtn;
    /**
     * Banner view, looked up inside showAds rather than in onCreate.
     */
    private AdView mAdView;
    /**
     * Null until loadAd's callback stores a loaded ad, and reset to null after the ad is dismissed
     * or fails to show; onBackPressed shows it only when it is not null.
     */
    public InterstitialAd mInterstitialAd;

    String password;
    /**
     * Read from ADS_PREF "ads" with default 0; only the value 2 turns on the banner, the
     * interstitial preload and the interstitial on back.
     */
    public int ad_value;
    /**
     * Store page opened by the rate dialog once rate1 is no longer 0.
     */
    String applink = "https://play.google.com/store/apps/details?id=com.example.diary";
    Toolbar notestoolbar;
    SharedPreferences ads_pref;
    SharedPreferences.Editor ads_editor;
    /**
     * Holds "rate", the value onRestart needs to equal 2 before offering the rate dialog; the
     * Later button writes 0 to it.
     */
    SharedPreferences ratingPref;
    SharedPreferences.Editor ratingEditor;

    /**
     * Static, so one value is shared by every instance of this screen. onRestart offers the rate
     * dialog only when it is 1; this class itself only ever assigns 0, on the settings click and
     * in onStop.
     */
    public static  int checkRating;
    /**
     * Copy of rating_pref "rate"; read in onCreate and again in onRestart.
     */
    public  int rateVal = 0;
    SharedPreferences pref;
    SharedPreferences pref1;

    /**
     * Copy of MyPref "key", read once in onCreate. It stays 0 until the user answers the rate
     * dialog through the store path or the reason button, which set and save 1. A value of 1 stops
     * the dialog in onRestart and is required before back shows the interstitial.
     */
    int rate;
    /**
     * Copy of MyPref1 "key1". While it is 0 the dialog's positive buttons start the in-app review
     * flow; after a successful flow showRateApp sets 3, and from then on those buttons open the
     * store page instead.
     */
    int rate1;
    SharedPreferences.Editor editor;
    int saveNo;
    SharedPreferences reOpen;
    SharedPreferences mdefalt_bg_txt_Prefs;
    SharedPreferences notesColor_pref;
    SharedPreferences notesBgimg_pref;
    SharedPreferences notesWall_pref;
    SharedPreferences notesPattern_pref;
    SharedPreferences addPrefs;
    String reEdit="0";
    SharedPreferences sharedPreferencesStopAd;
    int quotesEditno =0;
    SharedPreferences quoteseditsprefno;
    /**
     * Read from payment "check" with default true, so ads stay enabled until that pref stores
     * false. Re-read in onStart, but banner and interstitial loading only happen in onCreate, so a
     * later change only affects onBackPressed.
     */
    Boolean check;

    /**
     * Set to 2 when the review flow completes, whether it succeeded or not; never saved to prefs.
     */
    int firstrateNo;
    /**
     * New Diary_Database instance created on each load in onCreate and onResume.
     */
    Diary_Database database;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, otherwise those calls return
        // null.
        setContentView(R.layout.activity_home__notes);
        ratingPref = getSharedPreferences("rating_pref", MODE_PRIVATE);
        ratingEditor = ratingPref.edit();
        rateVal = ratingPref.getInt("rate",0);
        sharedPreferencesStopAd = getSharedPreferences("payment",MODE_PRIVATE);
        // Default true means ads are on for a user who has never written the payment pref.
        check = sharedPreferencesStopAd.getBoolean("check",true);
        pref1 = getSharedPreferences("MyPref1",MODE_PRIVATE);
        rate1=pref1.getInt("key1",0);
        pref = getSharedPreferences("MyPref",MODE_PRIVATE);
        rate=pref.getInt("key",0);
        reOpen = getSharedPreferences("reOpen_pref",MODE_PRIVATE);
        saveNo= reOpen.getInt("Reopen",0);
        quoteseditsprefno = getApplicationContext().getSharedPreferences("effectno", MODE_PRIVATE);
        quotesEditno = quoteseditsprefno.getInt("key3",0);
        recyclerImageView=findViewById(R.id.recycler_bg_img);
        menu_btn=findViewById(R.id.lockbtn);
        notes_layout=findViewById(R.id.notes_relative_layout);
        aboutBtn=findViewById(R.id.aboutHomeNotes);
        // Only a request to the runtime; the VM may ignore it.
        System.gc();

        // Opens Main_Diary_Page with no intent flags, unlike onBackPressed, which clears the stack
        // above it.
        findViewById(R.id.HomeImg).setOnClickListener(view -> {
            Intent intent=new Intent(Home_Notes.this,Main_Diary_Page.class);
            startActivity(intent);
        });

        ads_pref = getSharedPreferences("ADS_PREF", MODE_PRIVATE);
        ad_value = ads_pref.getInt("ads", 0);

        password = getSharedPreferences("PREF", MODE_PRIVATE).getString("password", "0");

        mdefalt_bg_txt_Prefs=getSharedPreferences("IDvalue",MODE_PRIVATE);

        /////////////////////######  About
        aboutBtn.setOnClickListener(view -> {
            Intent intent=new Intent(Home_Notes.this, About_us.class );
            startActivity(intent);
        });

        ////////////////////////////////////  Notes background color picker
        notesColor_pref= getSharedPreferences("NotesBgColor",MODE_PRIVATE);
        // The four background settings are applied in the order color, picture, wallpaper,
        // pattern. Color, wallpaper and pattern all set the background of the same view,
        // so when several are stored the last match wins: a pattern replaces a wallpaper, which
        // replaces a color. A stored value that matches no case, including the default for an
        // unset key, leaves the previous background untouched. notes_layout is the screen's root
        // and is visible from the start, so the VISIBLE calls below change nothing.
        String notesColor=notesColor_pref.getString("notesBgColor", "");
        switch(notesColor)
        {

            case "1":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.rectangle1);
                break;

            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor2);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor4);
                break;

            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor5);
                break;

            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor6);
                break;

            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor7);
                break;


            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor8);
                break;

            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor9);
                break;

            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor10);
                break;

            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor11);
                break;

            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor12);
                break;

            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor13);
                break;

            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor14);
                break;
            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor15);
                break;

            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor16);
                break;

            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor17);
                break;

            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor19);
                break;


            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor20);
                break;

            case "21":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor21);
                break;
            case "22":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor22);
                break;

            case "23":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor23);
                break;

            case "24":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor24);
                break;

            case "25":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor25);
                break;

            case "26":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor26);
                break;

            case "27":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor27);
                break;


            case "28":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor28);
                break;

            case "29":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor29);
                break;

            case "30":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor30);
                break;

            case "31":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor31);
                break;

            case "32":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor32);
                break;
            case "33":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor33);
                break;


            case "34":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor34);
                break;

            case "35":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor35);
                break;
            case "36":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor36);
                break;

            case "37":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor37);
                break;

            case "38":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor38);
                break;

            case "39":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor39);
                break;

            case "40":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor40);
                break;

            case "41":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor41);
                break;
            case "42":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor42);
                break;

            case "43":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor43);
                break;

            case "44":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor44);
                break;

            case "45":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor45);
                break;

            case "46":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor46);
                break;


            case "47":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor47);
                break;

            case "48":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor48);
                break;
            case "49":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor49);
                break;

            case "50":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor50);
                break;

            case "51":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor51);
                break;

            case "52":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor52);
                break;

            case "53":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor53);
                break;

            case "54":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor54);
                break;

            // The custom color is a packed ARGB int saved alongside the "55" choice; if it is
            // missing, the default 0 has zero alpha, so the view gets a fully transparent
            // background.
            case "55":
                int customColor=notesColor_pref.getInt("notesMoreBgColor",0);
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundColor(customColor);
                break;

        }

        // An empty path, the default when nothing was stored, means no picture is loaded and the
        // view keeps whatever image it already had.
        notesBgimg_pref= getSharedPreferences("notesBgImage",MODE_PRIVATE);
        String notesImgPath=notesBgimg_pref.getString("notesBgImage", "");
        if (!notesImgPath.equals(""))
        {
            System.gc();

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 decodes one pixel in eight along each side, so 1/64 of the
            // pixels: a 4000x3000 photo loads as 500x375.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(notesImgPath, options);

            // the stored image may have been deleted or be unreadable
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // Turns the stored EXIF orientation into a rotation, so a photo saved with
                // ROTATE_90 gets 90 degrees and a 500x375 decode becomes 375x500.
                matrix.postRotate(getImageOrientation(notesImgPath));
                // A new rotated bitmap, with filtering on; when the angle is 0 the result has the
                // same size as the decoded one.
                Bitmap bitmap1= Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
                recyclerImageView.setImageBitmap(bitmap1);
            }
        }

        //////////////////////////  Notes Background WallPaper
        notesWall_pref=getSharedPreferences("notesBgWallpaper",MODE_PRIVATE);
        String notesWallPaper=notesWall_pref.getString("notesBgWallpaper", "");
        // Only "2" to "21" are handled; "1", an empty value or any other string leaves the color
        // chosen above in place.
        switch(notesWallPaper)
        {

            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.rectangle1);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper4);
                break;
            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper5);
                break;
            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper6);
                break;
            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper7);
                break;
            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper8);
                break;
            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper9);
                break;
            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper10);
                break;
            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper11);
                break;
            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper12);
                break;

            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper13);
                break;
            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper14);
                break;
            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper15);
                break;

            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper16);
                break;
            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper17);
                break;
            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper19);
                break;
            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper20);
                break;
            case "21":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper21);
                break;

        }

        ///////////////////////////////   Notes Background Pattern
        notesPattern_pref=getSharedPreferences("notesBgPattern",MODE_PRIVATE);
        String notesPattern=notesPattern_pref.getString("notesBgPattern", "");
        // Applied last, so a stored pattern replaces any color or wallpaper set just above.
        switch(notesPattern)
        {

            case "1":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page1);
                break;
            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page2);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page4);
                break;
            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page5);
                break;
            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page6);
                break;
            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page7);
                break;
            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page8);
                break;
            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page9);
                break;
            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page10);
                break;

            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page11);
                break;
            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page12);
                break;
            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page13);
                break;
            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page14);
                break;
            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page15);
                break;
            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page16);
                break;
            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page17);
                break;
            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page19);
                break;
            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page20);
                break;



        }


        // Resets the shared checkRating before settings open, so returning from settings does not,
        // on its own, satisfy the rate dialog's condition in onRestart.
        menu_btn.setOnClickListener(view -> {
            checkRating=0;
            Intent settingsIntent = new Intent(Home_Notes.this, All_setting.class);
            startActivity(settingsIntent);

        });



        notestoolbar=findViewById(R.id.lock_toolbar);
        addNotes=findViewById(R.id.add_btn);
        emptyView=findViewById(R.id.emptynotesimg);

        recyclerView=findViewById(R.id.recycler_view);

        list = new ArrayList<>();
        database=new Diary_Database(this);
        // The cast requires getdata() to return an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        list=(ArrayList)database.getdata();
        adapter=new RecycleAdapter(list,this);

        // The banner is requested only when ads are enabled and at least one entry exists; showAds
        // also checks the payment flag.
        if(ad_value == 2 && !list.isEmpty()){
            Log.e("a","show");
            showAds();
        }

        // Preloads the interstitial so it can be ready by the time back is pressed; it is
        // requested once per onCreate.
        if(check){
            if(ad_value==2){
                loadAd();
            }
        }
        // An empty list hides the RecyclerView and shows the empty-state image; INVISIBLE keeps
        // the list's space in the layout.
        if(list.size()==0)
        {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }

        // The layout manager is built with the application context rather than the activity.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        addNotes.setOnClickListener(view -> {
            // Any exception from writing the pref or starting the activity is caught and ignored,
            // so a failed launch leaves the user on this screen with nothing shown.
            try {

                addPrefs = getSharedPreferences("Re_Edit", MODE_PRIVATE);
                editor = addPrefs.edit();
                // apply() updates the in-memory prefs right away and writes to disk later, so the
                // value can already be read when Write_Notes_Page starts.
                editor.putString("re_edit", "2");
                editor.apply();
                // Logs the reEdit field, which stays at its initial value, not the "2" just
                // stored.
                Log.e("ok",""+reEdit);
                Intent intent = new Intent(Home_Notes.this, Write_Notes_Page.class);
                startActivity(intent);
            } catch (Exception e) {
            }
        });

    }

    @Override
    protected void onResume()
    {

        // Runs after onCreate on the first start and again on every return, so the list and the
        // background are always rebuilt from the current database and prefs before the screen is
        // seen.
        super.onResume();
        Log.e("s","onResume");

        System.gc();
        // The list and adapter are replaced rather than updated, so entries added or edited on
        // other screens appear without any change notification.
        list = new ArrayList<>();
        database=new Diary_Database(this);
        list=(ArrayList)database.getdata();
        adapter=new RecycleAdapter(list,this);
        // Same empty and non-empty handling as in onCreate, needed again because the entry count
        // may have changed while away.
        if (list.size() == 0) {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        notesColor_pref = getSharedPreferences("NotesBgColor", MODE_PRIVATE);
        String notesColor = notesColor_pref.getString("notesBgColor", "");
        // Repeats the color choice from onCreate; because onResume runs after onCreate, the
        // resources picked here are the ones that end up displayed.
        switch (notesColor) {
            case "1":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor1);
                break;


            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor2);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor4);
                break;

            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor5);
                break;

            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor6);
                break;

            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor7);
                break;


            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor8);
                break;

            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor9);
                break;

            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor10);
                break;

            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor11);
                break;

            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor12);
                break;

            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor13);
                break;

            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor14);
                break;

            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor15);
                break;

            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor16);
                break;

            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor17);
                break;

            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor19);
                break;


            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor20);
                break;

            case "21":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor21);
                break;
            case "22":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor22);
                break;

            case "23":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor23);
                break;

            case "24":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor24);
                break;

            case "25":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor25);
                break;

            case "26":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor26);
                break;

            case "27":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor27);
                break;


            case "28":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor28);
                break;

            case "29":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor29);
                break;

            case "30":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor30);
                break;

            case "31":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor31);
                break;

            case "32":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor32);
                break;
            case "33":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor33);
                break;


            case "34":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor34);
                break;

            case "35":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor35);
                break;
            case "36":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor36);
                break;

            case "37":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor37);
                break;

            case "38":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor38);
                break;

            case "39":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor39);
                break;

            case "40":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor40);
                break;

            case "41":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor41);
                break;
            case "42":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor42);
                break;

            case "43":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor43);
                break;

            case "44":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor44);
                break;

            case "45":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor45);
                break;

            case "46":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor46);
                break;

            case "47":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor47);
                break;

            case "48":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor48);
                break;
            case "49":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor49);
                break;

            case "50":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor50);
                break;

            case "51":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor51);
                break;

            case "52":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor52);
                break;

            case "53":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor53);
                break;

            case "54":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.color.txtbgcolor54);
                break;

            case "55":
                // Same custom ARGB color as in onCreate, read again so a color changed on another
                // screen is picked up.
                int customColor = notesColor_pref.getInt("notesMoreBgColor", 0);
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundColor(customColor);
                break;

        }


        //////////////////////////  Notes BackgroundImage
        notesBgimg_pref = getSharedPreferences("notesBgImage", MODE_PRIVATE);
        String notesImgPath = notesBgimg_pref.getString("notesBgImage", "");
        // An empty path skips this block, so a picture set earlier stays as the view's image until
        // another path replaces it.
        if (!notesImgPath.equals("")) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Same 1/8 sampling as in onCreate, so every return decodes the file again at a
            // reduced size.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(notesImgPath, options);
            // the stored image may have been deleted or be unreadable
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                // Rotation comes from the file's EXIF data each time, so a picture saved sideways
                // still shows upright.
                matrix.postRotate(getImageOrientation(notesImgPath));
                Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                recyclerImageView.setImageBitmap(bitmap1);
            }

        }


        //////////////////////////  Notes Background WallPaper
        notesWall_pref = getSharedPreferences("notesBgWallpaper", MODE_PRIVATE);
        String notesWallPaper = notesWall_pref.getString("notesBgWallpaper", "");
        // Repeated after the picture so a wallpaper still replaces the color; with value "2" the
        // drawable set here, emptyscreen, is what remains after onCreate's choice.
        switch (notesWallPaper) {


            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.emptyscreen);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper4);
                break;
            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper5);
                break;
            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper6);
                break;
            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper7);
                break;
            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper8);
                break;
            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper9);
                break;
            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper10);
                break;
            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper11);
                break;
            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper12);
                break;

            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper13);
                break;
            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper14);
                break;
            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper15);
                break;

            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper16);
                break;
            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper17);
                break;
            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper19);
                break;
            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper20);
                break;
            case "21":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.noteswallpaper21);
                break;

        }
        ///////////////////////////////   Notes Background Pattern
        notesPattern_pref = getSharedPreferences("notesBgPattern", MODE_PRIVATE);
        String notesPattern = notesPattern_pref.getString("notesBgPattern", "");
        // Runs last on every resume, so a stored pattern takes precedence over the stored color
        // and wallpaper.
        switch (notesPattern) {

            case "1":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page1);
                break;
            case "2":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page2);
                break;
            case "3":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page3);
                break;
            case "4":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page4);
                break;
            case "5":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page5);
                break;
            case "6":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page6);
                break;
            case "7":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page7);
                break;
            case "8":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page8);
                break;
            case "9":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page9);
                break;
            case "10":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page10);
                break;

            case "11":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page11);
                break;
            case "12":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page12);
                break;
            case "13":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page13);
                break;
            case "14":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page14);
                break;
            case "15":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page15);
                break;
            case "16":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page16);
                break;
            case "17":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page17);
                break;
            case "18":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page18);
                break;
            case "19":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page19);
                break;
            case "20":
                notes_layout.setVisibility(View.VISIBLE);
                recyclerImageView.setBackgroundResource(R.drawable.page20);
                break;

        }
    }




    /////////////////////## banner ads
    public void showAds(){

        // The payment flag is checked here as well, so the banner stays off whenever "check" is
        // false, even when ad_value is 2.
        if(check){
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous; the listener below reacts when the result arrives.
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    // The banner is made visible only once an ad has actually loaded.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    /////////////////////////## banner ads
    /////////////////////////## Rate us
    @Override
    protected void onRestart() {
        // Runs when the screen comes back after onStop, before onStart and onResume.
        super.onRestart();
        ratingPref = getSharedPreferences("rating_pref", MODE_PRIVATE);
        ratingEditor = ratingPref.edit();
        // Re-read so that a value written while this screen was stopped is seen here.
        rateVal = ratingPref.getInt("rate",0);
        // All three must hold: checkRating is 1, the stored rateVal is 2, and rate, held since
        // onCreate or set by the dialog, is still 0. Once rate is 1 the dialog is never offered
        // again by this instance.
        if(checkRating ==1) {
            if (rateVal == 2 && rate == 0) {
                showRateDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless notes_layout is shown; as the screen's root it is shown while
        // the screen is. super.onBackPressed() is not called, so leaving
        // always goes through an intent to Main_Diary_Page or through the interstitial's dismissal
        // callback.
        if(notes_layout.isShown())
        {
            Intent intent1;
            // Back shows the interstitial only when ads are on (ad_value 2), the payment flag is
            // true, rate is 1, Main_Diary_Page.OpensecondsRemaining is 0 and an ad is loaded; in
            // every other case it opens Main_Diary_Page directly.
            if(ad_value == 2){
                if(check){
                    // rate becomes 1 only through the rate dialog, so a user who has never
                    // answered it never gets the interstitial on back.
                    if(rate==1 && Main_Diary_Page.OpensecondsRemaining == 0){
                        if(mInterstitialAd !=null){
                            // Navigation for this branch happens in the ad's dismissal callback.
                            // If the ad fails to show, that callback only clears the reference, so
                            // this press leaves the screen in place and the next press takes the
                            // direct branch.
                            mInterstitialAd.show(Home_Notes.this);
                        }else
                        {
                            intent1=new Intent(Home_Notes.this,Main_Diary_Page.class);
                            // CLEAR_TOP with NEW_TASK finishes an existing Main_Diary_Page and
                            // the activities above it, this one included, and starts it anew
                            // instead of stacking another copy.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        }
                    }else{
                        // Same navigation as the other direct branches: the ad conditions failed,
                        // so Main_Diary_Page opens at once.
                        intent1=new Intent(Home_Notes.this,Main_Diary_Page.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                    }
                }else{
                    intent1=new Intent(Home_Notes.this,Main_Diary_Page.class);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
            }else{
                intent1=new Intent(Home_Notes.this,Main_Diary_Page.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }

            // Logged on every back press while notes_layout is shown, whichever branch ran.
            Log.e("s","notes");

        }

    }
    public void showRateDialog()
    {
        // The dialog is shown before its content is set because AlertDialog installs its own
        // layout when it is first shown, which would replace a layout set earlier.
        dialog=new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.rate_us);
        // Back and touches outside do not close it; only the three buttons and the star row
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setTitle("");

        // These lookups only succeed after setContentView above; done earlier they would return
        // null and the listeners below would throw.
        Button btnAwesome = dialog.findViewById(R.id.bawesome);
        Button bReason = dialog.findViewById(R.id.breason);
        Button bLater = dialog.findViewById(R.id.blater);


        // The star row responds to taps exactly like the positive button.
        LinearLayout linear_star=dialog.findViewById(R.id.StarLinear);

        linear_star.setOnClickListener(view -> {
            // While rate1 is 0 the in-app review flow runs and rate stays 0, so with rateVal still
            // 2 the dialog can come back on a later restart.
            if(rate1==0){
                showRateApp();
                dialog.dismiss();

            }else{
                // Marks the prompt as answered in memory and in MyPref "key", which stops later
                // prompts and enables the interstitial condition in onBackPressed.
                rate=1;
                dialog.dismiss();
                pref=getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor=pref.edit();
                editor.putInt("key",rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW hands the link to whatever app handles it; if none does,
                // startActivity throws ActivityNotFoundException.
                startActivity(storeIntent);
            }
        });
        btnAwesome.setOnClickListener(view -> {
            // Same branching as the star row: review flow first while rate1 is 0, store page
            // afterwards.
            if(rate1==0){
                showRateApp();
                dialog.dismiss();
            }else{
                rate=1;
                dialog.dismiss();
                pref=getSharedPreferences("MyPref",MODE_PRIVATE);
                SharedPreferences.Editor editor=pref.edit();
                editor.putInt("key",rate);
                editor.apply();
                Uri uri = Uri.parse(applink);
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(storeIntent);
            }
        });
        bLater.setOnClickListener(view -> {
            // Writes 0 to rating_pref "rate" so onRestart's rateVal == 2 test fails until 2 is
            // stored there again; rate is left at 0, so the dialog can return after that.
            rateVal=0;
            ratingEditor.putInt("rate",0);
            ratingEditor.apply();
            dialog.dismiss();
        });

        bReason.setOnClickListener(view -> {
            // Records the prompt as answered without opening the store; like the store path, this
            // ends future prompts and sets rate to 1 for the interstitial check.
            rate=1;
            dialog.dismiss();
            pref=getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor=pref.edit();
            editor.putInt("key",rate);
            editor.apply();
        });

    }
    ////////////////////////////////## Rate us
    ////////////////////////////////////## Find image orientation
    public int getImageOrientation(String imagePath) {
        // Starts at 0, which is returned for a normal orientation, a missing tag or any read
        // failure.
        int rotate = 0;
        try {

            ExifInterface exif = new ExifInterface(imagePath);
            // A file with no orientation tag reads as ORIENTATION_NORMAL and so gets 0 degrees.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations map to degrees; mirrored or transposed orientations
            // fall through and return 0, so no flip is ever applied.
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
            // An unreadable file is reported to the log and treated as unrotated.
            e.printStackTrace();
        }
        return rotate;
    }

    @Override
    protected void onStart()
    {
        // Refreshes the payment flag and the stored counters on every start, before
        // super.onStart(), so onBackPressed reads the current payment flag after the user returns.
        sharedPreferencesStopAd=getSharedPreferences("payment", MODE_PRIVATE);
        check=sharedPreferencesStopAd.getBoolean("check",true);
        reOpen = getSharedPreferences("reOpen_pref",MODE_PRIVATE);
        saveNo= reOpen.getInt("Reopen",0);
        quoteseditsprefno=getApplicationContext().getSharedPreferences("effectno", MODE_PRIVATE);
        quotesEditno=quoteseditsprefno.getInt("key3",0);
        super.onStart();
    }

    public Bitmap compressBitmap(Bitmap original)
    {

        // The shorter side picks the scale tier: a 4000x3000 bitmap has min 3000, falls in (2500,
        // 3500] and is divided by 3 to 1333x1000.
        int width = original.getWidth();
        int height = original.getHeight();
        int min;

        if(width<height)
        {
            min=width;
        }
        else
        {
            min=height;
        }
        // Tier bounds are exclusive below and inclusive above: min 2500 divides by 2, min 2501 by
        // 3. The divisors grow faster than the tiers (2, 3, 5, 7, 9), so larger images end up
        // smaller.
        if (min>1500&&min<=2500)
        {

            // Integer division drops remainders, so a 2001x1999 bitmap becomes 1000x999.
            original=BITMAP_RESIZER(original,original.getWidth()/2,original.getHeight()/2);

        }
        else if(min>2500&&min<=3500)
        {
            original=BITMAP_RESIZER(original,original.getWidth()/3,original.getHeight()/3);

        }
        else if(min>3500&&min<=4500)
        {
            original=BITMAP_RESIZER(original,original.getWidth()/5,original.getHeight()/5);

        }
        else if(min>4500&&min<=5500)
        {
            original=BITMAP_RESIZER(original,original.getWidth()/7,original.getHeight()/7);

        }
        else if(min>5500)
        {
            // Above 5500 every size is divided by 9, with no further tier.
            original=BITMAP_RESIZER(original,original.getWidth()/9,original.getHeight()/9);

        }

        else
        {
            // Images with a shorter side of 1500 or less keep their size, yet are still redrawn
            // into a new ARGB_8888 bitmap.
            original=BITMAP_RESIZER(original,original.getWidth(),original.getHeight());

        }
        return original;
    }
    private Bitmap BITMAP_RESIZER(Bitmap bitmap,int newWidth,int newHeight) {
        // The target is always ARGB_8888, whatever the source's config, so it uses 4 bytes per
        // pixel.
        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        float ratioX = newWidth / (float) bitmap.getWidth();
        float ratioY = newHeight / (float) bitmap.getHeight();
        float middleX = newWidth / 2.0f;
        float middleY = newHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        // Scales about the target's center, so a point at the middle stays put while everything
        // else moves toward or away from it by the ratio.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The source is first placed centered on the target's middle at full size, then the matrix
        // shrinks it about that middle. For 4000x3000 into 1333x1000, the left edge sits at 666.5
        // - 2000 = -1333.5 and maps to 666.5 - 2000 * 0.33325 = 0, so the image fills the target
        // exactly.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Cleared on every stop; since onStop always comes before onRestart, the rate dialog needs
        // checkRating to be set to 1 between the two.
        checkRating=0;
    }

    /**
     * No onAdFailedToLoad handler is set, so a failed load just leaves mInterstitialAd null and
     * back navigates directly.
     */
    private void loadAd(){
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from the string resource interstitial_full_screen.
            InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // The callback must be attached before show(), because the dismissal
                            // handler is where this screen navigates away after the ad.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    Intent intent1 = new Intent(Home_Notes.this, Main_Diary_Page.class);
                                    // Same CLEAR_TOP and NEW_TASK flags as the direct back path,
                                    // so both routes return to Main_Diary_Page the same way.
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent1);
                                    // Static call on Main_Diary_Page made only on this path, after
                                    // an interstitial has been dismissed, not when back navigates
                                    // directly.
                                    Main_Diary_Page.downTimer();
                                    // This class loads an interstitial only in onCreate, so after
                                    // this reset no second ad is loaded for this instance.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }
                    });

    }
    public void showRateApp(){
        // Runs asynchronously: the request and the launch each finish in their own completion
        // listener, and both outcomes save rate1 to MyPref1 "key1".
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // A failed request skips the flow entirely and stores 0, so the next positive tap in
            // the rate dialog tries the review flow again.
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown.

                    if (task1.isSuccessful()) {
                        // Success stores 3, after which the rate dialog's positive buttons open
                        // the store page; failure stores 0 and keeps them on the review flow.
                        rate1=3;
                        firstrateNo=2;
                    }else{
                        rate1=0;
                        firstrateNo=2;
                    }

                    pref1=getSharedPreferences("MyPref1",MODE_PRIVATE);
                    SharedPreferences.Editor editor1=pref1.edit();
                    // The in-memory rate1 set above also changes at once, so within this same
                    // instance the next dialog already follows the new value.
                    editor1.putInt("key1",rate1);
                    editor1.apply();

                });
            } else {
                // Same outcome as a failed flow: rate1 is reset to 0 in memory and in MyPref1.
                rate1=0;
                pref1=getSharedPreferences("MyPref1",MODE_PRIVATE);
                SharedPreferences.Editor editor1=pref1.edit();
                editor1.putInt("key1",rate1);
                editor1.apply();
            }
        });
    }
}
