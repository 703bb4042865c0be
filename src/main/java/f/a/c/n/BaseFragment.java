/*
 * Holds the state that every list screen shares and gives RanksPresenter its view API. Subclasses
 * fill in the abstract setData methods, showProgress goes to the host activity and showMessage to
 * a Toast. Native ads are loaded for each result list and handed to insertAdsInItems only as a
 * full set.
 */
package f.a.c.n;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.AdLoader;
import c.d.b.a.a.u.NativeAd;

import f.a.c.k.RanksPresenter;
import f.a.c.o.ClickCallbacks;

import java.util.ArrayList;
import java.util.List;

/** Base of the list screens: shared state, the presenter's callbacks and native-ad loading. */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;
    public Context mContext;
    public RecyclerView recyclerView;
    public boolean twoPanel;
    public String countryLanguage;
    public boolean disable_ads;
    public List<NativeAd> mNativeAds = new ArrayList<>();
    public RanksPresenter presenter;
    public ClickCallbacks callbacksClick;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ClickCallbacks leaves callbacksClick null, which makes
        // showProgress a no-op.
        if (context instanceof ClickCallbacks) {
            callbacksClick = (ClickCallbacks) context;
        }
    }

    public abstract void setupGridLayoutManager(int columns);
    public abstract void setConfiguration(Configuration configuration);
    public abstract void closeBanner();
    public abstract void insertAdsInItems(List<Object> items);
    /**
     * setData() starts a new load through the presenter; setData(data, object) receives that
     * load's result.
     */
    public abstract void setData();
    public abstract void setData(ArrayList<Object> data, Object object);
    public abstract void setGroupType(String groupType);
    public abstract void updateRanks();
    public abstract void searchItem(String text, String countryLanguage);
    public abstract void setLanguage(String countryLanguage);

    public void showProgress(boolean show) {
        if (callbacksClick != null) {
            callbacksClick.showProgress(show);
        }
    }

    public void showMessage(String message) {
        // mContext is null until a subclass sets it, so the fragment's own context is used before
        // that.
        Toast.makeText(mContext != null ? mContext : getContext(), message, Toast.LENGTH_LONG).show();
    }

    /** Loads one ad per 15 items (plus one); once all have arrived they go into the list. */
    public void loadNativeAds(AdLoader.Builder builder, final ArrayList<Object> data) {
        // One ad per full 15 items, plus one: 0 or 14 items ask for 1 ad, 15 for 2, 31 for 3.
        final int count = data.size() / 15 + 1;
        final List<NativeAd> ads = mNativeAds = new ArrayList<>();   // a newer load drops this one's ads
        builder.forNativeAd(ad -> {
            // The check compares the list object, not its contents. insertAdsInItems runs once,
            // when the count is reached, so if fewer ads arrive none are inserted.
            if (ads != mNativeAds) {
                return;
            }
            ads.add(ad);
            if (ads.size() == count) {
                insertAdsInItems(data);
            }
        }).build().loadAds(count);
    }
}
