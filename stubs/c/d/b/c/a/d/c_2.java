// Stand-in for Play Core's InstallStateUpdatedListener and the InstallState it receives.
package c.d.b.c.a.d;

public interface c_2 {
    void a(State state);

    final class State {
        private final int status;
        private final long downloaded, total;

        public State(int status, long downloaded, long total) {
            this.status = status;
            this.downloaded = downloaded;
            this.total = total;
        }

        public int b() { return status; }
        public long a() { return downloaded; }
        public long c() { return total; }
    }
}
