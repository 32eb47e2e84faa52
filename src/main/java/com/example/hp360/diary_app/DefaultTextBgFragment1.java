/*
 * Saves a default background colour for notes text, from 48 fixed swatches or a free colour
 * picker, in SharedPreferences and then opens Home_Notes. onCreateView opens four preference files
 * (TextBgWallpaper, TextBgPattern, textBgImage, TextBgColor) and keeps one editor for each. It
 * then finds the 48 swatch ImageViews and the picker button and gives each a click handler. Each
 * swatch handler and the picker's OK handler follows the same order: clear the wallpaper, pattern
 * and image files; write a string code under textBgColor in TextBgColor; then build an Intent for
 * Home_Notes and start it. Swatches write "1" to "48", and the picker writes "49" plus the picked
 * colour int under textmoreBgColor.
 */
package com.example.hp360.diary_app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;

/**
 * Fragment whose whole behaviour is set up in onCreateView. After that, it only reacts to clicks,
 * so every field below is filled there before any handler can run.
 */
public class DefaultTextBgFragment1 extends Fragment {
    /**
     * One field per swatch view. Each is bound to the view id with the same number and written as
     * the code with that number, for example defalt_bg_color7, text_bg_color7 and "7".
     */
    ImageView defalt_bg_color1, defalt_bg_color2, defalt_bg_color3, defalt_bg_color4,
            defalt_bg_color5, defalt_bg_color6, defalt_bg_color7, defalt_bg_color8, defalt_bg_color9,
            defalt_bg_color10, defalt_bg_color11,  defalt_bg_color12, defalt_bg_color13,
            defalt_bg_color14, defalt_bg_color15, defalt_bg_color16, defalt_bg_color17, defalt_bg_color18,
            defalt_bg_color19, defalt_bg_color20, defalt_bg_color21,  defalt_bg_color22, defalt_bg_color23,
            defalt_bg_color24, defalt_bg_color25, defalt_bg_color26, defalt_bg_color27, defalt_bg_color28,
            defalt_bg_color29, defalt_bg_color30, defalt_bg_color31,  defalt_bg_color32, defalt_bg_color33,
            defalt_bg_color34, defalt_bg_color35, defalt_bg_color36, defalt_bg_color37, defalt_bg_color38,
            defalt_bg_color39, defalt_bg_color40, defalt_bg_color41, defalt_bg_color42, defalt_bg_color43,
            defalt_bg_color44, defalt_bg_color45, defalt_bg_color46, defalt_bg_color47, defalt_bg_color48;

