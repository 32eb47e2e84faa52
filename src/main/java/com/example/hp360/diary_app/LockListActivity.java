/*
 * Lists two lock actions with icons through Settings_ListView and opens the matching screen on a
 * tap. This screen stays beneath the one it opens.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The lock choices: set a pattern (CreatePatternActivity) or remove it (RemovePatternLockActivity).
 */
public class LockListActivity extends Activity {

    ListView listView;
    /**
     * title and pic run in parallel: row i pairs title[i] with pic[i].
     */
    String[] title = {"Set pattern lock", "Remove pattern lock"};
    int[] pic = {R.drawable.lock_list_set, R.drawable.lock_list_remove};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_list);

        View BackHomeImg = findViewById(R.id.BackHomeImg);
        BackHomeImg.setOnClickListener(view -> onBackPressed());

        listView = findViewById(R.id.lockListView);
        listView.setAdapter(new Settings_ListView(LockListActivity.this, title, pic));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Row 0 sets a pattern. Any other row, here only row 1, removes it.
            if (position == 0) {
                startActivity(new Intent(LockListActivity.this, CreatePatternActivity.class));
            } else {
                startActivity(new Intent(LockListActivity.this, RemovePatternLockActivity.class));
            }
        });
    }
}
