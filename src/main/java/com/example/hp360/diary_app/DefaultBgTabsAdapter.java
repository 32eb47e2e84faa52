/*
 * Serves a fixed array of fragments to a ViewPager, paired by position with an array of titles.
 * The page count comes from the fragments alone.
 */
package com.example.hp360.diary_app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The three tabs of DefaultBgTabLayout and DefaultTextBgTabLayout: each fragment under its title.
 */
public class DefaultBgTabsAdapter extends FragmentPagerAdapter {
    Fragment[] fragments;
    String[] titles;

    public DefaultBgTabsAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        // Only the page on screen reaches the resumed state; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time. FragmentPagerAdapter asks for it only when the
        // manager does not already hold that page's fragment.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
