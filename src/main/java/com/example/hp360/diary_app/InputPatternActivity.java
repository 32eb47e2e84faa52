/*
 * Checks a drawn pattern against the text stored under "password" in the "PREF" preferences and
 * opens Main_Diary_Page on a match. A second way in is the "Forgot pattern?" dialog, which
 * compares a typed word with the "name" preference. Either success starts the diary and finishes
 * this screen.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Asks for the saved pattern while the lock is on. The saved pattern, or the word given when the
 * pattern was made ("Forgot pattern?"), opens Main_Diary_Page.
 */
public class InputPatternActivity extends Activity {

    PatternLockView mPatternLockView;
    String password;
    /**
     * The word saved with the pattern, read once in onCreate.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_pattern);

        View BackHomeImg = findViewById(R.id.BackHomeImg);
        BackHomeImg.setOnClickListener(view -> onBackPressed());

        SharedPreferences sharedPreferences = getSharedPreferences("PREF", MODE_PRIVATE);
        // With no stored pattern, the text "0" is compared instead.
        password = sharedPreferences.getString("password", "0");
        name = sharedPreferences.getString("name", "");

        mPatternLockView = findViewById(R.id.pattern_lock_view);
        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                // patternToString turns the drawn dots into text. Only an exact match with the
                // stored text passes.
                if (password.equals(PatternLockUtils.patternToString(mPatternLockView, pattern))) {
                    mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    openDiary();
                } else {
                    mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    // The pattern is wiped at once, so the user can draw again without clearing it
                    // by hand.
                    mPatternLockView.clearPattern();
                    Toast.makeText(InputPatternActivity.this, "Wrong pattern", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCleared() {

            }
        });

        findViewById(R.id.forgotPattern).setOnClickListener(view -> forgotDialog());
    }

    public void forgotDialog() {
        EditText wordEditText = new EditText(InputPatternActivity.this);
        wordEditText.setHint("Word");
        AlertDialog.Builder builder = new AlertDialog.Builder(InputPatternActivity.this);
        builder.setTitle("Forgot pattern?");
        builder.setMessage("Enter the word you gave when you made the pattern");
        builder.setView(wordEditText);
        builder.setPositiveButton("OK", (dialog, which) -> {
            String word = wordEditText.getText().toString();
            // An empty word never opens the diary, even when no name was stored and name is also
            // "".
            if (!word.equals("") && word.equals(name)) {
                openDiary();
            } else {
                Toast.makeText(InputPatternActivity.this, "Wrong word", Toast.LENGTH_SHORT).show();
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.create().show();
    }

    private void openDiary() {
        startActivity(new Intent(getApplicationContext(), Main_Diary_Page.class));
        // Finishing removes the lock screen from the back stack, so Back from the diary does not
        // return here.
        finish();
    }
}
