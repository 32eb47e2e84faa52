package com.example.hp360.diary_app.contactus;

import android.app.Activity;

public class Choose_Bussiness_support extends Activity {
}
