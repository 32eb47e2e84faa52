/*
 * Removes the saved unlock pattern once the user draws it correctly. onCreate reads the stored
 * pattern string from the PREF preferences, or "0" when none is stored, and compares it with each
 * completed drawing after PatternLockUtils turns that drawing into a string. A match clears all of
 * PREF, sets MainActivity.exitNo to 2, starts MainActivity and resets the MyToggle Toggle value to
 * 0. A mismatch marks the pattern wrong, clears it and shows a toast. The toggle value is read
 * again in onStart as well as in onCreate.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

public class RemovePatternLockActivity extends Activity {

    PatternLockView mPatternLockView;
    String password;

    SharedPreferences toggleSP;
    int toggleNo;

    ImageButton stopAdsBtn;
    ImageButton aboutBtn;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_pattern_lock);

        toolbar = findViewById(R.id.removeLockToolbar);
        stopAdsBtn = findViewById(R.id.stopAdsRemoveLock);
        aboutBtn = findViewById(R.id.aboutRemoveLock);


        stopAdsBtn.setVisibility(View.GONE);

        findViewById(R.id.BackHomeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("PREF",MODE_PRIVATE);
        // Read once in onCreate; a pattern saved after this screen opened is not seen until the
        // activity is recreated.
        password = sharedPreferences.getString("password","0");

        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);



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


            // The drawn dots become a string through PatternLockUtils and are then compared with
            // the stored value by plain string equality.
            String passwordEntered = PatternLockUtils.patternToString( mPatternLockView, pattern );

            if( password.equals(passwordEntered)){
                mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);

                SharedPreferences sharedPreferences1 = getSharedPreferences("PREF",MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                // clear() drops every key in PREF, not only password.
                editor1.clear();
                editor1.apply();

                // Set before startActivity, so the static field already holds 2 when MainActivity
                // starts.
                MainActivity.exitNo=2;
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
                finish();

                // These lines still run after finish(), which only marks the activity to close;
                // the Toggle value in MyToggle goes back to 0.
                toggleNo = 0;
                toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorToggle = toggleSP.edit();
                editorToggle.putInt("Toggle", toggleNo);
                editorToggle.apply();


            }else{
                mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                // Clearing right after setting WRONG lets the user draw again straight away.
                mPatternLockView.clearPattern();
                Toast.makeText(RemovePatternLockActivity.this,"Wrong pattern",Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onCleared() {

        }
    });


    stopAdsBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Toast.makeText(RemovePatternLockActivity.this,"Stop Ads",Toast.LENGTH_SHORT).show();
        }
    });

    aboutBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent =new Intent(RemovePatternLockActivity.this,About_us.class);
            startActivity(intent);
        }
    });


}

    @Override
    protected void onStart() {
        super.onStart();

        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);
    }


}
