/*
 * Lets the user pick one of twenty numbered note background patterns, records the choice, and then
 * opens Home_Notes. onCreateView opens four private SharedPreferences files, one for each kind of
 * background (pattern, wallpaper, color, image), and keeps an editor for each in fields. It then
 * binds a click listener to each of the twenty pattern views. Every listener follows the same
 * order: it empties the wallpaper, color and image files, writes its own number as a string under
 * the "notesBgPattern" key in the pattern file, and starts Home_Notes. All twenty listeners share
 * the four editors and the intent field.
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
 * All state is built in onCreateView and nothing is restored from savedInstanceState, so each time
 * the view is recreated the preference handles and listeners are set up again from scratch.
 */
public class DefaultBgFragment3 extends Fragment {

    /**
     * One view per pattern: view n is found by id notes_pattern n and, when tapped, stores the
     * string form of n, so notesPattern12 stores "12".
     */
    ImageView notesPattern1,notesPattern2,notesPattern3,notesPattern4,notesPattern5,notesPattern6,notesPattern7,notesPattern8,notesPattern9,notesPattern10,
            notesPattern11,notesPattern12,notesPattern13,notesPattern14,notesPattern15,notesPattern16,notesPattern17,notesPattern18,notesPattern19,notesPattern20;

    /**
     * Reassigned on each click and given no extras, so the started activity can learn the choice
     * only from the preferences written just before it.
     */
    Intent intent;

    /**
     * Handles to four separate preference files; the color file is named "NotesBgColor" with a
     * capital N, so any other code must open it under exactly that spelling to see the same data.
     */
    SharedPreferences notesPattern_pref,notesColor_pref,notes_wall_pref,notes_bg_image_pref;
    /**
     * Each editor is created once in onCreateView and reused by every click instead of being
     * obtained fresh per click; each click stages its edits on these editors and hands them off
     * with apply().
     */
    SharedPreferences.Editor editor,editorColor,editorwallp,editorbgimage;

    /**
     * Starts null and after the first tap holds the last chosen pattern number as a string; each
     * listener sets it just before writing it.
     */
    String notes_bg_value=null;

    public DefaultBgFragment3() {
        // Required empty public constructor
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_default_bg_fragment3, container, false);

        // MODE_PRIVATE keeps the file private to this app, and opening the same name anywhere in
        // the app returns the same data, so other screens can read what is written here.
        notesPattern_pref=getActivity().getSharedPreferences("notesBgPattern",  Context.MODE_PRIVATE);
        editor=notesPattern_pref.edit();

        // The wallpaper, color and image files are opened here only so they can be wiped; this
        // fragment never reads from them.
        notes_wall_pref=getActivity().getSharedPreferences("notesBgWallpaper",Context.MODE_PRIVATE);
        editorwallp=notes_wall_pref.edit();

        notesColor_pref=getActivity().getSharedPreferences("NotesBgColor",Context.MODE_PRIVATE);
        editorColor=notesColor_pref.edit();

        notes_bg_image_pref=getActivity().getSharedPreferences("notesBgImage",Context.MODE_PRIVATE);
        editorbgimage=notes_bg_image_pref.edit();

        // Each id must exist in fragment_default_bg_fragment3; a missing one makes findViewById
        // return null and the matching setOnClickListener call below throw a NullPointerException.
        notesPattern1=view.findViewById(R.id.notes_pattern1);
        notesPattern2=view.findViewById(R.id.notes_pattern2);
        notesPattern3=view.findViewById(R.id.notes_pattern3);
        notesPattern4=view.findViewById(R.id.notes_pattern4);
        notesPattern5=view.findViewById(R.id.notes_pattern5);
        notesPattern6=view.findViewById(R.id.notes_pattern6);
        notesPattern7=view.findViewById(R.id.notes_pattern7);
        notesPattern8=view.findViewById(R.id.notes_pattern8);
        notesPattern9=view.findViewById(R.id.notes_pattern9);
        notesPattern10=view.findViewById(R.id.notes_pattern10);
        notesPattern11=view.findViewById(R.id.notes_pattern11);
        notesPattern12=view.findViewById(R.id.notes_pattern12);
        notesPattern13=view.findViewById(R.id.notes_pattern13);
        notesPattern14=view.findViewById(R.id.notes_pattern14);
        notesPattern15=view.findViewById(R.id.notes_pattern15);
        notesPattern16=view.findViewById(R.id.notes_pattern16);
        notesPattern17=view.findViewById(R.id.notes_pattern17);
        notesPattern18=view.findViewById(R.id.notes_pattern18);
        notesPattern19=view.findViewById(R.id.notes_pattern19);
        notesPattern20=view.findViewById(R.id.notes_pattern20);

        // Pattern 1 listener; the order is clear the three competing files, then write the
        // pattern, then navigate, so the new activity starts after all four edits are in memory.
        notesPattern1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clear() removes every key in the wallpaper file, not a single entry, so anything
                // else stored in that file is lost as well; apply() updates memory at once and
                // writes to disk in the background.
                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                // After these three clears the wallpaper, color and image files are empty, so
                // among the four files only the pattern file can still hold a background value.
                editorbgimage.clear();
                editorbgimage.apply();

                // Stored as text, so "1" rather than the int 1; a reader must use getString, since
                // getInt on this key throws ClassCastException.
                notes_bg_value="1";
                // The pattern file itself is not cleared; putString overwrites the one
                // "notesBgPattern" key, so choosing pattern 1 after pattern 5 leaves "1" there.
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                // Because apply() has already updated the in-memory preferences, the started
                // activity reads the new values even if the disk write has not finished yet.
                intent=new Intent(getActivity(),Home_Notes.class);
                // Nothing here finishes the host activity, so it stays on the back stack beneath
                // Home_Notes.
                startActivity(intent);
            }
        });
        // Same sequence as pattern 1; only the stored value differs, here "2".
        notesPattern2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                // Writing "2" replaces whatever number an earlier tap stored under the same key.
                notes_bg_value="2";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                // Pattern 3 stores "3"; the three clears above run on every tap, even when those
                // files are already empty.
                notes_bg_value="3";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="4";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="5";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Pattern 6 listener; each of these anonymous listeners reads the shared editor fields
        // when it runs, not when it is created.
        notesPattern6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="6";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="7";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="8";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Pattern 9 stores "9", the last single-character value.
        notesPattern9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="9";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // From here on the stored values have two characters, "10" through "20", still written
        // with putString.
        notesPattern10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                // Compared as text, "10" sorts before "2", so code that needs the number must
                // parse it, for example with Integer.parseInt("10") giving 10.
                notes_bg_value="10";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="11";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="12";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="13";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Pattern 14 stores "14"; tapping it twice in a row writes the same value again and starts
        // a second Home_Notes.
        notesPattern14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="14";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="15";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="16";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Pattern 17 listener, same clear, write and start steps as the others.
        notesPattern17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="17";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        notesPattern18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="18";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Pattern 19 stores "19".
        notesPattern19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="19";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });
        // Last listener: pattern 20 stores "20", the highest value this fragment writes, so the
        // stored values run from "1" to "20".
        notesPattern20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editorwallp.clear();
                editorwallp.apply();

                editorColor.clear();
                editorColor.apply();

                editorbgimage.clear();
                editorbgimage.apply();


                notes_bg_value="20";
                editor.putString("notesBgPattern",notes_bg_value);
                editor.apply();
                intent=new Intent(getActivity(),Home_Notes.class);
                startActivity(intent);
            }
        });

// The returned view becomes the fragment's root, and all twenty listeners attached above work
// through the editors created in this call.
return view;    }

}
