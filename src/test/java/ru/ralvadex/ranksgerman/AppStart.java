/*
 * Starts one activity in Robolectric and prints a text outline of its window to standard output.
 * The package's launcher intent is used unless the start.activity property names a class. print
 * walks the view tree depth first, adds one space of indent per level and skips branches that are
 * not visible.
 */
package ru.ralvadex.ranksgerman;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: launches the manifest's launcher activity (or the activity named by
 * -Dstart.activity) the way the host does, and prints what its window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        Intent intent = name == null
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // asSubclass throws if the named class is not an Activity, which fails the run.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs queued main-thread work so the tree is printed in its settled state.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + type.getName() + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // The drawer is handled before the visibility check, so it is printed even when hidden.
        // Its items come from the menu, and the return keeps its child views from being printed
        // again.
        if (view instanceof NavigationView) {
            NavigationView drawer = (NavigationView) view;
            System.out.println(indent + "Drawer header:");
            print(drawer.getHeaderView(0), indent + " ");
            for (int i = 0; i < drawer.getMenu().size(); i++) {
                System.out.println(indent + "Drawer item: " + drawer.getMenu().getItem(i).getTitle());
            }
            return;
        }
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The tabs are printed by their text, and the walk still continues into the TabLayout's
        // children.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println(indent + "Tab: " + tabs.getTabAt(i).getText());
            }
        }
        // Text views with empty text are left out; the class name shows which widget holds the
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
