package com.example.hp360.diary_app;

import android.app.Activity;

public class DefaultTextBgTabLayout extends Activity {
}
