/*
 * Shows one tab of the main page in a one-column grid. Loading runs in a loop: setData() clears
 * the adapter and asks RanksPresenter, which calls back synchronously with setData(list, extra).
 * That call fills the adapter, ends the progress and, unless ads are disabled, starts native-ad
 * loading, whose result comes back through insertAdsInItems. groupType chooses between the branch
 * list of key and the ranks of one group, and taps go to the host through callbacksClick.
 */
package f.a.c.n;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import c.d.b.a.a.AdLoader;

import f.a.c.j.SearchAdapter;
import f.a.c.k.RanksPresenter;
import f.a.c.p.RankHeader;
import f.a.c.p.RankItem;

import java.util.ArrayList;
import java.util.List;

import ru.ralvadex.ranksgerman.R;

/** The main page's tab: the branch list of one key, or with a group the ranks of that group in every branch. */
public class ItemsPageFragment extends BaseFragment {
    public int key;
    public String groupType = "";
    public SearchAdapter adapter;

    /**
     * The settings travel in the arguments bundle so they survive recreation; onCreateView reads
     * them back.
     */
    public static ItemsPageFragment newInstance(int key, String countryLanguage, boolean disable_ads) {
        Bundle args = new Bundle();
        args.putInt("MyKeyRanks", key);
        args.putString("COUNTRY_LANGUAGE", countryLanguage);
        args.putBoolean("DISABLE_ADS", disable_ads);
        ItemsPageFragment fragment = new ItemsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        key = arguments.getInt("MyKeyRanks");
        countryLanguage = arguments.getString("COUNTRY_LANGUAGE");
        disable_ads = arguments.getBoolean("DISABLE_ADS", false);
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();

        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewCode);
        adapter = new SearchAdapter(mActivity);
        setConfiguration(getResources().getConfiguration());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // The presenter has to exist before setData, which calls it at once.
        presenter = new RanksPresenter(mActivity, this);
        setData();
        return view;
    }

    private void onItemClick(int position) {
        Object item = adapter.getItem(position);
        if (callbacksClick == null) {
            return;
        }
        // A branch row opens the branch by its type. A rank row passes the whole current list,
        // groupType as the name and the rank's stamp. Separators and ad rows do nothing.
        if (item instanceof RankHeader) {
            RankHeader branch = (RankHeader) item;
            callbacksClick.onItemClickList(branch.getType(), branch.getTitle(), countryLanguage);
        } else if (item instanceof RankItem) {
            callbacksClick.onItemClick(adapter.getItems(), groupType, "", ((RankItem) item).getTimeStamp());
        }
    }

    @Override
    public void setupGridLayoutManager(int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, columns));
    }

    @Override
    public void setConfiguration(Configuration configuration) {
        // Always one column, whatever the configuration.
        setupGridLayoutManager(1);
    }

    @Override
    public void closeBanner() {
        // The reload builds the list again and, with disable_ads set, skips loadNativeAds.
        disable_ads = true;
        setData();
    }

    /** Ads go in from the end of the list, every 15 rows. */
    @Override
    public void insertAdsInItems(List<Object> items) {
        // Insertion starts at the end and steps back 15 rows for each ad, so a later insert never
        // shifts an earlier position; e.g. 31 rows and 3 ads insert at 31, 16 and 1, while 0 rows
        // put a single ad at 0.
        int i = adapter.getItems().size();
        for (int index = 0; index < mNativeAds.size() && i >= 0; index++, i -= 15) {
            adapter.itemsAdd(i, mNativeAds.get(index));
        }
    }

    @Override
    public void setData() {
        // Before onCreateView has built the adapter, setGroupType and setLanguage only store their
        // value, and onCreateView's own setData then loads with it.
        if (adapter == null) {
            return;
        }
        adapter.itemsRemoveAll();
        if (groupType.isEmpty()) {
            presenter.getMainItemsFromDB(key, countryLanguage);
        } else {
            presenter.getGroupItemsFromDB(groupType, countryLanguage);
        }
    }

    /** object: null for the branch list, the map type -> branch title for a group's ranks. */
    @Override
    public void setData(ArrayList<Object> data, Object object) {
        if (adapter == null) {
            return;
        }
        // Cleared so that each result replaces the rows rather than adding to them.
        adapter.itemsRemoveAll();
        for (Object item : data) {
            adapter.addItemFromSeparatorByType(item, object);
        }
        adapter.setIsEmptyType(0);
        // Ends the progress that getItemsFromServer showed, since its success reloads through
        // here.
        showProgress(false);
        if (!disable_ads) {
            // Ads are loaded anew for each result; late ads from an earlier load are dropped by
            // loadNativeAds.
            loadNativeAds(new AdLoader.Builder(mActivity, mActivity.getString(R.string.adsNSubID)), data);
        }
    }

    /** "" shows the branch list again. */
    @Override
    public void setGroupType(String groupType) {
        // null is treated like "".
        this.groupType = groupType == null ? "" : groupType;
        setData();
    }

    @Override
    public void updateRanks() {
        // Asynchronous: on success the presenter calls setData() and the tab reloads.
        presenter.getItemsFromServer(countryLanguage);
    }

    @Override
    public void searchItem(String text, String countryLanguage) {
    }

    @Override
    public void setLanguage(String countryLanguage) {
        this.countryLanguage = countryLanguage;
        // Also stored in the arguments, so a recreated fragment reads the new language in
        // onCreateView.
        getArguments().putString("COUNTRY_LANGUAGE", countryLanguage);
        setData();
    }
}
