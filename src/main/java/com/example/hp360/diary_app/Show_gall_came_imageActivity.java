/*
 * Shows one image file, named by the imgpath extra, decoded at reduced size and turned upright
 * from its EXIF orientation tag. getImageOrientation reads that tag and returns a rotation in
 * degrees, which onCreate applies through a Matrix before displaying the bitmap. Two banner ads
 * are requested only when ad_value is 2 and the payment preference check, true by default, is set.
 * Each ad view becomes visible only after its own ad loads.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Show_gall_came_imageActivity extends Activity {

    String path;
    ImageView img_view;

    private AdView mAdView;
    private AdView mAdView2;
    public int ad_value;


    SharedPreferences sharedPreferencesStopAd;
    Boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_gall_came_image);
        img_view = findViewById(R.id.show_gall_cam_immage);

        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check",true);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 4000 by 3000 photo decodes to 2000 by 1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;

        path = getIntent().getExtras().getString("imgpath");
        Bitmap bmp = BitmapFactory.decodeFile(path,options);

            Matrix matrix = new Matrix();
            // Reads the path from the extras again; it is the same value as path.
            int orientation = getImageOrientation(getIntent().getExtras().getString("imgpath"));
            matrix.postRotate(orientation);
            // Applies the EXIF rotation. A 90 or 270 degree turn swaps width and height, and true
            // enables bilinear filtering. A missing or undecodable file leaves the view empty.
            if (bmp != null)
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);



        img_view.setImageBitmap(bmp);


        AdRequest adRequest;

        // Both conditions must hold; check comes from the payment preferences and is true when the
        // key is absent.
        if(ad_value==2 && check ==true) {
            // One request object is built and used for both ad views.
            adRequest = new AdRequest.Builder().build();

            mAdView = findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Visibility changes only in onAdLoaded, so a load that never completes leaves
                    // the view as the layout declares it.
                    mAdView.setVisibility(View.VISIBLE);
                }
            });

            mAdView2 = findViewById(R.id.adView8a);
            mAdView2.loadAd(adRequest);
            mAdView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView2.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Returns 270, 180 or 90 for the matching EXIF rotation tags, and 0 for anything else: normal,
     * mirrored or transposed orientations, a missing tag, or an IOException while reading the
     * file.
     */
    public int getImageOrientation(String imagePath){
        int rotate = 0;
        try {

            ExifInterface exif = new ExifInterface(imagePath);
            // ORIENTATION_NORMAL is the fallback when the tag is absent, and it matches no case,
            // so rotate stays 0.
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }



}
