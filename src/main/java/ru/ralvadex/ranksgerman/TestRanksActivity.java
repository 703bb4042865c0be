/*
 * Runs a quiz as a series of fragments in fragment_container_test: a start screen listing
 * categories, the test, and a score screen. The activity implements the listeners of all three, so
 * each fragment reports back here and loadFragment swaps in the next one. On first creation it
 * picks the question file from the app language and builds the category list. These, together with
 * the categories chosen for the last test, are saved and restored across recreation. Back and up
 * presses go through activityClosePrompt, which asks for a second press while a test is running.
 */
package ru.ralvadex.ranksgerman;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import f.a.a.BaseActivity;
import f.a.a.LanguageUtils;
import f.a.b.b.StartTestFragment;
import f.a.b.b.TestFragment;
import f.a.b.b.ScoreFragment;
import f.a.b.c.CategoryItem;
import f.a.b.c.ScoreItem;
import f.a.c.l.TestBannerAds;

import java.util.ArrayList;

public class TestRanksActivity extends BaseActivity
        implements StartTestFragment.OnButtonClickListener, TestFragment.OnScoreFragmentListener, ScoreFragment.ScoreListener {

    /**
     * Static, so the time of the last press survives recreation of the activity; 0 means no press
     * yet.
     */
    public static long backPressed;
    /**
     * Asset paths of the question sets, one per language; onCreate picks which one is used.
     */
    public static final String QUESTION_FILE_DE = "json/de/question_set.json";
    public static final String QUESTION_FILE_EN = "json/en/question_set.json";
    public static final String QUESTION_FILE_RU = "json/ru/question_set.json";
    /**
     * mCatList holds every category offered on the start screen, and mItemList holds the ones
     * chosen for the current test.
     */
    public ArrayList<CategoryItem> mItemList,mCatList;
    public String countryLanguage;
    public String fileName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ranks);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitleTextColor(Color.parseColor("#ffa500"));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        setTitle(R.string.nav_test_ranks);

        // A true value disables ads, so the banner is shown only when the extra is false or
        // absent.
        boolean ads = getIntent().getBooleanExtra("pref_disable_ads", false);

        if (!ads)
            TestBannerAds.showBanner(this);

        // State is built on first creation and taken back from savedInstanceState after that.
        if (savedInstanceState == null) {
            countryLanguage = LanguageUtils.getLanguage(this);
            mCatList = new ArrayList<>();
            mCatList.add(new CategoryItem("army_title", "army_logo", "1", true));
            mCatList.add(new CategoryItem("navy_title", "navy_logo", "2", true));
            mCatList.add(new CategoryItem("air_force_title", "air_logo", "3", true));
            mCatList.add(new CategoryItem("medical_corps_title", "sanitaetsdienst_logo", "4", true));

            // Russian uses the Russian questions and drops the medical corps category at index 3;
            // German uses the German file; any other language falls back to English.
            switch (countryLanguage) {
                case "ru":
                    fileName = QUESTION_FILE_RU;
                    mCatList.remove(3);
                    break;
                case "de":
                    fileName = QUESTION_FILE_DE;
                    break;
                default:
                    fileName = QUESTION_FILE_EN;
                    break;
            }

            loadFragment(StartTestFragment.newInstance(mCatList), false);
        } else {
            // These keys must match the ones written in onSaveInstanceState.
            countryLanguage = savedInstanceState.getString("COUNTRY_LANGUAGE");
            fileName = savedInstanceState.getString("qfileName");
            mCatList = savedInstanceState.getParcelableArrayList("CATEGORY_LIST");
            mItemList = savedInstanceState.getParcelableArrayList("ITEM_LIST");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("COUNTRY_LANGUAGE", countryLanguage);
        outState.putString("qfileName", fileName);
        outState.putParcelableArrayList("CATEGORY_LIST", mCatList);
        outState.putParcelableArrayList("ITEM_LIST", mItemList);
    }


    @Override
    public void onScoreFragment(int questionCount, int score, int wrongCount, String msg, ArrayList<ScoreItem> results, boolean finished) {
        loadFragment(ScoreFragment.newInstance(questionCount, score, wrongCount, msg, results, finished), false);
    }

    @Override
    public void onItemPositiveClick() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container_test);
        if(fragment instanceof StartTestFragment) {
            mItemList = ((StartTestFragment) fragment).getCategoryList();
            loadFragment(TestFragment.newInstance(countryLanguage, fileName, mItemList), false);
        }
    }

    @Override
    public void onItemNegativeClick() {
        this.finish();
    }

    @Override
    public void onReplayMenuClick() {
        loadFragment(StartTestFragment.newInstance(mCatList), false);
    }

    /**
     * Reuses mItemList from the last onItemPositiveClick, which the score screen follows.
     */
    public void onReplayClick() {
        loadFragment(TestFragment.newInstance(countryLanguage, fileName, mItemList), false);
    }

    private void loadFragment(Fragment fragment, boolean backStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction;

        // Pops the top back stack entry, if there is one, before the replace; every call here
        // passes false, so nothing is added to the back stack.
        fm.popBackStack();
        if(!backStack)
            fragmentTransaction = fm.beginTransaction().replace(R.id.fragment_container_test, fragment);
        else
            fragmentTransaction = fm.beginTransaction().replace(R.id.fragment_container_test, fragment)
                    .addToBackStack("ru.ralvadex.libtest");
        fragmentTransaction.commit();
    }

    public static Bundle newInstanceBundle(boolean ads) {
        Bundle b = new Bundle();
        b.putBoolean("pref_disable_ads", ads);

        return b;
    }

    public static Intent newIntent(Context context, boolean ads) {
        Intent i = new Intent(context, TestRanksActivity.class);
        i.putExtra("pref_disable_ads", ads);

        return i;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true allows an options menu, but nothing is inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow takes the same path as Back.
        if (item.getItemId() == android.R.id.home) {
            activityClosePrompt();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        activityClosePrompt();
    }

    // While a quiz is running, a second back press within 2.5 seconds is needed to leave
    private void activityClosePrompt(){
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_container_test);

        // For example, a press at 10000 ms shows the toast and stores 10000; a second press at
        // 11500 is before 10000 + 2500 = 12500 and closes, while one at 13000 only shows the toast
        // again.
        if(fragment instanceof TestFragment) {
            if (backPressed + 2500 > System.currentTimeMillis()) {
                super.onBackPressed();
                // finish() is called as well, so the activity closes even if the super call only
                // pops the fragment back stack.
                TestRanksActivity.this.finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.tap_again),
                        Toast.LENGTH_SHORT).show();
            }
            // Stored after every press during a test, so the 2.5 seconds always count from the
            // most recent press.
            backPressed = System.currentTimeMillis();

        } else {
            // When no test is running, one press closes the activity.
            super.onBackPressed();
            TestRanksActivity.this.finish();
        }
    }
}
