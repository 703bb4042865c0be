// Stand-in for Play Core's review request: the store answers with a ReviewInfo holding its confirmation intent.
package c.d.b.c.a.g;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import c.d.b.c.a.i.n;

public class f_2 implements Runnable {
    private final h service;
    private final n<Object> answer;

    public f_2(h service, n source, n answer) {
        this.service = service;
        this.answer = answer;
    }

    @Override
    public void run() {
        // Points at the store listing, not Play Core's in-app rating sheet.
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.b));
        answer.setResult(new a_2(PendingIntent.getActivity(service.context, 0, rate, PendingIntent.FLAG_IMMUTABLE)));
    }
}
