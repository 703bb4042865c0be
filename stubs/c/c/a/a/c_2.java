// Stand-in for FirebaseUI's AuthUI: the sign-in intent opens SignInActivity; d() signs out via the Firebase Auth stand-in.
package c.c.a.a;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class c_2 {
    public static c_2 b() {
        return new c_2();
    }

    /** Signs out; the returned task is already complete. */
    public Task d(Context context) {
        FirebaseAuth.getInstance().signOut();
        return new Task();
    }

    /** A completed task (the gms Task the real sign-out returns). */
    public static class Task {
        public interface Listener {
            void a(Task task);
        }

        public Task addOnCompleteListener(Listener listener) {
            // Calls the listener at once on the caller's thread, while a gms Task posts it to the
            // main thread.
            listener.a(this);
            return this;
        }
    }

    /** Stand-in for AuthUI's intent builder. */
    public abstract static class c_3 {
        /** The stand-in offers its one local account whatever providers are listed. */
        public c_3 b(List<d_2> providers) {
            return this;
        }

        public abstract Intent a();
    }

    /** Stand-in for the sign-in intent builder. */
    public class e_2 extends c_3 {
        public e_2(Object unused) {
        }

        @Override
        public Intent a() {
            return new Intent(FirebaseAuth.app(), SignInActivity.class);
        }
    }

    /** Stand-in for an identity provider configuration and its builder. */
    public static class d_2 {
        public static class c_3 {
            public d_2 a() {
                return new d_2();
            }
        }
    }
}
