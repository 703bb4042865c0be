// Stand-in for Play Core's AppUpdateInfo.
package c.d.b.c.a.a;

import android.app.PendingIntent;

public abstract class a_2 {
    // The intent that starts the update of the given type, or null when that update is not possible.
    public abstract PendingIntent a(c_2 options);
}
