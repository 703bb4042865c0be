// Stand-in for Play Billing's SKU query timeout: reports the timeout to the listener.
package c.a.a.a;

public class y implements Runnable {
    private final k listener;

    public y(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(t.m, null);
    }
}
