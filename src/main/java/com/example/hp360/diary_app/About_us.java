/*
 * Shows an about screen whose buttons open the support screens, a website and an email composer,
 * and may show a native ad. onCreate reads two preference files: the "check" flag in "payment"
 * (default true) and the "ads" int in "ADS_PREF" (default 0). The ad is requested only when "ads"
 * is 2 and "check" is true. showAds reuses AdMethod1's prefetched native ad when one exists, else
 * asks AdMethod1 to load one and displays it on arrival. onStart rereads "check" each time the
 * screen becomes visible.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hp360.diary_app.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.nativead.NativeAd;

public class About_us extends Activity {
    FrameLayout frameLayout;
    LinearLayout linearads3;

    Button buttonTech_support;
    ImageView image;
    String appname;
    SharedPreferences sharedPreferencesStopAd;
    Boolean check;
    SharedPreferences ads_pref;
    public int ad_value;
    SharedPreferences.Editor ads_editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);




        buttonTech_support = findViewById(R.id.technic_support);
        findViewById(R.id.BackHomeImg).setOnClickListener(v -> onBackPressed());

        linearads3 = findViewById(R.id.linearads3);
        // The ad container starts hidden, and onAdFailed sets it back to GONE, so nothing shows
        // unless an ad is displayed into it.
        linearads3.setVisibility(View.GONE);



        frameLayout = findViewById(R.id.fl_adplaceholder1);

        appname = getString(R.string.app_name);


        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // A missing key reads as true, so ads stay allowed until the stop-ads purchase in
        // All_setting writes false.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        View Contact_Support = findViewById(R.id.Contact_Support);
        Contact_Support.setOnClickListener(v ->
                startActivity(new Intent(About_us.this, Choose_Bussiness_support.class)));

        ads_pref = getSharedPreferences("ADS_PREF", MODE_PRIVATE);
        ads_editor = ads_pref.edit();
        ad_value = ads_pref.getInt("ads", 0);
        // Both conditions must hold; with the default "ads" value of 0 no ad is requested.
        if (ad_value == 2 && check) {
            showAds();
        }
        image = findViewById(R.id.AboutImage);


        buttonTech_support.setOnClickListener(v -> startActivity(new Intent(About_us.this, TechnicianActivity.class)));

        TextView mail = findViewById(R.id.mail);
        TextView website = findViewById(R.id.website);
        website.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://www.example-vendor.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        });
        mail.setOnClickListener(v -> sendMail());
    }

    private void sendMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example-vendor.example"});
        // Subject and body carry the app name read from resources above, so this runs after
        // appname is set.
        intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App " + appname);
        intent.putExtra(Intent.EXTRA_TEXT, "Dear example-vendor.example Technical Support\nI downloaded your App " + appname + " and have following Query:");
        try {
            // The chooser lets the user pick a mail app; if none can handle the intent the
            // exception becomes a short toast instead of a crash.
            startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }




    public void showAds() {
        // Tests the field again because showAds is public and "check" may have been reread in
        // onStart since onCreate.
        if (check) {

            if (AdMethod1.prefetchedNativeAd != null) {
                AdMethod1.displayPreloadedNativeAd(getApplication(), frameLayout, linearads3, AdMethod1.prefetchedNativeAd);
            } else {

                // The load is asynchronous, so either callback runs after onCreate has returned,
                // using the application context.
                AdMethod1.preLoadNativeAd(getApplication(), new AdMethod1.AdLoadCallback1() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        AdMethod1.displayPreloadedNativeAd(getApplication(), frameLayout, linearads3, nativeAd);
                    }

                    @Override
                    public void onAdFailed() {
                        linearads3.setVisibility(View.GONE);
                    }
                });
            }

        }

    }



    @Override
    protected void onStart() {
        super.onStart();
        // Picks up a "check" value written while another screen, such as All_setting after a
        // purchase, was in front.
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

    }


}
