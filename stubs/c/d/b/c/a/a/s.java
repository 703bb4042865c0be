// Stand-in for Play Core's concrete AppUpdateInfo: availability c_4 (1 none, 2 available), install status d.
package c.d.b.c.a.a;

import android.app.PendingIntent;

public class s extends a_2 {
    public final int c_4;
    public final int d;
    private final PendingIntent update;

    s(int availability, int installStatus, PendingIntent update) {
        c_4 = availability;
        d = installStatus;
        this.update = update;
    }

    @Override
    public PendingIntent a(c_2 options) {
        // 0 flexible and 1 immediate updates are both offered while an update is available.
        return c_4 == 2 && (options.type == 0 || options.type == 1) ? update : null;
    }
}
