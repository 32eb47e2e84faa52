/*
 * Lets the user pick a notes background colour, either from 54 fixed swatches or from a free
 * colour picker dialog, and saves the choice to shared preferences before opening Home_Notes.
 * onCreateView opens four preference files (colour, wallpaper, pattern, image) and makes one
 * editor for each. Every click listener reuses those editors and follows one order: empty the
 * wallpaper, pattern and image files, write a code into the colour file, then start Home_Notes.
 * Swatch N stores the text "N", and the picker stores "55" plus the picked colour as an int. Two
 * helpers measure the screen and the status bar; the screen helper depends on the context saved in
 * onCreateView.
 */
package com.example.hp360.diary_app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;

/**
 * All wiring happens in onCreateView; savedInstanceState is not read, so a recreated fragment
 * rebuilds everything from the layout and the stored preferences.
 */
public class DefaultBgFragment1 extends Fragment {
    /**
     * Host activity saved in onCreateView; getScreenSize reads it, so that method needs
     * onCreateView to have run first.
     */
    private Context mContext;
    Paint mPaint;
    /**
     * One editor per preference file, created once in onCreateView and shared by every click
     * listener, so every write goes through these four objects.
     */
    SharedPreferences.Editor editor, editorwallp, editorpattern, editorbgimage;
    /**
     * Four separate private files: NotesBgColor holds the chosen colour code, and the others hold
     * the wallpaper, pattern and image choices that a colour click wipes.
     */
    SharedPreferences notesColor_pref, notes_wall_pref, notesPattern_pref, notes_bg_image_pref;

    Button moreColorBtn;
    /**
     * Swatch views; colr_imgN is bound to the view with id colr_imgN, and its listener stores the
     * code "N". For example, colr_img12 writes "12".
     */
    ImageView colr_img1, colr_img2, colr_img3, colr_img4, colr_img5, colr_img6, colr_img7, colr_img8, colr_img9,
            colr_img10, colr_img11, colr_img12, colr_img13, colr_img14, colr_img15, colr_img16, colr_img17, colr_img18,
            colr_img19, colr_img20, colr_img21, colr_img22, colr_img23, colr_img24, colr_img25, colr_img26, colr_img27,
            colr_img28, colr_img29, colr_img30, colr_img31, colr_img32, colr_img33, colr_img34, colr_img35, colr_img36,
            colr_img37, colr_img38, colr_img39, colr_img40, colr_img41, colr_img42, colr_img43, colr_img44,
            colr_img45, colr_img46, colr_img47, colr_img48, colr_img49, colr_img50, colr_img51, colr_img52,
            colr_img53, colr_img54;

    /**
     * Last code written by a listener, "1" to "55"; null until the first click, and replaced on
     * each later click.
     */
    String notes_bg_value = null;
    int color = 0;
    /**
     * Rebuilt on every click; it carries no state from one click to the next.
     */
    Intent intent;

    private int mPickedColor = -1;

