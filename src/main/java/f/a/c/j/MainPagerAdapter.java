/*
 * Serves a replaceable list of fragments to a pager and gives every page one title read from
 * resources. Reading the title needs a context, which the adapter only gets from the container, so
 * the title starts null and is filled on the first finishUpdate.
 */
package f.a.c.j;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import ru.ralvadex.ranksgerman.R;

/** Pages of the main screen; every page's tab reads the string tab_ranks. */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> items = new ArrayList<>();
    private String title;

    public MainPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setItems(ArrayList<Fragment> items) {
        // The list is kept, not copied, and the notify call makes the pager count the pages again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This is null until the first finishUpdate has run.
        return title;
    }

    /** The first pass through the pager gives the context for the title; the tabs then reread it. */
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // The null check makes this run only once, and the notify call then lets the tabs fetch
        // the new title.
        if (title == null) {
            title = container.getContext().getString(R.string.tab_ranks);
            notifyDataSetChanged();
        }
    }
}
