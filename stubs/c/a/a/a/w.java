// Stand-in for Play Billing's PURCHASES_UPDATED receiver: passes the store's answer to a.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class w extends BroadcastReceiver {
    public i a;
    public boolean b;
    public x c_4;

    @Override
    public void onReceive(Context context, Intent intent) {
        g result = new g();
        result.a = c.d.b.a.g.j.a_2.d(intent.getExtras(), "BillingBroadcastManager");
        result.b = c.d.b.a.g.j.a_2.e(intent.getExtras(), "BillingBroadcastManager");
        // Always passes null purchases, unlike Play Billing, which passes those the intent
        // carries.
        a.a(result, null);
    }
}
