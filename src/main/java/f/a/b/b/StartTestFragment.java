/*
 * Shows the screen shown before a quiz. It reads the last score and the record score from the
 * default shared preferences into a progress bar and two texts, and shows the categories from the
 * arguments bundle in a grid where each tap flips an item's checked flag. The yes and no buttons
 * forward to an OnButtonClickListener, which onAttach takes from the host context and onDetach
 * clears. After each tap the yes button is enabled or disabled by what the adapter reports.
 * setSaveParam writes through settings, which onCreateView assigns, so it can only be called after
 * the view is created.
 */
package f.a.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.ralvadex.libtestranks.R;

import java.util.ArrayList;

public class StartTestFragment extends Fragment {
    public TextView first_text, record_text, third_text;
    public ProgressBar previous_progress_bar, maxim_progress_bar;
    public OnButtonClickListener onButtonClick;
    public Activity mActivity;
    public Context mContext;
    public Button btn_vibro;
    public boolean isSoundOn, isVibrateOn;
    public SharedPreferences settings;
    public ArrayList<f.a.b.c.CategoryItem> mCatList;
    public RecyclerView categoryRecyclerView;

    public f.a.b.a.CategoryAdapter categoryAdapter;

    public StartTestFragment() {
    }

    // 3 grid columns on tablets, 2 otherwise
    public static int getDisplayColumns(final Activity context) {
        if (isTablet(context))
            return 3;
        else
            return 2;
    }

    /**
     * Large and extra-large screen layouts count as tablets.
     */
    public static boolean isTablet(Context activity) {
        // screenLayout packs several fields into one int; masking with SCREENLAYOUT_SIZE_MASK
        // keeps only the size bits, so the result can be compared with a single size constant.
        boolean xlarge = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * The list travels in the arguments bundle, which survives recreation of the fragment;
     * onCreateView reads it back under the same "CATEGORY_LIST" key, so the two keys must stay
     * equal.
     */
    public static StartTestFragment newInstance(ArrayList<f.a.b.c.CategoryItem> mCatList) {
        StartTestFragment fragment = new StartTestFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("CATEGORY_LIST", mCatList);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupGridLayoutManager(int columns) {
        // Needs categoryRecyclerView to be assigned already, so it is only called at the end of
        // onCreateView.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        categoryRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns the list read in onCreateView, or null before that; the adapter holds this same
     * list, so taps on the grid show up here as changed checked flags.
     */
    public ArrayList<f.a.b.c.CategoryItem> getCategoryList() {

        return mCatList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement OnButtonClickListener.
        onButtonClick = (OnButtonClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Read on every view creation, so a recreated view starts again from the list in the
        // bundle; if setArguments was never called, getArguments returns null and this line
        // throws.
        mCatList = getArguments().getParcelableArrayList("CATEGORY_LIST");
        View rootView = inflater.inflate(R.layout.fragment_start_test, container, false);

        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Both scores default to 0 when nothing is stored yet.
        int mActualScore = settings.getInt("actualScore", 0);
        int mRecordScore = settings.getInt("recordScore", 0);

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();

        first_text = (TextView) rootView.findViewById(R.id.first_text);
        third_text = (TextView) rootView.findViewById(R.id.third_text);
        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.categoryRecyclerView);

        previous_progress_bar = (ProgressBar) rootView.findViewById(R.id.previous_progress_bar);
        // The bar runs from 0 to 10, and ProgressBar clamps higher values, so a stored score above
        // 10 shows as a full bar.
        previous_progress_bar.setMax(10);
        previous_progress_bar.setProgress(mActualScore);
        first_text.setText(String.valueOf(mActualScore));
        // A record of 0 selects the description string; any other record selects the prompt
        // string.
        third_text.setText((mRecordScore == 0) ? getString(R.string.tv_description) : getString(R.string.quiz_promt_third_text));
        Button positive = (Button) rootView.findViewById(R.id.btn_yes);
        Button negative = (Button) rootView.findViewById(R.id.btn_no);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null after onDetach, and then a click does nothing.
                if (onButtonClick != null) {
                    onButtonClick.onItemPositiveClick();
                }
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onItemNegativeClick();
                }
            }
        });
        // The adapter gets mCatList itself, so the toggles made in the click handler below are
        // what it draws.
        categoryAdapter = new f.a.b.a.CategoryAdapter(mContext, mActivity, mCatList);
        categoryAdapter.setItemClickListener(new f.a.b.a.CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Flips the tapped item in place and redraws the grid; positive is then enabled
                // exactly when the adapter's getCheckedItem returns true after the flip.
                mCatList.get(position).setChecked(!mCatList.get(position).isChecked());
                categoryAdapter.notifyDataSetChanged();
                positive.setEnabled(categoryAdapter.getCheckedItem());
            }
        });
        categoryRecyclerView.setAdapter(categoryAdapter);
        setupGridLayoutManager(getDisplayColumns(getActivity()));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detaching do not call into the old host.
        onButtonClick = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the listener that onAttach set; the next onAttach replaces it again with the host.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        onButtonClick = onButtonClickListener;
    }

    /**
     * commit writes synchronously. settings is null until onCreateView has run, so an earlier call
     * throws NullPointerException.
     */
    public void setSaveParam(String paramName, int paramValue) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(paramName, paramValue);
        editor.commit();
    }

    public interface OnButtonClickListener {
        void onItemPositiveClick();

        void onItemNegativeClick();
    }
}
