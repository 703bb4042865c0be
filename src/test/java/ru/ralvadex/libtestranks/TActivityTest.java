/*
 * Starts TActivity under Robolectric and checks that it has a support action bar and that a tap on
 * the floating action button shows a Snackbar with the expected text.
 */
package ru.ralvadex.libtestranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TActivityTest {

    @Test
    public void fabShowsSnackbar() {
        TActivity activity = Robolectric.buildActivity(TActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());

        activity.findViewById(R.id.fab).performClick();
        // Runs queued main-thread work before the Snackbar's text view is looked up.
        ShadowLooper.idleMainLooper();

        View text = activity.getWindow().getDecorView()
                .findViewById(R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("Replace with your own action", ((TextView) text).getText().toString());
    }
}
