// Stand-in for Play Core's AppUpdateManager: the store offers the version in the property playcore.availableVersionCode.
package c.d.b.c.a.a;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import c.d.b.c.a.d.c_2;
import c.d.b.c.a.i.n;
import c.d.b.c.a.i.r;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final long SIZE = 1 << 20;
    private final Context context;
    private final List<c_2> listeners = new ArrayList<>();
    private int installStatus;   // 0 unknown, 2 downloading, 11 downloaded
    private int installed;       // version installed by completeUpdate

    b_2(Context context) { this.context = context; }

    private int available() { return Integer.getInteger("playcore.availableVersionCode", 0); }

    private int current() {
        try {
            return Math.max(installed, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return installed;
        }
    }

    // getAppUpdateInfo
    public r<a_2> b() {
        boolean newer = available() > current();
        PendingIntent update = newer ? PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())), PendingIntent.FLAG_IMMUTABLE) : null;
        n<a_2> source = new n<>();
        source.setResult(new s(newer ? 2 : 1, newer ? installStatus : 0, update));
        return source.a;
    }

    public void c(c_2 listener) { listeners.add(listener); }

    public void e(c_2 listener) { listeners.remove(listener); }

    // startUpdateFlowForResult: the store's screen, then the download reported to the listeners.
    public boolean d(a_2 info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        PendingIntent update = info.a(c.d.b.c.a.a.c_2.a(updateType));
        if (update == null) {
            return false;
        }
        activity.startIntentSenderForResult(update.getIntentSender(), requestCode, null, 0, 0, 0);
        // Both states are reported at once, whether or not the user accepts in the store, while
        // Play Core reports them only as a real download proceeds.
        report(2, 0);
        report(11, SIZE);
        return true;
    }

    private void report(int status, long bytes) {
        new Handler(Looper.getMainLooper()).post(() -> {
            installStatus = status;
            for (c_2 l : new ArrayList<>(listeners)) {
                l.a(new c_2.State(status, bytes, SIZE));
            }
        });
    }

    // completeUpdate: installs a downloaded update; the store then has nothing newer.
    public void a() {
        if (installStatus != 11) {
            return;
        }
        // Only records the version, without the install and app restart that Play Core's
        // completeUpdate performs.
        installed = available();
        installStatus = 0;
    }
}
