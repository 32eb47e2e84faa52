/*
 * Hub screen of the diary. It opens the notes, scrapbook, drawing and settings screens, shares a
 * store link, and holds the lock switch, whose state is saved as a number under "MyToggle". A Play
 * Billing client is set up in onCreate; any purchase that completes clears the "payment" flag
 * "check", which both this screen and MainActivity read to stop ads, and the purchase is then
 * consumed. onStart records the first-run date, sets the "ads" preference once a day has passed
 * since install, and syncs the switch with the stored password. Back press sets
 * MainActivity.exitNo to 2 and reopens MainActivity without its countdown.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.hp360.diary_app.ScrapBook.ScrapBookActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class Main_Diary_Page extends AppCompatActivity implements PurchasesUpdatedListener {
    LinearLayout diaryImgView, scrapBookImgView, drawingImgView;
    RelativeLayout notesLayout;
    PackageManager packageManager;
    PackageInfo packageInfo;
    String packageName;
    SharedPreferences ads_pref;
    SharedPreferences.Editor ads_editor;
    public int ad_value;
    AlertDialog dialog;
    SharedPreferences preferences;
    /**
     * Public static so other classes can reach the same preferences; onCreate and onStart both
     * reassign it.
     */
    public static SharedPreferences toggleSP;

    Activity activity;
    String password;

    ToggleButton toggleButton;
    ImageView lockimage;
    String applink = "https://play.google.com/store/apps/details?id=com.ProDataDoctor.Diary";
    Intent intent;
    String cureentdate;
    String saveintalleddate;
    /**
     * Read from "MyPref" under "key", defaulting to 0.
     */
    int rate;

    SharedPreferences pref;
    public static String TAG = "Stop Ads";
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    public static SharedPreferences sharedPreferencesStopAd;
    /**
     * Static and rebuilt in every onCreate, so each new instance replaces the client held by the
     * previous one.
     */
    public static BillingClient mBillingClient;
    Boolean check;
    /**
     * Used both to write the install date and, in getDaysBetweenDates, to parse dates, so stored
     * strings must follow this pattern.
     */
    public static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

    /**
     * 0 means the switch has never changed the lock state, 2 means the lock was switched off while
     * a password existed, and 3 means it was switched back on afterwards.
     */
    int toggleNo = 0;
    /**
     * Computed in onCreate: 0 when a network is present, 2 otherwise.
     */
    public static int exitno;
    InterstitialAd mInterstitialAd;

    public static long OpensecondsRemaining;
    public static CountDownTimer countDownTimerOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main__diary__page);
        activity = Main_Diary_Page.this;
        // Set up early with this activity as the purchase listener, so purchase results arrive in
        // onPurchasesUpdated.
        setupBillingClient();
        ads_pref = getSharedPreferences("ADS_PREF", Context.MODE_PRIVATE);
        ad_value = ads_pref.getInt("ads", 0);
        preferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        password = preferences.getString("password", "0");

        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mainpagegradient));

        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        notesLayout = findViewById(R.id.noteslayout);
        diaryImgView = findViewById(R.id.diaryimageview);
        scrapBookImgView = findViewById(R.id.scrapBookimageview);
        drawingImgView = findViewById(R.id.drawingBookimageview);
        toggleButton = findViewById(R.id.ToggleButton);
        lockimage = findViewById(R.id.LockImage);

        lockimage.setOnClickListener(view -> {

        });
        // The switch shows "on" only when a password exists and the lock has not been switched off
        // (toggleNo 2).
        if (toggleNo == 2) {
            toggleButton.setChecked(false);
        } else if (password.equals("0"))
            toggleButton.setChecked(false);
        else {
            toggleButton.setChecked(true);
        }

        // Turning the switch off stores 2, but only when a password exists. Turning it on stores 3
        // if the state was already changed. If toggleNo is still 0, the lock setup screen opens
        // instead. Example: password "0", toggleNo 0, switch on → LockListActivity opens and
        // toggleNo stays 0.
        toggleButton.setOnClickListener(view -> {
            boolean toggle = ((ToggleButton) view).isChecked();
            if (!toggle) {
                if (!password.equals("0")) {
                    toggleNo = 2;
                    toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spEdit = toggleSP.edit();
                    spEdit.putInt("Toggle", toggleNo);
                    spEdit.apply();
                }
            } else {
                if (toggleNo != 0) {
                    toggleNo = 3;
                    toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
                    SharedPreferences.Editor spEdit = toggleSP.edit();
                    spEdit.putInt("Toggle", toggleNo);
                    spEdit.apply();
                }
                if (toggleNo == 0) {
                    startActivity(new Intent(getApplicationContext(), LockListActivity.class));
                }
            }
        });
        pref = getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        rate = pref.getInt("key", 0);
        // "xyz" marks that no install date has been saved yet; onStart replaces it with the
        // current date.
        saveintalleddate = pref.getString("saveintalleddate", "xyz");


        if (!check) {
            exitno = 2;
        } else {
            exitno = 0;
        }

        // The network test runs last, so it alone decides exitno; the check-based value above is
        // overwritten.
        if (isNetworkConnected()) {
            exitno = 0;
        } else {
            exitno = 2;
        }

        diaryImgView.setOnClickListener(v -> {
            Log.e("ok", "77");
            intent = new Intent(Main_Diary_Page.this, Home_Notes.class);
            startActivity(intent);

        });

        //SCRAPBOOK
        scrapBookImgView.setOnClickListener(v -> {
            intent = new Intent(Main_Diary_Page.this, ScrapBookActivity.class);
            startActivity(intent);
        });

        //Drawing
        drawingImgView.setOnClickListener(v -> {
            intent = new Intent(Main_Diary_Page.this, DrawingBookActivity.class);
            startActivity(intent);
        });

        findViewById(R.id.ShareAppImage).setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Diary With Lock Password");
            // The store link is appended after a blank line so it stands alone in the shared text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey I have download this cool and amazing app (Diary With lock password) to add diary notes,drawing & scrapbook feature." +
                    " You can download it free from playstore. \n\n " + applink);
            startActivity(Intent.createChooser(shareIntent, "Text"));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Screen_Lock item is handled here; every item is still passed to super.
        if (item.getItemId() == R.id.Screen_Lock) {
            startActivity(new Intent(getApplicationContext(), All_setting.class));
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as connected.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        // This screen is not finished. exitNo 2 makes MainActivity show its start button at once,
        // and that button leads back here.
        MainActivity.exitNo = 2;
        startActivity(new Intent(Main_Diary_Page.this, MainActivity.class));
    }

    @Override
    protected void onRestart() {
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Rereads the flag so a purchase made while this screen was stopped is seen; onStart reads
        // it again right after.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        super.onRestart();
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Runs before "ads" is read below, so ad_value at that point already reflects the install
        // age.
        installTimeGet();
        toggleSP = getSharedPreferences("MyToggle", Context.MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        preferences = getSharedPreferences("PREF", Context.MODE_PRIVATE);
        password = preferences.getString("password", "0");
        // Same rule as MainActivity.entry, so the switch matches whether the lock screen will be
        // shown on the next launch.
        if (!password.equals("0") && toggleNo != 2) {
            toggleButton.setChecked(true);


        } else {
            toggleButton.setChecked(false);
        }
        ads_pref = getSharedPreferences("ADS_PREF", Context.MODE_PRIVATE);
        ads_editor = ads_pref.edit();
        ad_value = ads_pref.getInt("ads", 0);

        if (saveintalleddate.equals("xyz")) {
            // Runs only on the first start that still sees the "xyz" marker; the saved value is
            // read back so the field holds what was stored.
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("saveintalleddate", MyCurrentDate());
            editor.apply();
            saveintalleddate = pref.getString("saveintalleddate", "xyz");
            Log.d("sj", saveintalleddate);
        }

        cureentdate = MyCurrentDate();
        Log.d("sj", "current" + cureentdate);


    }

    public String MyCurrentDate() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // No locale is given, so formatting uses the device's default locale. getDaysBetweenDates,
        // by contrast, parses with Locale.ENGLISH.
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT);
        return df.format(c.getTime());
    }

    /**
     * Returns whole days, cut toward zero. Example: two strings 47 hours apart give 169,200,000 ms
     * / 86,400,000 = 1. If either string fails to parse, diff stays 0 and the result is 0.
     */
    public static long getDaysBetweenDates(String userDate, String currentDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);

        long diff = 0;
        try {
            Date userDateVar = dateFormat.parse(userDate);
            Date currentDateVar = dateFormat.parse(currentDate);
            diff = currentDateVar.getTime() - userDateVar.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff / (24 * 60 * 60 * 1000);
    }

    private void setupBillingClient() {
        // Calling enablePendingPurchases is required by the billing library before build. Setting
        // this activity as listener routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // The SKU query runs only after a successful connection, because billing calls
                // need a ready client.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // On OK, each purchase is handled and then the activity restarts itself, so the screen is
        // rebuilt with the new flag. When the item is already owned, it is treated as paid and ads
        // are stopped. A user cancel changes nothing.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }
            finish();
            startActivity(getIntent());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (check) {
                SharedPreferences.Editor spEdit = sharedPreferencesStopAd.edit();
                spEdit.putBoolean("check", false);
                spEdit.apply();
                check = false;
            }
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only a purchase in the PURCHASED state clears the flag. The flag is cleared again on a
        // successful consume. Consuming lets the same in-app product be bought again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (check) {
                SharedPreferences.Editor spEdit = sharedPreferencesStopAd.edit();
                spEdit.putBoolean("check", false);
                spEdit.apply();
                check = false;
            }
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (check) {
                            SharedPreferences.Editor spEdit = sharedPreferencesStopAd.edit();
                            spEdit.putBoolean("check", false);
                            spEdit.apply();
                            check = false;
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Queries details for the single in-app product "stop.ads".
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");

        SkuDetailsParams.Builder skusdetailsparams = SkuDetailsParams.newBuilder();
        skusdetailsparams.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(skusdetailsparams.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                billingResult.getResponseCode();
            }
        });
    }

    private void installTimeGet() {
        packageName = getPackageName();
        packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            long installTime = packageInfo.firstInstallTime; // Get the first install time of the app
            long currentTime = System.currentTimeMillis(); // Get the current time in milliseconds

            long timeDifference = currentTime - installTime; // Calculate the time difference

            // Whole days since first install. Example: installed 30 hours ago → 108,000,000 /
            // 86,400,000 = 1, so "ads" is set to 2; under 24 hours gives 0 and nothing is written.
            long dayDifference = timeDifference / (24 * 60 * 60 * 1000); // Convert milliseconds to days
            if (dayDifference >= 1) {
                ad_value = 2;
                ads_pref = getSharedPreferences("ADS_PREF", MODE_PRIVATE);
                ads_editor = ads_pref.edit();
                ads_editor.putInt("ads", ad_value);
                ads_editor.apply();
                System.out.println("The app was installed 1 hour or more ago.");
            } else {
                System.out.println("The app was installed less than 1 hour ago.");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            System.out.println("App not found.");
        }
    }

    /**
     * A static 60-second countdown that ticks each second and stores the seconds part in
     * OpensecondsRemaining. Example: with 42,300 ms left, seconds is 42 and minutes is 0. onFinish
     * sets the value to 0.
     */
    public static void downTimer() {
        countDownTimerOpen = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / 1000) / 60) % 60;
                Log.e("open", "Time:-" + minutes + "::" + seconds);
                OpensecondsRemaining = seconds;
            }

            public void onFinish() {
                OpensecondsRemaining = 0;
            }
        }.start();
    }

}
