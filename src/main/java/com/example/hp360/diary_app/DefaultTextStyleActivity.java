/*
 * Lets the user pick a default note font from seventeen sample text views, and sells a one-time
 * in-app product that turns off ads. onCreate renders each sample in its own typeface. Each
 * sample's click handler saves that sample's index as a string under the defaultTextStyle key and
 * opens Home_Notes. A native ad is shown only when the stored ads value is 2 and the payment flag
 * check is still true. Billing is asynchronous: setupBillingClient connects, loadAllSKUs fetches
 * the stop.ads product and arms the stop-ads button, and onPurchasesUpdated with handlePurchase
 * records a completed purchase by writing check=false to the payment preferences.
 */
package com.example.hp360.diary_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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

/**
 * Registered as the billing client's listener in setupBillingClient, so results of every launched
 * purchase flow arrive at onPurchasesUpdated.
 */
public class DefaultTextStyleActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    Toolbar toolbar;
    /**
     * The number in each field name is the index its click handler saves, so font_view7 stores
     * "7".
     */
    TextView font_view0,font_view1,font_view2,font_view3,font_view4,font_view5,font_view6,font_view7,font_view8,font_view9,font_view10,font_view11,font_view12,font_view13,font_view14,font_view15,font_view16;
    SharedPreferences defaultTextStyle;
    SharedPreferences.Editor editor;
    /**
     * Holds the index string last picked; each click handler overwrites it just before saving it.
     */
    String defaultStyleValue=null;
    ImageButton stopAdsBtn;
    ImageButton aboutBtn;
    private AdView mAdView;
    private AdView mAdView2;
    private AdView mAdView3;
    SharedPreferences ads_pref;
    SharedPreferences.Editor ads_editor;
    /**
     * Read once in onCreate from the ADS_PREF file; only the value 2 turns ads and the stop-ads
     * button on.
     */
    public int ad_value;
    SharedPreferences youtubeshared;
    /**
     * True means ads are still enabled; the purchase paths set it to false together with the
     * stored flag so that later checks in this instance agree with the preferences.
     */
    Boolean check;
    SharedPreferences sharedPreferencesStopAd;
    BillingClient mBillingClient;
    /**
     * The single product id queried by loadAllSKUs, as an in-app (non-subscription) item.
     */
    static final String ITEM_SKU = "stop.ads";
    /**
     * One Intent to Home_Notes shared by all seventeen font click handlers.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_text_style);
        // The layout supplies its own toolbar, so the theme's action bar is hidden to avoid
        // showing two bars.
        getSupportActionBar().hide();

        // Started first so the product query can finish while the views are being set up; until it
        // does, the stop-ads button keeps the no-op listener set below.
        setupBillingClient();

        findViewById(R.id.BackHomeImg).setOnClickListener(v -> onBackPressed());
        toolbar=findViewById(R.id.defaultTextStyleToolbar);
        stopAdsBtn=findViewById(R.id.stopAdsTextStyle);
        aboutBtn=findViewById(R.id.aboutTextStyle);

        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install with no recorded purchase shows ads.
        check = sharedPreferencesStopAd.getBoolean("check",true);



        defaultTextStyle=getSharedPreferences("defaultTextStyle",MODE_PRIVATE);
        editor= defaultTextStyle.edit();

        ads_pref=getSharedPreferences("ADS_PREF",0);
        ads_editor= ads_pref.edit();
        // A missing key reads as 0, which hides the button. For example, a stored 2 loads an ad
        // and shows the button, while 0 or 1 does neither.
        ad_value=ads_pref.getInt("ads",0);
        if(ad_value==2) {
            // check is read before this call, and showAds depends on it to decide whether to load
            // anything.
            showAds();
            stopAdsBtn.setVisibility(View.VISIBLE);
        }
        else{
            stopAdsBtn.setVisibility(View.GONE);
        }

        font_view0=findViewById(R.id.font_TextView0);
        font_view1=findViewById(R.id.font_TextView1);
        font_view2=findViewById(R.id.font_TextView2);
        font_view3=findViewById(R.id.font_TextView3);
        font_view4=findViewById(R.id.font_TextView4);
        font_view5=findViewById(R.id.font_TextView5);
        font_view6=findViewById(R.id.font_TextView6);
        font_view7=findViewById(R.id.font_TextView7);
        font_view8=findViewById(R.id.font_TextView8);
        font_view9=findViewById(R.id.font_TextView9);
        font_view10=findViewById(R.id.font_TextView10);
        font_view11=findViewById(R.id.font_TextView11);
        font_view12=findViewById(R.id.font_TextView12);
        font_view13=findViewById(R.id.font_TextView13);
        font_view14=findViewById(R.id.font_TextView14);
        font_view15=findViewById(R.id.font_TextView15);
        font_view16=findViewById(R.id.font_TextView16);

        // Index 0 uses the system default typeface instead of an asset file.
        font_view0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Indexes 1 to 16 load the asset fontN.ttf, whose number matches the view's index, so the
        // preview equals the style being saved.
        font_view1.setTypeface(Typeface.createFromAsset(getAssets(),"font1.ttf"));
        font_view2.setTypeface(Typeface.createFromAsset(getAssets(),"font2.ttf"));
        font_view3.setTypeface(Typeface.createFromAsset(getAssets(),"font3.ttf"));
        font_view4.setTypeface(Typeface.createFromAsset(getAssets(),"font4.ttf"));
        font_view5.setTypeface(Typeface.createFromAsset(getAssets(),"font5.ttf"));
        font_view6.setTypeface(Typeface.createFromAsset(getAssets(),"font6.ttf"));
        font_view7.setTypeface(Typeface.createFromAsset(getAssets(),"font7.ttf"));
        font_view8.setTypeface(Typeface.createFromAsset(getAssets(),"font8.ttf"));
        font_view9.setTypeface(Typeface.createFromAsset(getAssets(),"font9.ttf"));
        font_view10.setTypeface(Typeface.createFromAsset(getAssets(),"font10.ttf"));
        font_view11.setTypeface(Typeface.createFromAsset(getAssets(),"font11.ttf"));
        font_view12.setTypeface(Typeface.createFromAsset(getAssets(),"font12.ttf"));
        font_view13.setTypeface(Typeface.createFromAsset(getAssets(),"font13.ttf"));
        font_view14.setTypeface(Typeface.createFromAsset(getAssets(),"font14.ttf"));
        font_view15.setTypeface(Typeface.createFromAsset(getAssets(),"font15.ttf"));
        font_view16.setTypeface(Typeface.createFromAsset(getAssets(),"font16.ttf"));

        // Built once here because every handler opens the same screen with no extras.
        intent = new Intent(this, Home_Notes.class);
        font_view0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a sample writes its index and opens Home_Notes; apply() writes to disk
                // in the background but updates the in-memory preferences at once, so the next
                // screen already sees the new value. finish() is not called, so this screen stays
                // on the back stack.
                defaultStyleValue="0";
                editor.putString("defaultTextStyle",defaultStyleValue );
                editor.apply();
                startActivity(intent);
            }
        });
        font_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="1";
                editor.putString("defaultTextStyle",defaultStyleValue );
                editor.apply();
                startActivity(intent);
            }
        });
        font_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="2";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        font_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="3";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        font_view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="4";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        font_view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="5";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        font_view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="6";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        font_view7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultStyleValue="7";
                editor.putString("defaultTextStyle", defaultStyleValue);
                editor.apply();
                startActivity(intent);
            }
        });
        // The lambda handlers from here on do exactly what the anonymous classes above do, only
        // with their own index.
        font_view8.setOnClickListener(view -> {
            defaultStyleValue="8";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view9.setOnClickListener(view -> {
            defaultStyleValue="9";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view10.setOnClickListener(view -> {
            defaultStyleValue="10";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view11.setOnClickListener(view -> {
            defaultStyleValue="11";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view12.setOnClickListener(view -> {
            defaultStyleValue="12";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view13.setOnClickListener(view -> {
            defaultStyleValue="13";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view14.setOnClickListener(view -> {
            defaultStyleValue="14";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view15.setOnClickListener(view -> {
            defaultStyleValue="15";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        font_view16.setOnClickListener(view -> {
            defaultStyleValue="16";
            editor.putString("defaultTextStyle", defaultStyleValue);
            editor.apply();
            startActivity(intent);
        });

        // Replaced with the purchase flow once the SKU details are loaded
        stopAdsBtn.setOnClickListener(v -> {
        });

        // The local intent shadows the shared Home_Notes field, so this button opens About_us
        // without changing what the font handlers launch.
        aboutBtn.setOnClickListener(v -> {
            Intent intent=new Intent(DefaultTextStyleActivity.this, About_us.class);
            startActivity(intent);
        });

    }

    /**
     * Shows one native ad in fl_adplaceholder1 inside the linearads3 container, and does nothing
     * when ads have been paid off.
     */
    public void showAds(){
        FrameLayout frameLayout;
        // When check is false, the placeholder is left untouched and no ad request is made.
        if (check) {
            frameLayout = findViewById(R.id.fl_adplaceholder1);
            LinearLayout linearads3;
            linearads3=findViewById(R.id.linearads3);

            // A native ad prefetched earlier through AdMethod1 is displayed directly, which avoids
            // a second network load.
            if (AdMethod1.prefetchedNativeAd != null) {
                AdMethod1.displayPreloadedNativeAd(getApplication(), frameLayout, linearads3, AdMethod1.prefetchedNativeAd);
            } else {
                // With nothing prefetched, a new ad is loaded and displayed when it arrives.
                AdMethod1.preLoadNativeAd(getApplication(), new AdMethod1.AdLoadCallback1() {
                    @Override
                    public void onAdLoaded(NativeAd nativeAd) {
                        AdMethod1.displayPreloadedNativeAd(getApplication(), frameLayout, linearads3, nativeAd);
                    }

                    @Override
                    public void onAdFailed() {
                        // Hides the whole container on failure so no empty ad space remains on
                        // screen.
                        linearads3.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the flag on each start so that the purchase callbacks compare against the
        // latest stored value; ads are only loaded from onCreate, so this alone does not remove a
        // displayed ad.
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check",true);


    }

    private void setupBillingClient() {
        // enablePendingPurchases lets purchases arrive in the pending state; onPurchasesUpdated
        // and handlePurchase act only on PURCHASED ones.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only a successful connection queries the product; on any other code the stop-ads
                // button stays a no-op.
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
        // OK means the flow finished. The list is scanned for any purchase in the PURCHASED state.
        // For example, a list holding only one pending purchase leaves purchased false, so the
        // flag is not written, although the activity still restarts.
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            if (list != null) {
                for (Purchase purchase: list) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            //add to shared pref
            if(purchased && check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }
            // Finishing and relaunching with the same intent reruns onCreate, which reads
            // check=false and skips loading the ad.
            finish();
            startActivity(getIntent());
            if (list != null) {
                for (Purchase purchase: list) {
                    // Each purchase is then consumed; this runs after restarting, so its callback
                    // updates this instance's fields and the shared preferences file.
                    handlePurchase(purchase);
                }
            }
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //add to shared pref
            if (check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }
        }
    }

    /**
     * Consumes a PURCHASED item by its token; pending or other states are ignored. A successful
     * consume also sets the no-ads flag, which covers cases where onPurchasesUpdated did not set
     * it.
     */
    void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //add to shared pref
                        if (check) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            check = false;
                        }
                    }
                }
            };
            // The consume result arrives asynchronously in the listener above, not when this call
            // returns.
            mBillingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * Asks Play Billing for the details of the single stop.ads product; the purchase flow needs
     * the SkuDetails object that comes back, so the stop-ads button can only start a purchase
     * after this succeeds.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            if (list != null) {

                                // Replaces the placeholder listener, so the button starts a
                                // purchase only after the product details exist.
                                stopAdsBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // If the returned list is empty, list.get(0) throws inside
                                        // this try and the tap does nothing; the response code of
                                        // launchBillingFlow is read but not used, and results come
                                        // back through onPurchasesUpdated.
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(list.get(0))
                                                    .build();
                                            mBillingClient.launchBillingFlow(DefaultTextStyleActivity.this,
                                                    billingFlowParams).getResponseCode();
                                        } catch (Exception e) {

                                        }

                                    }
                                });


                            }
                        }
                    }
                });
    }
}
