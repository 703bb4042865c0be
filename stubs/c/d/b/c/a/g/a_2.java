// Stand-in for Play Core's concrete ReviewInfo: c_4 is the store's confirmation intent.
package c.d.b.c.a.g;

import android.app.PendingIntent;
import com.google.android.play.core.review.ReviewInfo;

public class a_2 extends ReviewInfo {
    public final PendingIntent c_4;

    a_2(PendingIntent confirmation) { c_4 = confirmation; }
}
