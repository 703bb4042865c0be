// Stand-in for Play Core's review result receiver: completes the flow's task when the dialog reports back.
package c.d.b.c.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import c.d.b.c.a.i.n;

public class b_2 extends ResultReceiver {
    private final n<Object> flow;

    public b_2(Handler handler, n flow) {
        super(handler);
        this.flow = flow;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) { flow.setResult(null); }
}