    /**
     * Opens the colour picker dialog instead of writing a fixed code.
     */
    Button moreTextBgColorbtn;
    /**
     * Four separate preference files. A swatch or picker click empties three of them and writes
     * only to TextBgColor.
     */
    SharedPreferences text_bg_Color_pref, text_bg_wall_pref, text_bg_image_pref, text_bg_Patt_pref;
    /**
     * Each editor is created once and reused for every click. The editor named editor writes
     * TextBgColor, and the other three only ever clear their files.
     */
    SharedPreferences.Editor editor, editorTextwallp, editorTextimage, editorTextpattern;
    /**
     * Last code written by a handler. It is null until the first click and is only read right
     * after it is assigned.
     */
    String notes_bg_value=null;
    /**
     * Kept as a field rather than a local, because addHomeNotesFlags() adds its flags through this
     * field.
     */
    Intent intent;
    /**
     * Opens the preferences, binds the views and attaches the handlers, then returns the inflated
     * view. Nothing is read from the preference files here, so the swatches show no current
     * selection.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_default_text_bg_fragment1, container, false);

        // getActivity() is attached while onCreateView runs. Asking for the same name in
        // MODE_PRIVATE returns the app's one file with that name.
        text_bg_wall_pref = getActivity().getSharedPreferences("TextBgWallpaper", Context.MODE_PRIVATE);
        // Editor used only to empty TextBgWallpaper, so that an earlier wallpaper choice is
        // dropped whenever a colour is chosen.
        editorTextwallp = text_bg_wall_pref.edit();

        // Same pattern for TextBgPattern, which is also emptied on each colour choice.
        text_bg_Patt_pref = getActivity().getSharedPreferences("TextBgPattern", Context.MODE_PRIVATE);
        editorTextpattern = text_bg_Patt_pref.edit();

        // File names are case-sensitive, so "textBgImage" must be spelled exactly like this
        // wherever that file is read.
        text_bg_image_pref = getActivity().getSharedPreferences("textBgImage", Context.MODE_PRIVATE);
        editorTextimage = text_bg_image_pref.edit();

        // The only one of the four files that receives new values; it is never cleared here.
        text_bg_Color_pref = getActivity().getSharedPreferences("TextBgColor", Context.MODE_PRIVATE);
        editor = text_bg_Color_pref.edit();

        // Every id here must exist in fragment_default_text_bg_fragment1. A missing one leaves the
        // field null, and the setOnClickListener call below would then throw.
        defalt_bg_color1 = v.findViewById(R.id.text_bg_color1);
        defalt_bg_color2 = v.findViewById(R.id.text_bg_color2);
        defalt_bg_color3 = v.findViewById(R.id.text_bg_color3);
        defalt_bg_color4 = v.findViewById(R.id.text_bg_color4);
        defalt_bg_color5 = v.findViewById(R.id.text_bg_color5);
        defalt_bg_color6 = v.findViewById(R.id.text_bg_color6);

        defalt_bg_color7 = v.findViewById(R.id.text_bg_color7);
        defalt_bg_color8 = v.findViewById(R.id.text_bg_color8);
        defalt_bg_color9 = v.findViewById(R.id.text_bg_color9);
        defalt_bg_color10 = v.findViewById(R.id.text_bg_color10);
        defalt_bg_color11 = v.findViewById(R.id.text_bg_color11);
        defalt_bg_color12 = v.findViewById(R.id.text_bg_color12);

        defalt_bg_color13 = v.findViewById(R.id.text_bg_color13);
        defalt_bg_color14 = v.findViewById(R.id.text_bg_color14);
        defalt_bg_color15 = v.findViewById(R.id.text_bg_color15);
        defalt_bg_color16 = v.findViewById(R.id.text_bg_color16);
        defalt_bg_color17 = v.findViewById(R.id.text_bg_color17);
        defalt_bg_color18 = v.findViewById(R.id.text_bg_color18);

        defalt_bg_color19 = v.findViewById(R.id.text_bg_color19);
        defalt_bg_color20 = v.findViewById(R.id.text_bg_color20);
        defalt_bg_color21 = v.findViewById(R.id.text_bg_color21);
        defalt_bg_color22 = v.findViewById(R.id.text_bg_color22);
        defalt_bg_color23 = v.findViewById(R.id.text_bg_color23);
        defalt_bg_color24 = v.findViewById(R.id.text_bg_color24);

        defalt_bg_color25 = v.findViewById(R.id.text_bg_color25);
        defalt_bg_color26 = v.findViewById(R.id.text_bg_color26);
        defalt_bg_color27 = v.findViewById(R.id.text_bg_color27);
        defalt_bg_color28 = v.findViewById(R.id.text_bg_color28);
        defalt_bg_color29 = v.findViewById(R.id.text_bg_color29);
        defalt_bg_color30 = v.findViewById(R.id.text_bg_color30);

        defalt_bg_color31 = v.findViewById(R.id.text_bg_color31);
        defalt_bg_color32 = v.findViewById(R.id.text_bg_color32);
        defalt_bg_color33 = v.findViewById(R.id.text_bg_color33);
        defalt_bg_color34 = v.findViewById(R.id.text_bg_color34);
        defalt_bg_color35 = v.findViewById(R.id.text_bg_color35);
        defalt_bg_color36 = v.findViewById(R.id.text_bg_color36);

        defalt_bg_color37 = v.findViewById(R.id.text_bg_color37);
        defalt_bg_color38 = v.findViewById(R.id.text_bg_color38);
        defalt_bg_color39 = v.findViewById(R.id.text_bg_color39);
        defalt_bg_color40 = v.findViewById(R.id.text_bg_color40);
        defalt_bg_color41 = v.findViewById(R.id.text_bg_color41);
        defalt_bg_color42 = v.findViewById(R.id.text_bg_color42);

        defalt_bg_color43 = v.findViewById(R.id.text_bg_color43);
        defalt_bg_color44 = v.findViewById(R.id.text_bg_color44);
        defalt_bg_color45 = v.findViewById(R.id.text_bg_color45);
        defalt_bg_color46 = v.findViewById(R.id.text_bg_color46);
        defalt_bg_color47 = v.findViewById(R.id.text_bg_color47);
        defalt_bg_color48 = v.findViewById(R.id.text_bg_color48);

        // Button that opens the picker dialog. Its handler is attached last, after the 48 swatch
        // handlers.
        moreTextBgColorbtn = v.findViewById(R.id.moreTextBgColor);

        //Color pick operation.
        defalt_bg_color1.setOnClickListener((view)->
        {
            // clear() removes every key in TextBgWallpaper, and apply() commits that removal.
            // Without it, an older wallpaper entry would stay beside the new colour.
            editorTextwallp.clear();
            editorTextwallp.apply();

            // Empties TextBgPattern the same way.
            editorTextpattern.clear();
            editorTextpattern.apply();

            // Empties textBgImage, the last of the three files that hold other kinds of background
            // choice.
            editorTextimage.clear();
            editorTextimage.apply();

            // Codes are Strings, so a reader must use getString and compare with "1", not the int
            // 1.
            notes_bg_value = "1";
            // Overwrites any earlier textBgColor code. A textmoreBgColor int saved by the picker
            // stays in the file, because TextBgColor is not cleared.
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            // A new Intent with no flags replaces whatever the intent field held before.
            intent = new Intent(getActivity(), Home_Notes.class);
            // CLEAR_TOP: if Home_Notes is already in the task, the activities above it are
            // finished instead of stacking a second copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK makes the start go to a task whose affinity matches Home_Notes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The fragment stays in the back stack under Home_Notes unless the flags above remove
            // it.
            startActivity(intent);
        });
        // Swatch 2 stores "2". Unlike swatch 1, it adds no flags, so Home_Notes starts with the
        // default launch behaviour.
        defalt_bg_color2.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "2";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 3 stores "3", replacing the previous code under the same key.
        defalt_bg_color3.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "3";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 4 stores "4". After this click, TextBgColor is the only one of the four files
        // holding any background choice.
        defalt_bg_color4.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "4";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 5 stores "5". If the previous code was "49", the picker's textmoreBgColor int
        // remains stored but the code no longer points to it.
        defalt_bg_color5.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "5";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 6 stores "6". The new Intent carries no flags from an earlier swatch 48 or OK
        // click, because the field gets a fresh object.
        defalt_bg_color6.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "6";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 7 stores "7"; the code follows the view id text_bg_color7, not the view's place
        // on screen.
        defalt_bg_color7.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "7";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 8 stores "8". apply() updates the in-memory preferences at once and writes to
        // disk in the background, so Home_Notes sees "8" when it reads the file.
        defalt_bg_color8.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "8";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 9 stores "9". Pressing it again rewrites the same value and starts Home_Notes
        // again.
        defalt_bg_color9.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "9";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 10 stores "10", the first two-character code. A reader that looked only at the
        // first character would confuse it with "1".
        defalt_bg_color10.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "10";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 11 stores "11", taken from the view bound to text_bg_color11.
        defalt_bg_color11.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "11";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 12 stores "12" after emptying the wallpaper, pattern and image files.
        defalt_bg_color12.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "12";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 13 stores "13". The three clears run before the write, so the file states change
        // in that order on each click.
        defalt_bg_color13.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "13";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 14 stores "14". The three clears run even when those files are already empty.
        defalt_bg_color14.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "14";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 15 stores "15".
        defalt_bg_color15.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "15";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 16 stores "16". Like swatches 2 to 47, it calls startActivity with an Intent that
        // has no flags added.
        defalt_bg_color16.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "16";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 17 stores "17".
        defalt_bg_color17.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "17";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 18 stores "18", the last of the third block of six lookups above.
        defalt_bg_color18.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "18";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 19 stores "19".
        defalt_bg_color19.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "19";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 20 stores "20". The code is the swatch number as text, so "20" maps back to
        // text_bg_color20.
        defalt_bg_color20.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "20";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 21 stores "21".
        defalt_bg_color21.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "21";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 22 stores "22".
        defalt_bg_color22.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "22";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 23 stores "23".
        defalt_bg_color23.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "23";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 24 stores "24", the end of the fourth block of six lookups.
        defalt_bg_color24.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "24";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 25 stores "25".
        defalt_bg_color25.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "25";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 26 stores "26".
        defalt_bg_color26.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "26";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 27 stores "27".
        defalt_bg_color27.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "27";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 28 stores "28".
        defalt_bg_color28.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "28";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 29 stores "29".
        defalt_bg_color29.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "29";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 30 stores "30", ending the fifth block of six.
        defalt_bg_color30.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "30";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 31 stores "31".
        defalt_bg_color31.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "31";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 32 stores "32".
        defalt_bg_color32.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "32";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 33 stores "33".
        defalt_bg_color33.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "33";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 34 stores "34".
        defalt_bg_color34.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "34";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 35 stores "35".
        defalt_bg_color35.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "35";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 36 stores "36", ending the sixth block of six.
        defalt_bg_color36.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "36";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 37 stores "37".
        defalt_bg_color37.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "37";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 38 stores "38".
        defalt_bg_color38.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "38";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 39 stores "39".
        defalt_bg_color39.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "39";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 40 stores "40".
        defalt_bg_color40.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "40";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 41 stores "41".
        defalt_bg_color41.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "41";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 42 stores "42", ending the seventh block of six.
        defalt_bg_color42.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "42";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 43 stores "43".
        defalt_bg_color43.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "43";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 44 stores "44".
        defalt_bg_color44.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "44";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 45 stores "45".
        defalt_bg_color45.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "45";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 46 stores "46".
        defalt_bg_color46.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "46";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });

        // Swatch 47 stores "47", the last swatch started without flags.
        defalt_bg_color47.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "47";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            startActivity(intent);
        });
        // Swatch 48 stores "48". Like swatch 1, it adds CLEAR_TOP and NEW_TASK, but through
        // addHomeNotesFlags() instead of inline calls.
        defalt_bg_color48.setOnClickListener((view)->
        {
            editorTextwallp.clear();
            editorTextwallp.apply();

            editorTextpattern.clear();
            editorTextpattern.apply();

            editorTextimage.clear();
            editorTextimage.apply();

            notes_bg_value = "48";
            editor.putString("textBgColor", notes_bg_value);
            editor.apply();

            intent = new Intent(getActivity(), Home_Notes.class);
            // The intent field was just replaced, so addHomeNotesFlags() adds its flags to this new
            // Intent.
            // Called before the assignment above, it would flag the previous Intent, or fail on
            // the first click.
            addHomeNotesFlags();
            // Starts Home_Notes with both flags set on this click's Intent.
            startActivity(intent);
        });



        //Note that, here need to call method "addHomeNotesFlags()" and require variable "intent" to be global.
        moreTextBgColorbtn.setOnClickListener((view)->
        {
            // A fresh dialog is built on every button press, so a new picker and a new
            // selectedColor holder are made each time.
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            // Back or a touch outside can close the dialog, and like Cancel that writes nothing.
            dialog.setCancelable(true);
            dialog.show();
            // Must come before the findViewById calls below, because they search the dialog's
            // content. Before this call, the picker, buttons and TextView would not be found.
            dialog.setContentView(R.layout.colorpicker_layout);

            // All four ids must exist in colorpicker_layout. A null here would throw when its
            // listener is set.
            ColorPickerView colorPickerView = dialog.findViewById(R.id.colorPickerView);
            Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
            Button okBtn = dialog.findViewById(R.id.okBtn);
            TextView textViewcolor = dialog.findViewById(R.id.tvColor);

            // One-element array so the lambdas can change the value while the local reference
            // stays effectively final. It holds 0, the int default, until onColorSelected runs.
            int[] selectedColor = new int[1];

            // Each colour change overwrites the held value, so only the last colour before OK is
            // saved.
            colorPickerView.setColorListener(new ColorListener() {
                @Override
                public void onColorSelected(int color, boolean fromUser) {
                    // Shows the current colour as the preview's background.
                    textViewcolor.setBackgroundColor(color);
                    // Read later by the OK handler. Cancelling leaves it unused.
                    selectedColor[0] = color;
                }
            });

            // OK saves the picked colour with code "49" and opens Home_Notes. The clears and the
            // write follow the same order as the swatch handlers.
            okBtn.setOnClickListener((View view1)->
            {
                // Empties the wallpaper file, as a swatch click does.
                editorTextwallp.clear();
                editorTextwallp.apply();

                // Empties the pattern file.
                editorTextpattern.clear();
                editorTextpattern.apply();

                // Empties the image file.
                editorTextimage.clear();
                editorTextimage.apply();

                // "49" is one past the last swatch code, marking that the actual colour is the
                // textmoreBgColor int.
                notes_bg_value = "49";
                editor.putString("textBgColor", notes_bg_value);
                // Colour as a packed ARGB int, for example 0xFF0000FF for opaque blue. If no
                // colour was selected, 0 is written.
                editor.putInt("textmoreBgColor", selectedColor[0]);
                // One apply() commits both keys together, so a reader never sees "49" without the
                // int from this click.
                editor.apply();
                // Closes the dialog before the new activity is started.
                dialog.dismiss();

                // Replaces the intent field before the flags are added, so they go onto this
                // Intent.
                intent = new Intent(getActivity(), Home_Notes.class);
                // Adds CLEAR_TOP and NEW_TASK to the Intent just created.
                addHomeNotesFlags();
                startActivity(intent);
            });

            // Closes the dialog without touching any preference file, so the previous choice
            // stays.
            cancelBtn.setOnClickListener((clickedView) -> {
                    dialog.dismiss();
            });
            dialog.show();
        });

        // The view must be returned for the fragment to show the swatches and the button.
        return v;
    }
    /**
     * Adds flags to whatever Intent the intent field holds, so it must be called after that field
     * is assigned. It throws if the field is still null. addFlags ORs bits, so calling it twice on
     * one Intent changes nothing.
     */
    public void addHomeNotesFlags(){
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
