/*
 * Lets the list fragments reach the host activity without knowing its class; BaseFragment takes it
 * in onAttach.
 */
package f.a.c.o;

import java.util.ArrayList;

/** Callbacks of the host activity (MainActivity), called by the list fragments through callbacksClick. */
public interface ClickCallbacks {
    /** A rank was tapped: the list it is in, the list's title and logo, and the rank's stamp. */
    void onItemClick(ArrayList<Object> parent, String name, String description, long iconId);

    /** A branch was tapped: its key, its title and the data language. */
    void onItemClickList(int key, String title, String language);

    /**
     * Called with true when a server update starts and with false when it ends or fails.
     */
    void showProgress(boolean show);
}
