/*
 * Hosts a tabbed ViewPager whose pages are child fragments and forwards commands to the page that
 * is currently shown. onCreateView reads the language and ad flag from Settings and pushes the
 * flag into any child pages the child fragment manager has already restored. It then wires the
 * pager to the TabLayout and replaces the pager's items with a single ItemsPageFragment. Each
 * forwarding method looks up the current page through the adapter's instantiateItem and casts it
 * to BaseFragment. Those methods therefore need onCreateView to have run first, and every page
 * must extend BaseFragment.
 */
package ru.ralvadex.ranksgerman.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import f.a.c.j.MainPagerAdapter;
import f.a.c.n.BaseFragment;
import f.a.c.n.ItemsPageFragment;
import f.a.c.r.Settings;

import java.util.ArrayList;

import ru.ralvadex.ranksgerman.R;

@SuppressWarnings({"FieldCanBeLocal", "unused", "RedundantSuppression"})
public class MainPageFragment extends Fragment {
    public Activity mActivity;
    public Context mContext;
    public Settings settings;
    public ViewPager viewPager;

    // These key strings match the ones RanksListFragment and SearchFragment read from their own
    // arguments.
    public static final String LANGUAGE = "COUNTRY_LANGUAGE";
    public static final String DISABLE_ADS = "DISABLE_ADS";

    public MainPagerAdapter mainPagerAdapter;

    public String countryLanguage;

    public boolean disable_ads;

    public MainPageFragment() {
    }

    // Packs the language and ad flag into the arguments, but onCreateView takes both values from
    // Settings instead of reading them back from here.
    public static MainPageFragment newInstance(String countryLanguage, boolean disable_ads) {
        MainPageFragment myFragment = new MainPageFragment();
        Bundle args = new Bundle();
        args.putString(LANGUAGE, countryLanguage);
        args.putBoolean(DISABLE_ADS, disable_ads);
        myFragment.setArguments(args);
        return myFragment;
    }

    // Returns only the bundle that newInstance would attach, without creating a fragment.
    public static Bundle newInstanceBundle(String countryLanguage, boolean disable_ads) {
        Bundle args = new Bundle();
        args.putString(LANGUAGE, countryLanguage);
        args.putBoolean(DISABLE_ADS, disable_ads);
        return args;
    }

    // Gives the adapter a list holding just one ItemsPageFragment under key 1, which carries the
    // current disable_ads value, then moves the pager back to the first tab.
    public void addItemFromDB(String countryLanguage) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ItemsPageFragment.newInstance(1, countryLanguage, disable_ads));
        mainPagerAdapter.setItems(fragments);

        viewPager.setCurrentItem(0);
    }

    public void setData(ArrayList<Object> ranks, int key) {

    }

    // Forwards to the page at the pager's current position. The cast fails if that page is not a
    // BaseFragment, and viewPager stays null until onCreateView runs.
    public void setGroupType(String groupType) {
        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).setGroupType(groupType);
    }

    public void closeBanner() {
        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).closeBanner();
    }

    // The value is kept here too, but only the current page is told about it.
    public void setLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;

        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).setLanguage(countryLanguage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        this.mActivity = getActivity();
        this.mContext = mActivity.getApplicationContext();
        this.settings = new Settings(mActivity);

        // Settings is the source for both the language and the ad state, so anything placed in the
        // arguments is overridden.
        countryLanguage = settings.getLanguage();

        disable_ads = settings.getStatusAds();
        // A tab restored after recreation keeps its own arguments instead of addItemFromDB's new
        // page, so it gets the flag read above.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            page.getArguments().putBoolean(DISABLE_ADS, disable_ads);
        }

        // Inflate view
        final View view = inflater.inflate(R.layout.fragment_page_main, container, false);

        // The child fragment manager makes the pages belong to this fragment, and the restore loop
        // above reads that same manager.
        mainPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), 1);
        viewPager = view.findViewById(R.id.main_view_pager);
        viewPager.setAdapter(mainPagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // This must run after the adapter and pager are set up, because addItemFromDB uses both.
        addItemFromDB(countryLanguage);
        return view;
    }

    public void updateRanks() {
        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).updateRanks();
    }

    public void setupGridLayoutManager(int columns) {

    }

    public void showProgress(boolean isShow) {
        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).showProgress(isShow);
    }

    public void searchItem(String text, String countryLanguage) {

    }

    public void showMessage(String message) {
        ((BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem())).showMessage(message);
    }
}
