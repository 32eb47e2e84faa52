/*
 * Lets the user pick one of twenty preset patterns as the notes' text background, records that
 * choice in shared preferences and then opens Home_Notes. onCreateView inflates the layout, opens
 * four preference files with one editor each, binds twenty image views and gives each a click
 * listener. Every listener runs the same sequence: empty the wallpaper, color and image preference
 * files, write its own number as a string under "textBgPattern", then start Home_Notes. The
 * editors and the intent and notes_bg_value fields are shared by all twenty listeners, so the
 * stored value is always the one set by the most recent tap.
 */
package com.example.hp360.diary_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * Only onCreateView is overridden, so all preference handles and listeners are set up each time
 * the view is created, and nothing is read back from the preferences inside this class.
 */
public class DefaultTextBgFragment3 extends Fragment {
    /**
     * One view per pattern tile; the number in each field name matches the layout id it is bound
     * to and the string it stores when tapped, so patt7 binds text_bg_pattern7 and writes "7".
     */
    ImageView defalt_bg_patt1,defalt_bg_patt2,defalt_bg_patt3,defalt_bg_patt4,defalt_bg_patt5,
            defalt_bg_patt6,defalt_bg_patt7,defalt_bg_patt8,defalt_bg_patt9,defalt_bg_patt10,defalt_bg_patt11
            ,defalt_bg_patt12,defalt_bg_patt13,defalt_bg_patt14,defalt_bg_patt15,defalt_bg_patt16,defalt_bg_patt17
            ,defalt_bg_patt18,defalt_bg_patt19,defalt_bg_patt20;
    /**
     * Reassigned on every tap and given no extras, so Home_Notes must find the chosen pattern in
     * preferences rather than in the intent.
     */
    Intent intent;
    /**
     * Holds the last chosen pattern number as text, "1" to "20"; it is null until the first tap,
     * but each listener assigns it before putString, so null is never written.
     */
    String notes_bg_value= null;
    /**
     * Four separate preference files: the first three hold the other background kinds and are
     * emptied whenever a pattern is chosen, while the fourth receives the pattern number.
     */
    SharedPreferences text_bg_wall_pref,text_bg_Color_pref,text_bg_image_pref,text_bg_Patt_pref;
    /**
     * Editors are created once per onCreateView and reused by every click; editor writes to the
     * pattern file, and the other three only ever clear their files.
     */
    SharedPreferences.Editor editorTextwallp,editorTextBgColor,editorTextimage,editor;

