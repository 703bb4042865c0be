// Stand-in for Play Billing's ProxyBillingActivity: launches the store's BUY_INTENT and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            if (buyIntent != null) {
                // Sent without waiting for a result, so no purchase outcome comes back through
                // this activity, unlike Play Billing's.
                buyIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            c.d.b.a.g.j.a_2.b("ProxyBillingActivity", "Buy intent canceled: " + e);
        }
        finish();
    }
}
