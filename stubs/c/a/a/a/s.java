// Stand-in for Play Billing's service connection: marks the client connected or disconnected.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class s implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public e_2 c_4;
    private final d_2 client;

    public s(d_2 client, e_2 listener) {
        this.client = client;
        c_4 = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (a) {
            if (!b && c_4 != null) {
                client.f = service;
                client.a = 2;
                // Setup reports OK as soon as the service connects, without the billing-support
                // check Play Billing makes first.
                c_4.onBillingSetupFinished(t.k);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            client.f = null;
            client.a = 0;
            if (c_4 != null) {
                c_4.onBillingServiceDisconnected();
            }
        }
    }
}
