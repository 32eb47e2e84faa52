/*
 * Shows a titled screen whose ViewPager pages through three background fragments. title() and
 * tabs() are the hooks a subclass overrides to reuse this layout, as DefaultTextBgTabLayout does.
 */
package com.example.hp360.diary_app;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * Notes background: colours, wallpapers (and a photo) and patterns, one tab each.
 */
public class DefaultBgTabLayout extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_bg_tab_layout);
        getSupportActionBar().hide();

        findViewById(R.id.BackHomeImg).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.bgTabTitle)).setText(title());

        ViewPager viewPager = findViewById(R.id.bgViewPager);
        // The adapter reads titles by the same position as tabs(), so tabs() must return no more
        // fragments than these three titles.
        viewPager.setAdapter(new DefaultBgTabsAdapter(getSupportFragmentManager(), tabs(),
                new String[]{"Colours", "Wallpapers", "Patterns"}));
    }

    String title() {
        return "Notes background";
    }

    Fragment[] tabs() {
        return new Fragment[]{new DefaultBgFragment1(), new DefaultBgFragment2(), new DefaultBgFragment3()};
    }
}
