/*
 * Holds one Bitmap in a static field that any code in the process can read or replace.
 */
package com.example.hp360.diary_app;

import android.graphics.Bitmap;

public class DrawingCache {
    public static Bitmap savedBitmap;
}
