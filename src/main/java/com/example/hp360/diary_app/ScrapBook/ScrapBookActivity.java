package com.example.hp360.diary_app.ScrapBook;

import android.app.Activity;

public class ScrapBookActivity extends Activity {
}
