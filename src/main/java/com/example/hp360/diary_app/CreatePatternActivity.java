/*
 * Runs a two-step pattern-lock setup: the user types a name of at least four characters and draws
 * a pattern of at least three dots, which is staged in the "pref" preferences before the screen
 * switches to a confirmation pattern view. A matching second drawing copies the pattern and name
 * into "PREF" under "password" and "name", clears the staging store, saves 3 as "Toggle" in
 * "MyToggle" and opens Main_Diary_Page. In parallel, onCreate connects a billing client; once
 * details for the "stop.ads" in-app product load, the stop-ads button launches its purchase flow.
 * A consumed or already-owned purchase writes "check" = false into the "payment" preferences.
 */
package com.example.hp360.diary_app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PurchasesUpdatedListener lets the billing client built in setupBillingClient
 * deliver purchase results straight to onPurchasesUpdated.
 */
public class CreatePatternActivity extends Activity implements PurchasesUpdatedListener {
    LinearLayout confirmLockLayout;
    ImageButton aboutUs;
    SharedPreferences ads_pref;
    SharedPreferences.Editor ads_editor;
    SharedPreferences sharedPreferencesStopAd;
    PatternLockView mPatternLockView;
    /**
     * Mirrors the "check" flag in the "payment" preferences: it defaults to true and becomes false
     * once a purchase is consumed or reported as already owned, and onStart reads it again.
     */
    Boolean check;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    EditText lockEditText;
    String lockName;
    PatternLockView confirmLock;
    public int ad_value;
    String createLock;

    TextView Step;

    SharedPreferences createPref;
    SharedPreferences.Editor createEditor;
    LinearLayout createLockLayout;

    /**
     * Mirrors the "Toggle" int in "MyToggle"; it becomes 3 after a pattern is confirmed and is
     * read again in onStart.
     */
    public int toggleNo;
    SharedPreferences toggleSP;

