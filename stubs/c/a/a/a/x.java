// Stand-in for Play Billing's broadcast manager: context a, receiver b; a() unregisters.
package c.a.a.a;

import android.content.Context;

public class x {
    public Context a;
    public w b;

    x(Context context, i listener) {
        a = context;
        b = new w();
        b.a = listener;
        b.c_4 = this;
    }

    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
