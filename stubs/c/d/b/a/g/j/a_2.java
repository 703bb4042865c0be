// Stand-in for Play Billing's log/bundle helper: logs, and reads a store answer bundle.
package c.d.b.a.g.j;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code of a store answer; 6 (error) when there is none. */
    public static int d(Bundle bundle, String tag) {
        return bundle != null ? bundle.getInt("RESPONSE_CODE", 6) : 6;
    }

    public static String e(Bundle bundle, String tag) {
        return bundle != null ? bundle.getString("DEBUG_MESSAGE", "") : "";
    }
}
