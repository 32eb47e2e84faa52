package com.example.hp360.diary_app;

import android.app.Activity;

public class Write_Notes_Page extends Activity {
}