    /**
     * Builds the view and wires the listeners; every preference lookup goes through getActivity(),
     * which returns the host because the fragment is attached while onCreateView runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the root view proper layout params while
        // leaving it to the fragment manager to attach it.
        View view=inflater.inflate(R.layout.fragment_default_text_bg_fragment3, container , false);

        // MODE_PRIVATE keeps the file readable only within this app; any code reading the
        // wallpaper choice must use this exact file name, case included.
        text_bg_wall_pref=getActivity().getSharedPreferences("TextBgWallpaper", Context.MODE_PRIVATE);
        editorTextwallp=text_bg_wall_pref.edit();
        // Color choice file; cleared on every pattern tap so a previously picked color no longer
        // sits beside the new pattern.
        text_bg_Color_pref=getActivity().getSharedPreferences("TextBgColor", Context.MODE_PRIVATE);
        editorTextBgColor=text_bg_Color_pref.edit();
        // Image choice file, emptied in the same way on each tap.
        text_bg_image_pref=getActivity().getSharedPreferences("textBgImage", Context.MODE_PRIVATE);
        editorTextimage=text_bg_image_pref.edit();
        // Pattern file: the only one of the four that gets a value written, under the key
        // "textBgPattern".
        text_bg_Patt_pref=getActivity().getSharedPreferences("TextBgPattern", Context.MODE_PRIVATE);
        // This editor is never cleared, so any other keys in the pattern file survive and only
        // textBgPattern is overwritten.
        editor=text_bg_Patt_pref.edit();

        // findViewById returns null when an id is absent from the inflated layout, and the
        // setOnClickListener calls below would then throw NullPointerException, so all twenty ids
        // must exist in fragment_default_text_bg_fragment3.
        defalt_bg_patt1=view.findViewById(R.id.text_bg_pattern1);
        defalt_bg_patt2=view.findViewById(R.id.text_bg_pattern2);
        defalt_bg_patt3=view.findViewById(R.id.text_bg_pattern3);
        defalt_bg_patt4=view.findViewById(R.id.text_bg_pattern4);
        defalt_bg_patt5=view.findViewById(R.id.text_bg_pattern5);
        defalt_bg_patt6=view.findViewById(R.id.text_bg_pattern6);
        defalt_bg_patt7=view.findViewById(R.id.text_bg_pattern7);
        defalt_bg_patt8=view.findViewById(R.id.text_bg_pattern8);
        defalt_bg_patt9=view.findViewById(R.id.text_bg_pattern9);
        defalt_bg_patt10=view.findViewById(R.id.text_bg_pattern10);
        defalt_bg_patt11=view.findViewById(R.id.text_bg_pattern11);
        defalt_bg_patt12=view.findViewById(R.id.text_bg_pattern12);
        defalt_bg_patt13=view.findViewById(R.id.text_bg_pattern13);
        defalt_bg_patt14=view.findViewById(R.id.text_bg_pattern14);
        defalt_bg_patt15=view.findViewById(R.id.text_bg_pattern15);
        defalt_bg_patt16=view.findViewById(R.id.text_bg_pattern16);
        defalt_bg_patt17=view.findViewById(R.id.text_bg_pattern17);
        defalt_bg_patt18=view.findViewById(R.id.text_bg_pattern18);
        defalt_bg_patt19=view.findViewById(R.id.text_bg_pattern19);
        defalt_bg_patt20=view.findViewById(R.id.text_bg_pattern20);


        // Each listener is a separate anonymous class whose steps are identical apart from the
        // stored number; changing the clear-then-write sequence means editing all twenty.
        defalt_bg_patt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() only marks the file for wiping; apply() then updates the in-memory
                // preferences at once and writes to disk in the background, so Home_Notes already
                // sees the emptied file when it starts.
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();

                // Stored as a String, so readers must fetch it with getString; getInt on this key
                // would throw ClassCastException.
                notes_bg_value="1";
                // Putting the same key again replaces the previous number, e.g. tapping tile 3
                // after tile 12 leaves "3".
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();
                // Started only after the three clears and this put have been applied, so the new
                // activity reads the updated in-memory values; no flags are set on the intent.
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Tile 2 runs the same clears and stores "2"; only the blank lines differ from tile 1, not
        // the order of calls.
        defalt_bg_patt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="2";

                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 3 stores "3"; if a color had been picked earlier, after this tap TextBgColor is
        // empty and TextBgPattern holds "3".
        defalt_bg_patt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="3";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 4 stores "4"; the three clears run even when those files are already empty, which
        // leaves them empty.
        defalt_bg_patt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="4";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 5 stores "5", replacing whatever number an earlier tap left under textBgPattern.
        defalt_bg_patt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="5";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 6 stores "6"; notes_bg_value keeps "6" afterwards until another tile is tapped.
        defalt_bg_patt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="6";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 7 stores "7"; if a wallpaper had been chosen, its file is wiped before the pattern
        // is written.
        defalt_bg_patt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="7";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 8 stores "8" by the same clear, put, apply, start sequence.
        defalt_bg_patt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="8";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 9 stores "9", the last single-character value this fragment writes.
        defalt_bg_patt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="9";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Tile 10 stores "10", the first two-character value; it is still a plain string and is
        // parsed by nothing here.
        defalt_bg_patt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="10";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 11 stores "11"; the image file is emptied first, as with every tile.
        defalt_bg_patt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="11";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Tile 12 stores "12"; tapping it twice writes the same value twice and leaves the files
        // in the same state.
        defalt_bg_patt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="12";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 13 stores "13" after the three other background files are wiped.
        defalt_bg_patt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="13";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 14 stores "14" and then opens Home_Notes like every other tile.
        defalt_bg_patt14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="14";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 15 stores "15"; the pattern editor is the same object used by tiles 1 to 14.
        defalt_bg_patt15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="15";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 16 stores "16"; only the pattern file holds a value after this tap, apart from any
        // other keys already present there.
        defalt_bg_patt16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="16";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 17 stores "17" following the same order of steps.
        defalt_bg_patt17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="17";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 18 stores "18"; its id, field and stored number all share the same index.
        defalt_bg_patt18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="18";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 19 stores "19" by the unchanged clear, put, apply, start sequence.
        defalt_bg_patt19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="19";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);


            }
        });
        // Tile 20 stores "20", the top of the range; this fragment never writes a value outside
        // "1" to "20".
        defalt_bg_patt20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editorTextwallp.clear();
                editorTextwallp.apply();
                editorTextBgColor.clear();
                editorTextBgColor.apply();
                editorTextimage.clear();
                editorTextimage.apply();
                notes_bg_value="20";
                editor.putString("textBgPattern",notes_bg_value);
                editor.apply();

                intent=new Intent(getActivity(),Home_Notes.class);
                // Same navigation as every tile; the intent field refers to this intent until
                // another tap replaces it.
                startActivity(intent);


            }
        });




        // The returned view carries all twenty wired tiles, and their listeners use the editors
        // and fields of this fragment instance.
        return view;
    }

}
