/*
 * Offers one in-app purchase, "app_adfree". onCreate builds the billing client, stored in
 * ParticleStore.billingClient, with this activity as its purchase-result listener, and the support
 * button starts the purchase flow on that client. When a result reports success or code 7, the
 * "app_adfree" flag is written to default shared preferences, which TitleActivity reads into
 * ParticleStore.adsRemoved in its onCreate, so the change takes effect the next time that screen
 * is created.
 */
package com.evdador.egi.animequotes;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class ShowSupport extends AppCompatActivity implements PurchasesUpdatedListener {

    private SharedPreferences prefs;
    private Button supportButton;

    /**
     * Uses the static client from setupBillingClient, so onCreate must have run first.
     */
    private void launchPurchase() {
        BillingFlowParams billingFlowParams = BillingFlowParams
                .i()
                .a("app_adfree")
                .b("inapp")
                .a();
        ParticleStore.billingClient.a(this, billingFlowParams);
    }

    private void setupBillingClient(){
        ParticleStore.billingClient = BillingClient.a(this)
                .a(this)
                .a();

        ParticleStore.billingClient.a(new BillingClientStateListener() {
            @Override
            public void a(int i) {
                // Product details are requested only when the reported int is 0; the response
                // listener has an empty body, so the details are not used.
                if (i == 0){
                        List<String> skuList = new ArrayList<>();
                        skuList.add("app_adfree");
                        SkuDetailsParams.Builder params = SkuDetailsParams.c();
                        params.a(skuList).a("inapp");
                        ParticleStore.billingClient.a(params.a(), new SkuDetailsResponseListener() {
                            @Override
                            public void a(int i, List<SkuDetails> list) {
                            }
                        });
                }
            }

            @Override
            public void a() {

            }
        });
    }

    /**
     * Codes 0 with a non-null list and 7 both write the flag with commit, which saves
     * synchronously, then fall through to finish(). Every other code returns and keeps the
     * activity open; only 2, 3 and 6 show a toast, and 1 and other codes stay silent.
     */
    @Override
    public void a(int i, List<Purchase> list) {
        if (i == 0 && list != null) {
            prefs.edit().putBoolean("app_adfree", true).commit();
            Toast.makeText(getApplicationContext(), "Thank you for supporting us", Toast.LENGTH_SHORT)
                    .show();
        } else if (i == 7) {
            Toast.makeText(getApplicationContext(), "You have already bought this item", Toast.LENGTH_SHORT)
                    .show();
            prefs.edit().putBoolean("app_adfree", true).commit();
        } else if (i == 1) {
            return;
        } else if (i == 3){
            Toast.makeText(getApplicationContext(), "Item not available.", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else if (i == 6){
            Toast.makeText(getApplicationContext(), "Transaction Error.", Toast.LENGTH_SHORT)
                    .show();
            return;
        } else {
            if (i == 2)
                Toast.makeText(getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_SHORT)
                        .show();
            return;
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_support);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        supportButton = (Button) findViewById(R.id.button);
        supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchPurchase();
            }
        });

        setupBillingClient();
    }
}
