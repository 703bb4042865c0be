package f.a.c.r;

import android.app.Activity;
import android.content.res.Configuration;

public class DisplayUtils {
    /** 3 grid columns on tablets (large and extra-large screens), 2 otherwise. */
    public static int getDisplayColumns(Activity activity) {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 3 : 2;
    }
}
