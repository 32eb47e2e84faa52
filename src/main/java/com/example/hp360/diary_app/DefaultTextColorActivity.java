/*
 * Lets the user choose the default text color for notes, either from 27 preset swatches or from a
 * color-picker dialog, and saves the choice in the "default_Text_Color" preferences before jumping
 * to Home_Notes. A preset stores only its swatch number as a string under "defaulttextcolor". The
 * picker stores "28" there plus the picked ARGB int under "moredefaulttextcolor". The same
 * activity also runs a Play Billing client for the in-app product "stop.ads": once the client
 * connects it queries that product, and only then wires the stop-ads button to launch the purchase
 * flow. Purchase results, through onPurchasesUpdated and handlePurchase, set the "check" flag in
 * the "payment" preferences to false, and onStart rereads that flag into the field.
 */
package com.example.hp360.diary_app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupBillingClient can
 * report purchase results back to this activity through onPurchasesUpdated.
 */
public class DefaultTextColorActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    Toolbar toolbar;
    ImageButton stopAdsBtn, aboutBtn;
    SharedPreferences sharedPreferencesStopAd,youtubeshared;

    /**
     * Preference file that holds the chosen default text color; every swatch handler and the
     * picker's OK button write through the shared editor below.
     */
    SharedPreferences defaltTextColor_Pref;
    SharedPreferences.Editor editor;
    ImageView defaltTextColor1, defaltTextColor2, defaltTextColor3, defaltTextColor4, defaltTextColor5, defaltTextColor6, defaltTextColor7, defaltTextColor8,
            defaltTextColor9, defaltTextColor10, defaltTextColor11, defaltTextColor12, defaltTextColor13, defaltTextColor14, defaltTextColor15, defaltTextColor16,
            defaltTextColor17, defaltTextColor18, defaltTextColor19, defaltTextColor20, defaltTextColor21, defaltTextColor22, defaltTextColor23, defaltTextColor24,
            defaltTextColor25, defaltTextColor26, defaltTextColor27;
    Button  moreButtonColor;
    /**
     * Last value written under "defaulttextcolor": "1" to "27" for the preset swatches, "28" for a
     * custom picker color.
     */
    String defaltTxtColValue = null;
    Intent intent;
    SharedPreferences ads_pref;
    SharedPreferences.Editor ads_editor;
    /**
     * Copied from the "ads" int in ADS_PREF in onCreate, defaulting to 0 when the key has never
     * been written.
     */
    public int ad_value;
    /**
     * In-memory copy of the "check" boolean in the "payment" preferences. It is true until a
     * purchase result is recorded, and every write path sets the stored flag and this field to
     * false together.
     */
    Boolean check;
    private Context mContext;
    /**
     * Only product ID queried in loadAllSKUs, so index 0 of the returned details list refers to
     * this product.
     */
    static final String ITEM_SKU = "stop.ads";
    /**
     * Built and connected in setupBillingClient. It is used later for the SKU query, launching the
     * purchase flow and consuming purchases.
     */
    BillingClient mBillingClient;
    private int mPickedColor = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_text_color);
        // The layout supplies its own toolbar (defaultTextColorToolbar), so the theme's action bar
        // is hidden.
        getSupportActionBar().hide();

        toolbar = findViewById(R.id.defaultTextColorToolbar);
        stopAdsBtn = findViewById(R.id.stopAdsTextColor);
        // stopAdsBtn is looked up on the line above before billing starts, because the
        // asynchronous SKU callback in loadAllSKUs attaches a click listener to it.
        setupBillingClient();
        aboutBtn = findViewById(R.id.aboutTextColor);
        findViewById(R.id.BackHomeImg).setOnClickListener(view -> onBackPressed());


        // Mode 0 is the numeric value of MODE_PRIVATE.
        ads_pref = getSharedPreferences("ADS_PREF", 0);
        ads_editor = ads_pref.edit();
        ad_value = ads_pref.getInt("ads", 0);
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true when no purchase has ever been recorded in this preference file.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        defaltTextColor_Pref = getSharedPreferences("default_Text_Color",MODE_PRIVATE);
        // One editor is shared by all color handlers. Each handler calls apply(), which commits in
        // memory at once and writes to disk in the background.
        editor = defaltTextColor_Pref.edit();

        if(ad_value == 2) {
            stopAdsBtn.setVisibility(View.VISIBLE);
        }else {
            stopAdsBtn.setVisibility(View.GONE);
        }
        stopAdsBtn.setVisibility(View.GONE);
        // All 27 swatches must be found before the listener block below, since each
        // setOnClickListener call dereferences its view.
        defaltTextColor1  = findViewById(R.id.defaultTextColor1);
        defaltTextColor2  = findViewById(R.id.defaultTextColor2);
        defaltTextColor3  = findViewById(R.id.defaultTextColor3);
        defaltTextColor4  = findViewById(R.id.defaultTextColor4);
        defaltTextColor5  = findViewById(R.id.defaultTextColor5);
        defaltTextColor6  = findViewById(R.id.defaultTextColor6);
        defaltTextColor7  = findViewById(R.id.defaultTextColor7);
        defaltTextColor8  = findViewById(R.id.defaultTextColor8);
        defaltTextColor9  = findViewById(R.id.defaultTextColor9);
        defaltTextColor10  = findViewById(R.id.defaultTextColor10);
        defaltTextColor11  = findViewById(R.id.defaultTextColor11);
        defaltTextColor12  = findViewById(R.id.defaultTextColor12);
        defaltTextColor13  = findViewById(R.id.defaultTextColor13);
        defaltTextColor14  = findViewById(R.id.defaultTextColor14);
        defaltTextColor15  = findViewById(R.id.defaultTextColor15);
        defaltTextColor16  = findViewById(R.id.defaultTextColor16);
        defaltTextColor17  = findViewById(R.id.defaultTextColor17);
        defaltTextColor18  = findViewById(R.id.defaultTextColor18);
        defaltTextColor19  = findViewById(R.id.defaultTextColor19);
        defaltTextColor20  = findViewById(R.id.defaultTextColor20);
        defaltTextColor21  = findViewById(R.id.defaultTextColor21);
        defaltTextColor22  = findViewById(R.id.defaultTextColor22);
        defaltTextColor23  = findViewById(R.id.defaultTextColor23);
        defaltTextColor24  = findViewById(R.id.defaultTextColor24);
        defaltTextColor25  = findViewById(R.id.defaultTextColor25);
        defaltTextColor26  = findViewById(R.id.defaultTextColor26);
        defaltTextColor27  = findViewById(R.id.defaultTextColor27);
        moreButtonColor = findViewById(R.id.moreTextColor);


        // Swatch handlers all follow one pattern: store the swatch's 1-based position as a string
        // (not the color value), apply, then leave via goToHome. For example, tapping
        // defaltTextColor5 leaves "defaulttextcolor" = "5".
        defaltTextColor1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "1";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "2";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "3";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "4";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "5";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "6";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "7";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                defaltTxtColValue = "8";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "9";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "10";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "11";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "12";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });

        defaltTextColor13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "13";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "14";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "15";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "16";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "17";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "18";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "19";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "20";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "21";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "22";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "23";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "24";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "25";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "26";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        defaltTextColor27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaltTxtColValue = "27";
                editor.putString("defaulttextcolor", defaltTxtColValue);
                editor.apply();
                goToHome();
            }
        });
        // Opens a color-picker dialog. The preference is changed only when OK is pressed.
        moreButtonColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(DefaultTextColorActivity.this);
                // Not cancelable, so Back or an outside tap does not close it. Only the OK and
                // Cancel buttons dismiss the dialog.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.colorpicker_layout);
                // The picker, buttons and preview are looked up on the dialog, not the activity,
                // because they live in colorpicker_layout.
                ColorPickerView colorPickerView =  dialog.findViewById(R.id.colorPickerView);
                Button cancelButton =  dialog.findViewById(R.id.cancelBtn);
                Button okButton =  dialog.findViewById(R.id.okBtn);
                final TextView colorText =  dialog.findViewById(R.id.tvColor);
                // A one-element array lets the anonymous listener below update a value that the OK
                // handler then reads; a plain local could not be reassigned from inside an inner
                // class. It holds 0 until onColorSelected first runs.
                final int[] colorPicked = new int[1];
                colorPickerView.setColorListener(new ColorListener() {
                    @Override
                    public void onColorSelected(int color, boolean fromUser) {
                        // The preview view shows each color as the user drags, and the latest one
                        // is kept for the OK button.
                        colorText.setBackgroundColor(color);
                        colorPicked[0] = color;
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "28" marks a custom color, stored separately under "moredefaulttextcolor"
                        defaltTxtColValue = "28";
                        editor.putString("defaulttextcolor", defaltTxtColValue);
                        // Both keys go through the same editor and one apply() below, so the "28"
                        // marker and its ARGB value are committed together.
                        editor.putInt("moredefaulttextcolor", colorPicked[0]);
                        editor.apply();
                        // The dialog is dismissed before goToHome finishes the activity that owns
                        // it.
                        dialog.dismiss();
                        goToHome();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog. Nothing is written, and the user stays on
                        // this screen to pick again.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        stopAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens About_us on top of this screen without finishing it, so Back returns here.
                Intent intent = new Intent(DefaultTextColorActivity.this,About_us.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts a new Home_Notes instance and finishes this activity, so Back from Home_Notes does
     * not return to the color chooser.
     */
    public void goToHome(){
        intent = new Intent(DefaultTextColorActivity.this,Home_Notes.class);
        startActivity(intent);
        finish();
    }
    /**
     * Rereads the purchase flag each time the activity becomes visible, so the field matches what
     * is stored even if it changed while this screen was in the background.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
    }

    /**
     * Builds the billing client with this activity as its purchase listener and starts an
     * asynchronous connection. Products are queried only after setup reports success.
     */
    private void setupBillingClient() {
        // enablePendingPurchases is required by the billing library when building a client.
        // setListener(this) routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only a successful setup goes on to the SKU query. Any other response code leaves
                // stopAdsBtn with the listener set in onCreate.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Receives the result of a purchase flow. On OK it records each completed purchase in the
     * "payment" preferences, restarts the activity and consumes the purchases. On
     * ITEM_ALREADY_OWNED it records the purchase without consuming anything.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int c = billingResult.getResponseCode();

        if (c == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // The check guard means the preference is written only while the flag is still
                    // true. With two PURCHASED entries, the first writes false and the second is
                    // skipped.
                    if (check && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        SharedPreferences.Editor spe = sharedPreferencesStopAd.edit();
                        spe.putBoolean("check", false);
                        spe.apply();
                        // The field is updated along with the stored value, so later guards in
                        // this instance see the new state without rereading preferences.
                        check = false;
                    }
                }
            }
            // finish plus startActivity(getIntent()) relaunches this screen, so onCreate runs
            // again with the updated preferences. The code below still runs on this finishing
            // instance.
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    // Each purchase is consumed through the client built for this instance.
                    // handlePurchase itself ignores purchases that are not in the PURCHASED state.
                    handlePurchase(purchase);
                }
            }

        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item counts the same as a new purchase: the flag is written as
            // false if it is still true, and no restart or consume follows.
            if(check) {
                SharedPreferences.Editor spe = sharedPreferencesStopAd.edit();
                spe.putBoolean("check", false);
                spe.apply();
                check = false;
            }

        }
    }

    /**
     * Consumes a completed purchase by its token. PENDING or other states fall through untouched.
     * A successful consume also records the flag in the "payment" preferences.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs asynchronously after the consume request. Only an OK result updates the flag;
            // other result codes leave the flag and preferences as they were.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
                    if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                        // Guarded by check, so if onPurchasesUpdated already wrote false, this
                        // branch does nothing.
                        if(check) {
                            SharedPreferences.Editor spe = sharedPreferencesStopAd.edit();
                            spe.putBoolean("check", false);
                            spe.apply();
                            check = false;
                        }
                    }
                }
            };

            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Asks Play for the details of the single in-app product ITEM_SKU. Only after a successful
     * answer does it make stopAdsBtn start the purchase flow.
     */
    public void loadAllSKUs() {

        List<String> skuList = new ArrayList<> ();
        skuList.add(ITEM_SKU);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // INAPP selects one-time products rather than subscriptions, which matches the consume
        // step in handlePurchase.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                                     @Nullable List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() ==
                                BillingClient.BillingResponseCode.OK) {
                            if (skuDetailsList != null) {
                                // This listener replaces the one set earlier in onCreate, so from
                                // now on a tap on stopAdsBtn launches the purchase flow.
                                stopAdsBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {

                                            // Index 0 is used because the query asked for exactly
                                            // one product, ITEM_SKU.
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0)).build();

                                            // Opens the Play purchase sheet over this activity.
                                            // The purchase outcome arrives later through
                                            // onPurchasesUpdated, not through this return value.
                                            BillingResult billingResult1 = mBillingClient.launchBillingFlow(DefaultTextColorActivity.this, billingFlowParams);

                                            int responsecode = billingResult1.getResponseCode();

                                        } catch (Exception ignored) {

                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }
}