    Toolbar toolbar;
    ImageButton stopAds;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_pattern);
        // Keeps the soft keyboard open so the name field can be filled in before drawing.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        ads_pref = getSharedPreferences("ADS_PREF", 0);
        ads_editor = ads_pref.edit();
        ad_value = ads_pref.getInt("ads", 0);

        toggleSP = getSharedPreferences("MyToggle", MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);

        setupBillingClient();



        createLockLayout =  findViewById(R.id.createLockLayout);
        confirmLockLayout =  findViewById(R.id.confirmLockLayout);

        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());


        toolbar = findViewById(R.id.createLockToolbar);
        stopAds = findViewById(R.id.stopAdsCreateLock);

        Step = findViewById(R.id.Step);
        Step.setVisibility(View.GONE);

        aboutUs = findViewById(R.id.aboutCreateLock);

        if (ad_value == 2) {

            stopAds.setVisibility(View.VISIBLE);
        } else {
            stopAds.setVisibility(View.GONE);

        }
        stopAds.setVisibility(View.GONE);


        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);

        // "pref" (lower case) only stages the first drawing, while "PREF" (upper case) receives
        // the confirmed password, so the two stores must not be mixed up.
        createPref = getSharedPreferences("pref", MODE_PRIVATE);
        createEditor = createPref.edit();

        preferences = getSharedPreferences("PREF", MODE_PRIVATE);
        editor = preferences.edit();

        lockEditText =  findViewById(R.id.lockEditText);
        mPatternLockView =  findViewById(R.id.pattern_lock_view);
        confirmLock =  findViewById(R.id.confirm_lock);

        mPatternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }


            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                // The name is read when the pattern is completed, so text typed after drawing is
                // only used on the next attempt.
                lockName = lockEditText.getText().toString();

                // Checks run in this order: empty name, then name length, then dot count. For
                // example, "abc" with any pattern gets the four-character error and the pattern is
                // cleared, while "abcd" with two dots shows the toast instead.
                if (!lockName.equals("")) {

                    if (lockName.length() >= 4) {
                        if (pattern.size() >= 3) {
                            // patternToString encodes the ordered dot sequence as a string, and
                            // the confirm listener later compares against this stored value.
                            createEditor.putString("create", PatternLockUtils.patternToString(mPatternLockView, pattern));
                            createEditor.putString("name", lockName);
                            createEditor.apply();

                            mPatternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                            createLockLayout.setVisibility(View.GONE);
                            confirmLockLayout.setVisibility(View.VISIBLE);
                            // Disabling the first view stops a new drawing from overwriting the
                            // staged pattern while the confirmation view is shown.
                            mPatternLockView.setEnabled(false);

                        } else {
                            Toast.makeText(CreatePatternActivity.this, "draw min 3 dots", Toast.LENGTH_SHORT).show();

                            mPatternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                            mPatternLockView.clearPattern();
                        }
                    } else {
                        lockEditText.setError("minimum four charcter");
                        mPatternLockView.clearPattern();
                    }
                } else {
                    lockEditText.setError(getResources().getString(R.string.createpatt));
                    mPatternLockView.clearPattern();
                }

            }

            @Override
            public void onCleared() {

            }


        });

        confirmLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {

                createLock = createPref.getString("create", "");


                // The check is exact string equality of the encoded patterns, so the same dots
                // must be drawn in the same order.
                if (createLock.equals(PatternLockUtils.patternToString(confirmLock, pattern))) {

                    createLockLayout.setVisibility(View.GONE);
                    editor.putString("password", PatternLockUtils.patternToString(confirmLock, pattern));
                    // lockName is the field set by the first listener, and the confirmation view
                    // only appears after that listener accepts a valid name.
                    editor.putString("name", lockName);
                    editor.apply();

                    confirmLock.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    Intent intent = new Intent(getApplicationContext(), Main_Diary_Page.class);
                    startActivity(intent);
                    // finish() only schedules teardown, so the preference writes below still run.
                    finish();

                    // Clearing the editor removes both "create" and "name" from the staging store
                    // once the final copy is saved.
                    createEditor.clear();
                    createEditor.apply();

                    toggleNo = 3;
                    // Persisting 3 keeps the value across restarts; onStart reads it back.
                    toggleSP = getSharedPreferences("MyToggle", MODE_PRIVATE);
                    SharedPreferences.Editor toggleEditor = toggleSP.edit();
                    toggleEditor.putInt("Toggle", toggleNo);
                    toggleEditor.apply();
                } else {

                    confirmLock.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    confirmLock.clearPattern();

                    Toast.makeText(CreatePatternActivity.this, "Wrong pattern", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCleared() {

            }

        });

        // Placeholder listener that does nothing; loadAllSKUs replaces it once product details
        // arrive.
        stopAds.setOnClickListener(view -> {

        });


        aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreatePatternActivity.this, About_us.class);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloads both flags each time the activity becomes visible, picking up changes written
        // while it was stopped.
        toggleSP = getSharedPreferences("MyToggle", MODE_PRIVATE);
        toggleNo = toggleSP.getInt("Toggle", 0);

        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }

    // For stop ads

    private static final String TAG = "stopAds";

    BillingClient mBillingClient;

    // Constant for identifying each in-app item
    // These constants should match your SKU names from the play console
    final static String ITEM_SKU = "stop.ads";

    private void setupBillingClient() {

        // setListener(this) routes purchase results to onPurchasesUpdated, and pending purchases
        // must be enabled for the builder to accept the client.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Products are only queried after a successful connection; on any other code, or
                // after a disconnect (which is ignored here), the stop-ads button keeps its empty
                // listener.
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

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // On success the activity finishes and restarts itself with the same intent, then
            // hands every returned purchase to handlePurchase.
            finish();
            startActivity(getIntent());

            for (Purchase purchase :
                    purchases) {
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {


        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item is not consumed here; only the flag is written, and only if it
            // is still true.
            if (check) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }

        }
    }

    /**
     * Consumes a completed purchase and marks the ads as stopped.
     */
    void handlePurchase(Purchase purchase) {
        // Purchases in any other state, such as pending, are skipped, so they are neither consumed
        // nor recorded.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {


            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs when consumption finishes; the flag is written only on an OK result and only
            // while still true, so repeated consumes do not rewrite it.
            ConsumeResponseListener consumeResponseListener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK) {
                    if (check) {
                        SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                        editor.putBoolean("check", false);
                        editor.apply();
                        check =false;
                    }
                }
            };

            // Consuming makes the one-time product purchasable again, and the result arrives
            // asynchronously in the listener above.
            mBillingClient.consumeAsync(consumeParams, consumeResponseListener);


        }
    }

    public void loadAllSKUs() {

        // create an empty list for our app first
        final List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU);
        // now set the type of product this is : inapp or subs (IN APP SUBSCRIPTION)
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // INAPP marks "stop.ads" as a one-time product rather than a subscription.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.

                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                            // The button only gets a working listener after a successful query, so
                            // the flow is always built from loaded details; an empty list makes
                            // get(0) throw, and the catch below absorbs it.
                            stopAds.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        BillingFlowParams stopAds =
                                                BillingFlowParams
                                                        .newBuilder()
                                                        .setSkuDetails(skuDetailsList.get(0))
                                                        .build();

                                        // launchBillingFlow only opens the Play purchase screen;
                                        // the outcome of the purchase arrives later through
                                        // onPurchasesUpdated.
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(CreatePatternActivity.this, stopAds);
                                        int stopResponseCode = responseCode.getResponseCode();
                                    } catch (Exception e) {
                                    }


                                }
                            });
                        }
                    }
                });
    }

}
