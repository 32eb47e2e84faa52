/*
 * Shows a full-screen launch screen and then sends the user into the diary. Three conditions
 * decide whether a five-second progress countdown hides the start button: a network was present at
 * launch, the "payment" flag "check" is true, and exitNo is 0. When the countdown ends, the
 * Application is asked to show an ad if it is an OpenAdsActivity, and then the button appears. Ad
 * consent is gathered first through GoogleMobileAdsConsentManager, and its callback decides
 * whether the ads SDK is started and the timer created. A native ad is also preloaded into
 * AdMethod1's static slot. The start button calls entry, which routes to the pattern lock screen
 * or to Main_Diary_Page.
 */
package com.example.hp360.diary_app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity {
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Makes sure the direct MobileAds.initialize call and createTimer run at most once for this
     * instance, even if the consent callback fires more than once.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    TextView tv;
    Button startButon;
    boolean deny = false;
    SharedPreferences sharedPreferences, preferences, toggleSP;
    String password;
    int toggleNo;
    /**
     * Both are static, so they outlive this instance. exitNo 0 allows the countdown;
     * Main_Diary_Page sets it to 2 before coming back here, so the start button shows straight
     * away.
     */
    static int width,exitNo;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * True means ads may be shown. It defaults to true, so a fresh install shows ads until a
     * purchase writes false to the "payment" preferences.
     */
    Boolean check;
    TextView TextAd,TextAd1;

    ImageView stop;
    /**
     * Countdown length in milliseconds, and also the divisor used for the progress percentage.
     */
    private static final int TOTAL_TIME = 5000;
    private ProgressBar timerProgress;
    CountDownTimer countDownTimer;
    RelativeLayout ProgressRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        ConnectivityManager cM = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // Null when there is no active network. It is read once here and used by both the consent
        // callback and the visibility checks below, so a later change in connectivity is not seen.
        NetworkInfo nI = cM.getActiveNetworkInfo();
        ProgressRL=findViewById(R.id.ProgressRL);
        // Initialise the Google Mobile Ads SDK when the consent gathering process is complete.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                // Consent not obtained in current session.
                Log.w("", String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
            }

            // Ads start only when consent allows requests, a network was present, and no purchase
            // has cleared check. exitNo must also be 0, which means this is not a return from the
            // diary page.
            if (googleMobileAdsConsentManager.canRequestAds() && nI != null && check) {
                if(exitNo==0)
                    initializeMobileAdsSdk();
            } else {
                // No ad may be requested, so no timer comes to show the start button.
                ProgressRL.setVisibility(View.GONE);
                startButon.setVisibility(View.VISIBLE);
            }

            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                // Regenerate the options menu to include a privacy setting.
                invalidateOptionsMenu();
            }
        });
        sharedPreferences = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        deny = sharedPreferences.getBoolean("deny", false);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Kept in the static width so the value is still there after this activity is finished.
        width = metrics.widthPixels;
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);

        startButon = findViewById(R.id.start);
        tv = findViewById(R.id.privacy);
        stop = findViewById(R.id.stop);
        tv.setText(Html.fromHtml(getResources().getString(R.string.privacypolicy)));
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        // Cancelling first keeps the timer's onFinish from running, and perhaps showing an ad,
        // after the user has moved on.
        startButon.setOnClickListener(view -> {

            if (countDownTimer != null)
                countDownTimer.cancel();
            entry();
        });

        stop.setOnClickListener(view -> {
            exitDialog();
        });
        // The condition matches the one in the consent callback: the progress area is visible only
        // when a countdown is expected. In that case the start button stays hidden until
        // createTimer's onFinish shows it.
        if (nI != null && check) {
            if(exitNo==0) {
                startButon.setVisibility(View.INVISIBLE);
                ProgressRL.setVisibility(View.VISIBLE);
            }else {
                ProgressRL.setVisibility(View.GONE);
                startButon.setVisibility(View.VISIBLE);
            }
        } else {
            ProgressRL.setVisibility(View.GONE);
            startButon.setVisibility(View.VISIBLE);
        }
        if (nI != null && check) {
            // prefetchedNativeAd is a static slot shared across screens. When it is already
            // filled, no second request is made.
            if(AdMethod1.prefetchedNativeAd != null){
                Log.i("Ads","Already Loaded");
            }else {
                AdMethod1.preLoadNativeAd(MainActivity.this, new AdMethod1.AdLoadCallback1() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        // Ad loaded successfully
                        Log.i("Ads","Loading");
                    }

                    @Override
                    public void onAdFailed() {
                        // Ad failed to load
                        Log.i("Ads","Failed");
                    }
                });
            }
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every outcome leads to entry, whether granted, denied, or denied with a rationale, so
        // the permission answer never blocks the launch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            entry();
        } else {
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!showRationale) {
                entry();
            } else {
                entry();
            }
        }
    }

    /**
     * A stored password of "0" means no lock is set. With password "1234" and toggleNo 0 or 3, the
     * pattern screen opens; with toggleNo 2 (lock switched off) or password "0", the diary page
     * opens. finish removes this screen from the back stack.
     */
    public void entry() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        preferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        password = preferences.getString("password", "0");
        if (!password.equals("0") && toggleNo != 2) {
            startActivity(new Intent(getApplicationContext(), InputPatternActivity.class));
            finish();

        } else {
            startActivity(new Intent(MainActivity.this, Main_Diary_Page.class));
            finish();

        }

    }

    @Override
    public void onBackPressed() {
        exitDialog();
    }

    public void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Do you really want to Exit?");
        builder.setPositiveButton("yes", (dialog, which) -> {
            // finishAffinity closes every activity in this task, and System.exit then ends the
            // process; "No" only dismisses the dialog.
            finishAffinity();
            System.exit(0);
        });
        builder.setNegativeButton("No", (dialog, which) -> {
        });
        builder.create().show();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Rereads the purchase flag and lock toggle so that changes made on Main_Diary_Page are
        // seen when this screen returns, before entry reads toggleNo.
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish does not touch the views of a destroyed activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Does nothing once check is false. The background-thread initialisation runs on every call,
     * but the guarded initialisation and createTimer run only the first time.
     */
    private void initializeMobileAdsSdk() {
        if (check) {
            // Initialize the Google Mobile Ads SDK on a background thread.
            new Thread(() -> {
                MobileAds.initialize(MainActivity.this, initializationStatus -> {
                });
            }).start();
            if (isMobileAdsInitializeCalled.getAndSet(true)) {
                return;
            }


            MobileAds.initialize(MainActivity.this);

            createTimer();
        }
    }

    private void createTimer() {
        TextAd = findViewById(R.id.TextAd);
        TextAd1 = findViewById(R.id.TextAd1);
        timerProgress = findViewById(R.id.timerProgress);
        startButon.setVisibility(View.INVISIBLE);
        timerProgress.setMax(100);
        timerProgress.setProgress(0);
        timerProgress.setVisibility(View.VISIBLE);
        TextAd.setVisibility(View.VISIBLE);
        TextAd1.setVisibility(View.VISIBLE);
        // Ticks every 50 ms and turns the remaining time into an elapsed percentage for the bar.
        countDownTimer = new CountDownTimer(TOTAL_TIME, 50) {

            public void onTick(long ms) {
                // Example: with 3750 ms left, (5000 - 3750) * 100 / 5000 = 25.
                int progress = (int) ((TOTAL_TIME - ms) * 100 / TOTAL_TIME);
                timerProgress.setProgress(progress);
            }

            public void onFinish() {
                timerProgress.setProgress(100);
                timerProgress.setVisibility(View.GONE);
                // check is tested again because a purchase may have cleared it while the countdown
                // was running.
                if(check){
                Application application = getApplication();
                if (application instanceof OpenAdsActivity) {
                    ((OpenAdsActivity) application).showAdIfAvailable(MainActivity.this, new OpenAdsActivity.OnShowAdCompleteListener() {
                        @Override
                        public void onShowAdComplete() {

                        }
                    });
                }}

                startButon.setVisibility(View.VISIBLE);
                ProgressRL.setVisibility(View.GONE);

                TextAd.setVisibility(View.GONE);

            }

        }.start();
    }
}
