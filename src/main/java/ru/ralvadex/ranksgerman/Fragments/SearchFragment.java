/*
 * Shows search results in a grid RecyclerView, using a SearchAdapter that places each row
 * according to a type value. The list starts empty, because setData() has no body. Rows appear
 * only after searchItem sends a non-empty query to the RanksPresenter with key 1 and setData(data,
 * type) receives a list. A click hands the whole result list to callbacksClick, with the search
 * hint as the title. This class starts no ad loading of its own, though insertAdsInItems can still
 * place ads into the adapter.
 */
package ru.ralvadex.ranksgerman.Fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.u.NativeAd;

import f.a.c.j.SearchAdapter;
import f.a.c.k.RanksPresenter;
import f.a.c.n.BaseFragment;
import f.a.c.p.RankItem;
import f.a.c.p.SeparatorItem;
import f.a.c.r.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksgerman.R;

public class SearchFragment extends BaseFragment {

    public SearchAdapter searchAdapter;

    @Override
    public void setupGridLayoutManager(final int columns) {
        // Set manager
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, columns);


        // Row 0, separators and ads take the full width; unlike the ranks list, there is no check
        // for a header here.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                if (position == 0) return columns;
                if (searchAdapter.getItem(position) instanceof SeparatorItem
                || searchAdapter.getItem(position) instanceof NativeAd)
                    return columns;

                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void setConfiguration(Configuration configuration) {
        // Uses more columns than the ranks list on the same screen. If getDisplayColumns returns
        // 2, landscape gives 7 alone or 4 in two-panel mode, and portrait gives 5; other
        // orientations leave the layout manager unchanged.
        int orientation = configuration.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setupGridLayoutManager(DisplayUtils.getDisplayColumns(mActivity) + (!twoPanel ? 5 : 2));
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupGridLayoutManager(DisplayUtils.getDisplayColumns(mActivity) + 3);
        }
    }


    public SearchFragment() {
    }

    /**
     * There is no newInstance here; callers attach this bundle themselves, and onCreateView reads
     * its keys.
     */
    public static Bundle newInstanceBundle(boolean twoPanel, String countryLanguage, boolean disable_ads) {
        Bundle args = new Bundle();
        args.putString("COUNTRY_LANGUAGE", countryLanguage);
        args.putBoolean("MytwoPanel", twoPanel);
        args.putBoolean("DISABLE_ADS", disable_ads);
        return args;
    }


    /**
     * setData() has no body, so the current rows, ads included, stay until the next searchItem
     * clears them.
     */
    @Override
    public void closeBanner() {
        disable_ads=true;
        setData();
    }

    @Override
    public void insertAdsInItems(List<Object> items) {

        // Если нативных рекламных объявлений нет, мы их не добавляем.
        if (mNativeAds.size() <= 0 || items == null) {
            return;
        }

        int i = items.size();

        int index = 0;

        // Вставляем объявления с конца списка через каждые 15 элементов
        while (i >= 0) {

            searchAdapter.itemsAdd(i, mNativeAds.get(index));
            index++;

            if (index >= mNativeAds.size()) {
                break;
            }
            i -= 15;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        countryLanguage = arguments.getString("COUNTRY_LANGUAGE");
        twoPanel = arguments.getBoolean("MytwoPanel");

        disable_ads = arguments.getBoolean("DISABLE_ADS", false);

        this.mActivity = getActivity();
        this.mContext = mActivity.getApplicationContext();

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewCode);

        searchAdapter = new SearchAdapter(mActivity);
        // Type 1 is set before any query and again whenever the text becomes empty; searchItem
        // sets 0 once a query is sent.
        searchAdapter.setIsEmptyType(1);
        setConfiguration(getResources().getConfiguration());
        recyclerView.setAdapter(searchAdapter);

        // The clicked row must be a RankItem for the cast to succeed, and the logo argument is
        // passed as an empty string.
        searchAdapter.setOnItemClickListener(position -> {
            if (callbacksClick == null)
                return;
            RankItem item = (RankItem) searchAdapter.getItem(position);
            callbacksClick.onItemClick(searchAdapter.getItems(), getString(R.string.search_hint), "", item.getTimeStamp());
        });

        // Created after the adapter, because searchItem relies on both.
        presenter = new RanksPresenter(mActivity, this);

        setData();

        return view;
    }

    @Override
    public void setData() { }

    @Override
    public void setData(ArrayList<Object> data, Object type) {
        if (searchAdapter == null)
            return;

        searchAdapter.itemsRemoveAll();
        for (int i = 0; i < data.size(); i++) {
            // Every entry from one call is added with the same type value.
            searchAdapter.addItemFromSeparatorByType(data.get(i), type);
        }

        showProgress(false);
    }

    @Override
    public void setGroupType(String groupType) {

    }

    @Override
    public void updateRanks() {
        presenter.getItemsFromServer(countryLanguage);
    }

    @Override
    public void searchItem(String text, String countryLanguage) {
        // Ignored until onCreateView has built the adapter.
        if (searchAdapter == null)
            return;

        searchAdapter.itemsRemoveAll();

        // An empty query clears the list and sends no request.
        if (text.isEmpty()) {
            searchAdapter.setIsEmptyType(1);
            return;
        }

        // Searches always use key 1, because this fragment reads no key from its arguments.
        presenter.getSearchItemsFromDB(text, 1, countryLanguage);

        searchAdapter.setSearchText(text);
        searchAdapter.setIsEmptyType(0);
    }

    @Override
    public void setLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
        // Stored in the arguments so that recreation keeps it; because setData() does nothing, the
        // current results stay as they are until the next search, which passes its own language
        // anyway.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);

        setData();
    }
}
