/*
 * Shows the ranks for one key and language in a grid RecyclerView, with a header row and native
 * ads mixed in. onCreateView reads the key, language, panel mode and ad flag from the arguments,
 * then builds the adapter, the grid and a RanksPresenter. It then calls setData(), which clears
 * the list and asks the presenter for database items. setData(data, object) takes a loaded list,
 * fills the adapter, adds the header and, unless ads are disabled, starts loading native ads.
 * Language changes, searches and closing the banner each clear the list and issue another
 * presenter request.
 */
package ru.ralvadex.ranksgerman.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.AdLoader;
import c.d.b.a.a.u.NativeAd;

import f.a.c.j.RanksAdapter;
import f.a.c.k.RanksPresenter;
import f.a.c.n.BaseFragment;
import f.a.c.o.ItemClickListener;
import f.a.c.p.RankHeader;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;
import f.a.c.r.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksgerman.R;

public class RanksListFragment extends BaseFragment  {

    public  int key;
    public  RankHeader mainData;

    public RanksAdapter ranksAdapter;

    /**
     * These key strings must match the ones read in onCreateView, and newInstanceBundle below
     * writes the same four.
     */
    public static RanksListFragment newInstance(int key, boolean twoPanel, String countryLanguage, boolean disable_ads) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", key);
        args.putString("COUNTRY_LANGUAGE", countryLanguage);
        args.putBoolean("MytwoPanel", twoPanel);
        args.putBoolean("DISABLE_ADS", disable_ads);
        RanksListFragment fragment = new RanksListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle newInstanceBundle(int key, boolean twoPanel, String countryLanguage, boolean disable_ads) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", key);
        args.putString("COUNTRY_LANGUAGE", countryLanguage);
        args.putBoolean("MytwoPanel", twoPanel);
        args.putBoolean("DISABLE_ADS", disable_ads);
        return args;
    }


    /**
     * The flag is set before reloading so that setData(data, object) skips the ad branch, while
     * the reload's itemsRemoveAll drops any ads already inserted.
     */
    @Override
    public void closeBanner() {
        disable_ads=true;
        setData();
    }

    @Override
    public void insertAdsInItems(List<Object> items) {

        // Если нативных рекламных объявлений нет, мы их не добавляем.
        if (mNativeAds.size() <= 0) {
            return;

        }

        int i = items.size();

        int index = 0;

        // Вставляем объявления с конца списка через каждые 15 элементов
        while (i >= 0) {

            ranksAdapter.itemsAdd(i, mNativeAds.get(index));
            index++;

            if (index >= mNativeAds.size()) {
                break;
            }
            i -= 15;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here: without a bundle, getArguments() returns null and the
        // getInt call throws.
        Bundle arguments = getArguments();
        key = arguments.getInt("MyKeyRanks");
        countryLanguage = arguments.getString("COUNTRY_LANGUAGE");
        twoPanel = arguments.getBoolean("MytwoPanel");



        disable_ads = arguments.getBoolean("DISABLE_ADS", false);

        this.mActivity = getActivity();
        this.mContext = mActivity.getApplicationContext();

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewCode);

        // The adapter must exist before setConfiguration, because the span lookup installed there
        // reads ranksAdapter.
        ranksAdapter = new RanksAdapter(mActivity);
        setConfiguration(getResources().getConfiguration());
        recyclerView.setAdapter(ranksAdapter);

        ranksAdapter.setOnItemClickListener(onItemClickListener);

        // The presenter has to be created before setData(), which calls it.
        presenter = new RanksPresenter(mActivity, this);

        setData();

        return view;
    }

    @Override
    public void setupGridLayoutManager(final int columns) {
        // Set manager
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, columns);


        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // Row 0, the header, separators and ads span the full width; every other item takes one
            // cell.
            @Override
            public int getSpanSize(int position) {

                    // Position 0 is checked first, so the first row spans the full width whatever
                    // item it holds.
                    if (position == 0) return columns;

                    if (ranksAdapter.getItem(position) instanceof SeparatorItem
                            || ranksAdapter.getItem(position) instanceof RankHeader || ranksAdapter.getItem(position) instanceof NativeAd)
                        return columns;

                    return 1;



            }
        });

        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void setConfiguration(Configuration configuration) {
        // Landscape adds one column when not in two-panel mode; if getDisplayColumns gives 2, that
        // is 3 alone or 2 beside another panel. Any other orientation leaves the layout manager
        // unchanged.
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupGridLayoutManager(DisplayUtils.getDisplayColumns(mActivity) + (!twoPanel ? 1 : 0));
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupGridLayoutManager(DisplayUtils.getDisplayColumns(mActivity));
        }
    }


    @Override
    public void setData() {
        // ranksAdapter is null until onCreateView runs, so calls that arrive earlier are ignored,
        // and onCreateView makes the first load itself.
        if (ranksAdapter == null)
            return;

        // Clearing first removes the old rows and ads while the new query runs.
        ranksAdapter.itemsRemoveAll();
        presenter.getItemsFromDB(key, countryLanguage);
    }

    @Override
    public void setData(ArrayList<Object> data, Object object) {
        if (ranksAdapter == null)
            return;

        ranksAdapter.itemsRemoveAll();
        for (int i = 0; i < data.size(); i++) {
            ranksAdapter.itemsAdd(data.get(i));
        }

        // A non-header object keeps the previous header, which is null before any header has
        // arrived.
        if (object instanceof RankHeader)
            mainData = (RankHeader)object;

        ranksAdapter.setSearchText("");
        ranksAdapter.addHeaderItem(mainData);

        showProgress(false);

        if (!disable_ads) {

            // Reusing and clearing the list stops ads from an earlier load from being added again.
            if (mNativeAds == null) {
                mNativeAds = new ArrayList<>();
            }else
                mNativeAds.clear();

            loadNativeAds(new AdLoader.Builder(mActivity, mActivity.getString(R.string.adsNSubID)), data);

        }
    }

    public ItemClickListener onItemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Clicks do nothing until a header has been received.
            if (callbacksClick == null || mainData == null)
                return;
            // The row at this position must be a RankItem; a header, separator or ad row would
            // fail the cast.
            RankItem item = (RankItem) ranksAdapter.getItem(position);
            callbacksClick.onItemClick(ranksAdapter.getItems(), mainData.getTitle(), mainData.getLogo(), item.getTimeStamp());
        }
    };

    @Override
    public void setGroupType(String groupType) {

    }


    @Override
    public void updateRanks() {
        // Requests fresh data from the server rather than the database, in the stored language.
        presenter.getItemsFromServer(countryLanguage);
    }

    @Override
    public void searchItem(String text, String countryLanguage) {
        if (ranksAdapter == null)
            return;

        ranksAdapter.itemsRemoveAll();
        // Uses this fragment's key but the language passed in, not the stored one.
        presenter.getSearchItemsFromDB(text, key, countryLanguage);
        ranksAdapter.setSearchText(text);
    }

    @Override
    public void setLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
        // Written back to the arguments so that a recreated fragment reads the new language in
        // onCreateView.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);

        setData();
    }
}