    /**
     * Inflates the swatch layout, opens the preference files and attaches one listener to each of
     * the 55 controls, then returns the view; nothing is written until the user taps.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_default_bg_fragment1, container, false);

        // Saved here for getScreenSize; it is not read elsewhere in this class.
        mContext = getActivity();
        mPaint = new Paint();

        // getActivity() is non-null here because onCreateView runs while the fragment is attached;
        // the same file name must be used by whatever reads the colour back.
        notesColor_pref = getActivity().getSharedPreferences("NotesBgColor", Context.MODE_PRIVATE);
        // Created once and reused; every later putString, putInt and apply goes through this one
        // editor.
        editor = notesColor_pref.edit();
        // The wallpaper, pattern and image files are opened only so they can be emptied when a
        // colour is chosen.
        notes_wall_pref = getActivity().getSharedPreferences("notesBgWallpaper", Context.MODE_PRIVATE);
        editorwallp = notes_wall_pref.edit();
        notesPattern_pref = getActivity().getSharedPreferences("notesBgPattern", Context.MODE_PRIVATE);
        editorpattern = notesPattern_pref.edit();
        notes_bg_image_pref = getActivity().getSharedPreferences("notesBgImage", Context.MODE_PRIVATE);
        editorbgimage = notes_bg_image_pref.edit();


        // Opens the custom colour picker dialog wired further down.
        moreColorBtn = rootView.findViewById(R.id.moreColor);

        // The layout must contain every id from colr_img1 to colr_img54, or the matching
        // setOnClickListener call below throws a NullPointerException on the null view.
        colr_img1 = rootView.findViewById(R.id.colr_img1);
        colr_img2 = rootView.findViewById(R.id.colr_img2);
        colr_img3 = rootView.findViewById(R.id.colr_img3);
        colr_img4 = rootView.findViewById(R.id.colr_img4);
        colr_img5 = rootView.findViewById(R.id.colr_img5);
        colr_img6 = rootView.findViewById(R.id.colr_img6);
        colr_img7 = rootView.findViewById(R.id.colr_img7);
        colr_img8 = rootView.findViewById(R.id.colr_img8);
        colr_img9 = rootView.findViewById(R.id.colr_img9);
        colr_img10 = rootView.findViewById(R.id.colr_img10);
        colr_img11 = rootView.findViewById(R.id.colr_img11);
        colr_img12 = rootView.findViewById(R.id.colr_img12);
        colr_img13 = rootView.findViewById(R.id.colr_img13);
        colr_img14 = rootView.findViewById(R.id.colr_img14);
        colr_img15 = rootView.findViewById(R.id.colr_img15);
        colr_img16 = rootView.findViewById(R.id.colr_img16);
        colr_img17 = rootView.findViewById(R.id.colr_img17);
        colr_img18 = rootView.findViewById(R.id.colr_img18);
        colr_img19 = rootView.findViewById(R.id.colr_img19);
        colr_img20 = rootView.findViewById(R.id.colr_img20);
        colr_img21 = rootView.findViewById(R.id.colr_img21);
        colr_img22 = rootView.findViewById(R.id.colr_img22);
        colr_img23 = rootView.findViewById(R.id.colr_img23);
        colr_img24 = rootView.findViewById(R.id.colr_img24);
        colr_img25 = rootView.findViewById(R.id.colr_img25);
        colr_img26 = rootView.findViewById(R.id.colr_img26);
        colr_img27 = rootView.findViewById(R.id.colr_img27);
        colr_img28 = rootView.findViewById(R.id.colr_img28);
        colr_img29 = rootView.findViewById(R.id.colr_img29);
        colr_img30 = rootView.findViewById(R.id.colr_img30);
        colr_img31 = rootView.findViewById(R.id.colr_img31);
        colr_img32 = rootView.findViewById(R.id.colr_img32);
        colr_img33 = rootView.findViewById(R.id.colr_img33);
        colr_img34 = rootView.findViewById(R.id.colr_img34);
        colr_img35 = rootView.findViewById(R.id.colr_img35);
        colr_img36 = rootView.findViewById(R.id.colr_img36);
        colr_img37 = rootView.findViewById(R.id.colr_img37);
        colr_img38 = rootView.findViewById(R.id.colr_img38);
        colr_img39 = rootView.findViewById(R.id.colr_img39);
        colr_img40 = rootView.findViewById(R.id.colr_img40);
        colr_img41 = rootView.findViewById(R.id.colr_img41);
        colr_img42 = rootView.findViewById(R.id.colr_img42);
        colr_img43 = rootView.findViewById(R.id.colr_img43);
        colr_img44 = rootView.findViewById(R.id.colr_img44);
        colr_img45 = rootView.findViewById(R.id.colr_img45);
        colr_img46 = rootView.findViewById(R.id.colr_img46);
        colr_img47 = rootView.findViewById(R.id.colr_img47);
        colr_img48 = rootView.findViewById(R.id.colr_img48);
        colr_img49 = rootView.findViewById(R.id.colr_img49);
        colr_img50 = rootView.findViewById(R.id.colr_img50);
        colr_img51 = rootView.findViewById(R.id.colr_img51);
        colr_img52 = rootView.findViewById(R.id.colr_img52);
        colr_img53 = rootView.findViewById(R.id.colr_img53);
        // Last fixed swatch; codes above 54 are not produced by the grid.
        colr_img54 = rootView.findViewById(R.id.colr_img54);


        // Swatch 1 handler. It is written as a lambda but runs the same steps as the anonymous
        // listeners below: empty the other three files, store "1", then open Home_Notes.
        colr_img1.setOnClickListener(v -> {
            // The three other files are cleared and applied through their own editors, so after
            // this click no wallpaper, pattern or image entry remains next to the new colour.
            editorwallp.clear();
            editorwallp.apply();
            editorpattern.clear();
            editorpattern.apply();
            editorbgimage.clear();
            editorbgimage.apply();
            // The code is kept as a String, so readers get "1" back from getString, not an int.
            notes_bg_value = "1";
            // Only notesBgColor is replaced; a notesMoreBgColor int saved earlier by the picker
            // stays in the same file.
            editor.putString("notesBgColor", notes_bg_value);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so Home_Notes, started next, already sees "1".
            editor.apply();
            // Launched only after all four applies, so the new screen reads a consistent set of
            // background settings.
            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 2 follows the same sequence and leaves notesBgColor = "2".
        colr_img2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "2";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 3 stores "3"; afterwards the wallpaper, pattern and image files are empty.
        colr_img3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "3";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 4 stores "4" and then opens Home_Notes.
        colr_img4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "4";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 5 clears the three other stores first, then writes "5".
        colr_img5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "5";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 6 leaves "6" in NotesBgColor.
        colr_img6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "6";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 7 stores "7"; tapping it twice just writes the same value again.
        colr_img7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "7";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 8 writes "8" after wiping wallpaper, pattern and image.
        colr_img8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "8";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 9 stores "9", the last single-digit code.
        colr_img9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "9";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 10 stores "10"; as text it is a separate value from "1", so readers must compare
        // whole strings.
        colr_img10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "10";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 11 writes "11" into notesBgColor.
        colr_img11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "11";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 12 stores "12" and opens Home_Notes.
        colr_img12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "12";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 13 leaves notesBgColor = "13".
        colr_img13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "13";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 14 clears the other backgrounds, then stores "14".
        colr_img14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "14";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 15 stores "15".
        colr_img15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "15";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 16 writes "16" through the shared colour editor.
        colr_img16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "16";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 17 stores "17"; any earlier code is overwritten, not added to.
        colr_img17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "17";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 18 stores "18".
        colr_img18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "18";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 19 writes "19" after emptying the wallpaper, pattern and image files.
        colr_img19.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "19";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 20 stores "20".
        colr_img20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "20";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 21 leaves "21" as the chosen colour code.
        colr_img21.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "21";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 22 stores "22" and starts Home_Notes.
        colr_img22.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "22";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 23 writes "23".
        colr_img23.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "23";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 24 stores "24"; the view id colr_img24 and the code match.
        colr_img24.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "24";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 25 stores "25".
        colr_img25.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "25";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 26 clears the other three files, then writes "26".
        colr_img26.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "26";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 27 stores "27".
        colr_img27.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "27";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 28 leaves notesBgColor = "28".
        colr_img28.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "28";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 29 writes "29".
        colr_img29.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "29";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 30 stores "30" and opens Home_Notes.
        colr_img30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "30";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 31 stores "31".
        colr_img31.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "31";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 32 writes "32" after emptying the other background stores.
        colr_img32.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "32";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 33 stores "33".
        colr_img33.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "33";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 34 leaves "34" in NotesBgColor.
        colr_img34.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "34";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 35 stores "35".
        colr_img35.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "35";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 36 writes "36".
        colr_img36.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "36";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 37 stores "37"; the three other files end up empty.
        colr_img37.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "37";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 38 stores "38".
        colr_img38.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "38";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 39 writes "39" and starts Home_Notes.
        colr_img39.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "39";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 40 stores "40".
        colr_img40.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "40";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 41 leaves notesBgColor = "41".
        colr_img41.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "41";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 42 stores "42".
        colr_img42.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "42";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 43 clears the others, then writes "43".
        colr_img43.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "43";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 44 stores "44".
        colr_img44.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "44";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 45 writes "45".
        colr_img45.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "45";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 46 stores "46" and opens Home_Notes.
        colr_img46.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "46";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 47 stores "47".
        colr_img47.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "47";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 48 leaves "48" as the colour code.
        colr_img48.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "48";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 49 writes "49".
        colr_img49.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "49";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 50 stores "50".
        colr_img50.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "50";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 51 stores "51" after wiping wallpaper, pattern and image.
        colr_img51.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "51";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });


        // Swatch 52 writes "52".
        colr_img52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "52";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 53 stores "53".
        colr_img53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "53";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });

        // Swatch 54 stores "54", the highest fixed code; the picker's "55" is one past it.
        colr_img54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editorwallp.clear();
                editorwallp.apply();
                editorpattern.clear();
                editorpattern.apply();
                editorbgimage.clear();
                editorbgimage.apply();
                notes_bg_value = "54";
                editor.putString("notesBgColor", notes_bg_value);
                editor.apply();
                intent = new Intent(getActivity(), Home_Notes.class);
                startActivity(intent);
            }
        });


        //here some more color selection using library...
        moreColorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is created with no title, message or buttons; its whole body comes
                // from colorpicker_layout.
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                // Back presses and outside taps do not close it, so the dialog ends only through
                // the Cancel or OK button.
                dialog.setCancelable(false);
                // AlertDialog installs its own content the first time it is shown, so the picker
                // layout is set after show(); set before, it would be replaced.
                dialog.show();
                dialog.setContentView(R.layout.colorpicker_layout);

                // These lookups work only after setContentView above; a missing id gives null and
                // a NullPointerException when its listener is set.
                ColorPickerView colorPickerView = dialog.findViewById(R.id.colorPickerView);
                Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
                Button okBtn = dialog.findViewById(R.id.okBtn);
                TextView tvColor = dialog.findViewById(R.id.tvColor);

                // A one-element array lets the anonymous listener write into a local that must be
                // effectively final. It holds 0 until the picker reports a colour, so OK before
                // any report stores 0.
                final int[] selectedColor = new int[1];
                colorPickerView.setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, boolean fromUser) {
                        // The text view acts as a live preview; each report repaints it and
                        // overwrites the held colour, so only the last one counts.
                        tvColor.setBackgroundColor(color);
                        selectedColor[0] = color;
                    }
                });

                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same wipe as the swatches: the three other background files are emptied
                        // before the custom colour is written.
                        editorwallp.clear();
                        editorwallp.apply();
                        editorpattern.clear();
                        editorpattern.apply();
                        editorbgimage.clear();
                        editorbgimage.apply();
                        // "55" marks a custom colour, so a reader of notesBgColor knows to take
                        // the actual colour from notesMoreBgColor.
                        notes_bg_value = "55";
                        editor.putString("notesBgColor", notes_bg_value);
                        // The packed ARGB int from the picker. It goes into the same file and the
                        // same apply as "55", so both entries change together.
                        editor.putInt("notesMoreBgColor", selectedColor[0]);
                        editor.apply();

                        // Closed before the next screen is launched, so the dialog is not left
                        // attached to this activity.
                        dialog.dismiss();

                        intent = new Intent(getActivity(), Home_Notes.class);
                        startActivity(intent);
                    }
                });

                // Cancel writes nothing; all four preference files keep their previous contents.
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        // Returned without being attached; the fragment framework adds it to the container.
        return rootView;
    }

    /**
     * Reads the default display size in pixels into a Point, with x as width and y as height. It
     * uses mContext, so calling it before onCreateView has set that field throws a
     * NullPointerException.
     */
    private Point getScreenSize() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * Looks up the platform dimension named status_bar_height and returns its size in pixels.
     * getIdentifier returns 0 when no such resource exists; the check below then leaves the result
     * at 0. getResources needs the fragment attached, or it throws IllegalStateException.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
