/*
 * Gives the lists the same column count as the quiz by delegating to
 * StartTestFragment.getDisplayColumns.
 */
package f.a.c.r;

import android.app.Activity;

import f.a.b.b.StartTestFragment;

public class DisplayUtils {
    /** The grid columns the quiz's category grid uses too: 3 on tablets, 2 otherwise. */
    public static int getDisplayColumns(Activity activity) {
        return StartTestFragment.getDisplayColumns(activity);
    }
}
