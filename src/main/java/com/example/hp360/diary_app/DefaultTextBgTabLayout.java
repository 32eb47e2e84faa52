package com.example.hp360.diary_app;

import androidx.fragment.app.Fragment;

/**
 * Text background: colours, wallpapers (and a photo) and patterns, one tab each.
 */
public class DefaultTextBgTabLayout extends DefaultBgTabLayout {

    @Override
    String title() {
        return "Text background";
    }

    @Override
    Fragment[] tabs() {
        return new Fragment[]{new DefaultTextBgFragment1(), new DefaultTextBgFragment2(), new DefaultTextBgFragment3()};
    }
}
