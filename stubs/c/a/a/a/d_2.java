// Stand-in for Play Billing's BillingClientImpl: a local store that answers every purchase unpaid.
package c.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2 {
    public int a;
    public String b;
    public x d;
    public Context e;
    public Object f;
    public s g;
    public boolean h, i, k, l, n, o, p, q;
    public ExecutorService r;
    final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Play Billing's client stays disconnected until a connection is started. This stub is ready
     * (a = 2) once constructed, and f holds local preferences in place of the Play service.
     */
    public d_2(String version, Context context, i listener) {
        e = context.getApplicationContext();
        b = version != null ? version : "stand-in";
        d = new x(e, listener);
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        if (Build.VERSION.SDK_INT >= 33) {
            e.registerReceiver(d.b, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            e.registerReceiver(d.b, filter);
        }
        d.b.b = true;
        f = store(e);
        r = Executors.newSingleThreadExecutor();
        a = 2;
    }

    static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_store_stand_in", Context.MODE_PRIVATE);
    }

    /** For tests only: the store records an unacknowledged purchase of sku. */
    public static void recordPurchase(Context context, String sku) throws JSONException {
        String json = new JSONObject().put("productId", sku).put("purchaseState", 1)
                .put("acknowledged", false).put("purchaseToken", "token:" + sku).toString();
        store(context).edit().putString(sku, json).commit();
    }

    @Override
    public void a(a_2 params, b_2 listener) {
        if (!b()) {
            listener.a(t.l);
            return;
        }
        // Acknowledging only sets the flag in local preferences, whereas Play Billing sends it to
        // the Play service.
        SharedPreferences store = store(e);
        for (String sku : store.getAll().keySet()) {
            try {
                JSONObject purchase = new JSONObject(store.getString(sku, ""));
                if (purchase.optString("purchaseToken").equals(params.a)) {
                    store.edit().putString(sku, purchase.put("acknowledged", true).toString()).commit();
                    listener.a(t.k);
                    return;
                }
            } catch (JSONException ignored) {
                // not a purchase
            }
        }
        listener.a(t.f);
    }

    @Override
    public boolean b() {
        return a == 2;
    }

    public g c() {
        return a == 0 || a == 3 ? t.l : t.j;
    }

    /** Runs task on the executor; onTimeout runs on the main thread if it is not done in time. */
    public Future e(Callable task, long timeoutMs, Runnable onTimeout) {
        if (r == null) {
            return null;
        }
        Future future = r.submit(task);
        if (onTimeout != null) {
            main.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** The store's buy intent: its purchase screen answers unpaid (USER_CANCELED) by broadcast. */
    Bundle buyIntent(j item) {
        Intent answer = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(e.getPackageName())
                .putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "Not paid: " + item.a());
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(e, 0, answer,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
