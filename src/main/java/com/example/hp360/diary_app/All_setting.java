/*
 * Runs the settings screen: its rows open the lock, note background, text background, text style,
 * text colour and about screens, and it sells a one-time "stop.ads" in-app product through the
 * Play Billing library. onCreate reads the same "payment"/"check" and "ADS_PREF"/"ads" preferences
 * as About_us, starts the billing connection, and shows a native ad when "ads" is 2. Once billing
 * connects with OK, loadAllSKUs queries the product and, if details arrive, makes the stop-ads
 * button launch the purchase flow. A completed purchase, an OK consume or an already-owned result
 * writes "check" false, which is the flag showAds tests here and in About_us.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class All_setting extends Activity implements PurchasesUpdatedListener {

    TextView notesBg_tv, textBg_tv, textStyle_tv, textColor_tv, protection_tv;
    ImageButton stopAdsBtn1, aboutBtn1;
    /**
     * True while ads are allowed; mirrors the "check" key of the "payment" preferences and is
     * updated alongside it by the purchase callbacks.
     */
    boolean check;
    BillingClient mBillingClient;
    AdView mAdView;
    Toolbar settingToolbar;

    public int ad_value;
    SharedPreferences.Editor ads_editor;

    FrameLayout frameLayout;
    LinearLayout linearads3;

    SharedPreferences sharedPreferencesStopAd;
    SharedPreferences ads_pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_setting);


        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        ads_pref = getSharedPreferences("ADS_PREF", MODE_PRIVATE);
        ads_editor = ads_pref.edit();
        ad_value = ads_pref.getInt("ads", 0);

        findViewById(R.id.BackHomeImg).setOnClickListener(v -> onBackPressed());

        stopAdsBtn1 = findViewById(R.id.stopAdsDiaryMenu);
        aboutBtn1 = findViewById(R.id.aboutDiaryMenu);
        aboutBtn1.setOnClickListener(v -> startActivity(new Intent(All_setting.this, About_us.class)));


        // Started before the button listener below; the connection result arrives later through
        // the listener callbacks.
        setupBillingClient();

        // Tapping does nothing until loadAllSKUs receives product details and replaces this
        // listener with one that opens the purchase flow.
        stopAdsBtn1.setOnClickListener(v -> {
        });

        protection_tv = findViewById(R.id.setProtection);
        notesBg_tv = findViewById(R.id.Notes_Bg);
        textBg_tv = findViewById(R.id.Text_Bg);
        textStyle_tv = findViewById(R.id.Text_Style);
        textColor_tv = findViewById(R.id.Text_Color);

        frameLayout = findViewById(R.id.fl_adplaceholder1);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        //set listeners
        protection_tv.setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), LockListActivity.class)));

        notesBg_tv.setOnClickListener(v -> startActivity(new Intent(All_setting.this, DefaultBgTabLayout.class)));

        textBg_tv.setOnClickListener(v -> startActivity(new Intent(All_setting.this, DefaultTextBgTabLayout.class)));

        textStyle_tv.setOnClickListener(v -> startActivity(new Intent(All_setting.this, DefaultTextStyleActivity.class)));

        textColor_tv.setOnClickListener(v -> startActivity(new Intent(All_setting.this, DefaultTextColorActivity.class)));

        // Only a stored value of exactly 2 shows the ad; the value is written back as 2 and
        // showAds still checks "check" before loading anything.
        if (ad_value == 2) {
            ad_value = 2;
            ads_editor.putInt("ads", 2);
            ads_editor.apply();                     // Storing the key and its value in the SharedPreferences
            Log.e("ads", "show ads pref");
            showAds();

        }
    }


    public void showAds() {
        // After a purchase "check" is false, so no ad is shown or loaded.
        if (check) {

            if (AdMethod1.prefetchedNativeAd != null) {
                AdMethod1.displayPreloadedNativeAd(getApplication(), frameLayout, linearads3, AdMethod1.prefetchedNativeAd);
            } else {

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


    /**
     * setListener(this) routes every purchase result from launchBillingFlow to onPurchasesUpdated.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient
                .newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only an OK setup queries the product; any other code, or a disconnect, leaves
                // the stop-ads button with its empty listener.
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
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // purchased becomes true if any purchase is in the PURCHASED state, so pending ones don't
        // count; a null list counts as none.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            // Writes false only if "check" is still true, so a second purchase result rewrites
            // nothing.
            if (purchased && check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }

            // Restarts the screen with its own intent so the new instance rereads "check" and,
            // with it false, shows no ad; this instance then still consumes each purchase below.
            finish();
            startActivity(getIntent());

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned result disables ads without a new payment, the same way a fresh
            // purchase does.
            if (check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }
        }

    }

    /**
     * Consumes each PURCHASED item asynchronously; a consumed one-time product can be bought
     * again, and an OK consume also clears "check" if still set.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (check) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            check = false;
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Queries a single in-app product, "stop.ads"; the result arrives in the callback below, not
     * on return.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult
                                                             billingResult,
                                                     final List<SkuDetails> skuDetailsList) {

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // A non-null but empty list makes get(0) throw when the button is
                            // tapped; the catch prints the trace and no purchase flow opens.
                            if (skuDetailsList != null) {
                                stopAdsBtn1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            // Launches the purchase UI; its outcome comes back
                                            // through onPurchasesUpdated, not through this return
                                            // value.
                                            int responseCode = mBillingClient.launchBillingFlow(All_setting.this, flowParams).getResponseCode();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
