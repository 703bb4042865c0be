/*
 * Shows a set of rank pages, passed in through the launching Intent, as swipeable pages under a
 * collapsing header. onCreate reads the title, logo, item list, ads flag and a stamp from the
 * extras. It puts the logo into the header and the small corner image, and builds a ViewPager that
 * makes one RankContentFragment per RankItem, then opens the page whose time stamp matches the
 * stamp. Scrolling the app bar calls handleToolbarTitleVisibility, which fades the title and
 * corner image in or out. The share menu item sends the current page's text and image, and
 * newIntent builds the extras onCreate expects.
 */
package ru.ralvadex.ranksgerman;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;

import f.a.a.BaseActivity;
import f.a.a.b.RankContentFragment;
import f.a.c.l.BannerAds;
import f.a.c.p.RankItem;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class ContentPageActivity extends BaseActivity{

    public ViewPager viewPager;
    /**
     * Kept in a field because the pager adapter and share() read it after onCreate; the adapter's
     * getCount calls size() on it, so it must be set before the pager is shown.
     */
    public ArrayList<RankItem> items;
    public ImageView image_header;
    public AppBarLayout mAppBarLayout;

    /**
     * Records which fade last ran, so each crossing of the 90% mark starts one animation instead
     * of one for every offset event.
     */
    public boolean mIsTheTitleVisible = false;

    public TextView mTitle;
    public ImageView titleCornerImageView;
    /**
     * Time stamp of the page to open first; it is 0 when the extra is missing.
     */
    public long stamp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_page);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts the ads SDK; the completion callback is empty, so nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Intent i = getIntent();
        String title = i.getStringExtra("title");
        String logo = i.getStringExtra("logo");
        // The caller must supply "items", because getCount and getItem below read this list.
        items = i.getParcelableArrayListExtra("items");
        // A true value means ads are disabled, so the banner is shown only when the extra is false
        // or absent.
        boolean ads = i.getBooleanExtra("pref_disable_ads", false);
        stamp = i.getLongExtra("stamp", 0);

        image_header = findViewById(R.id.image_header);
        mTitle = findViewById(R.id.main_textview_title);
        titleCornerImageView = findViewById(R.id.titleCornerImageView);

        mAppBarLayout = findViewById(R.id.main_appbar);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                // Gives 0 when fully expanded and 1 when fully collapsed; for example, a scroll
                // range of 300 and an offset of -270 give 270 / 300 = 0.9, which makes the title
                // visible.
                float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

                handleToolbarTitleVisibility(percentage);
            }
        });

        // Clears the action bar title so that only mTitle shows the page title.
        setTitle("");
        mTitle.setText(title);
        // Zero-duration fades with fill-after hide both views at once, matching the false starting
        // value of mIsTheTitleVisible.
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(titleCornerImageView, 0, View.INVISIBLE);

        if (!ads) {
            BannerAds.showBanner(this);
        }

        // An empty logo means there is no image, so the corner image is removed from layout; logo
        // itself must not be null.
        if(!logo.equals("")) {
            // A logo starting with http, in any letter case, is loaded from the network by Glide;
            // any other value is taken as the name of a drawable resource.
            if(logo.toLowerCase().startsWith("http")) {
                Glide.with(this)
                        .load(logo)
                        .into(image_header);
                Glide.with(this)
                        .load(logo)
                        .into(titleCornerImageView);
            } else {
                // getIdentifier returns 0 when no drawable has this name.
                int id = getResources().getIdentifier(logo, "drawable", getPackageName());
                image_header.setImageResource(id);
                titleCornerImageView.setImageResource(id);
            }
            titleCornerImageView.setVisibility(View.VISIBLE);
        } else
            titleCornerImageView.setVisibility(View.GONE);


        FragmentManager fm = getSupportFragmentManager();

        viewPager = findViewById(R.id.content_view_pager);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // getItem builds a new RankContentFragment from the RankItem at each position, and the
        // page title comes from the same item's ranks title.
        viewPager.setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Fragment getItem(int position) {
                RankItem item = items.get(position);
                return RankContentFragment.newInstance(
                        item.getRanksTitle(),
                        item.getRanksContent(),
                        item.getTimeStamp()
                );
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return items.get(position).getRanksTitle();
            }
        });
        // Opens the first page whose time stamp equals stamp; for example, stamps 10, 20 and 30
        // with stamp 20 select index 1. If none matches, the pager stays on page 0.
        for(int k = 0; k < items.size(); ++k) {
            if(items.get(k).getTimeStamp() == stamp) {
                viewPager.setCurrentItem(k);
                break;
            }
        }
    }

    private void handleToolbarTitleVisibility(float percentage) {
        // At 0.9 or more the title and corner image fade in over 200 ms; below it they fade out.
        // The flag means only a change of side starts a new fade.
        if (percentage >= 0.9f) {
            if(!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200L, View.VISIBLE);
                startAlphaAnimation(titleCornerImageView, 200L, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {
            if(mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200L, View.INVISIBLE);
                startAlphaAnimation(titleCornerImageView, 200L, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Puts the same five keys as newIntent into a Bundle; the key names must match those that
     * onCreate reads.
     */
    public static Bundle newInstanceBundle(String title, String logo, ArrayList<RankItem> items, boolean ads, long stamp) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("logo", logo);
        b.putBoolean("pref_disable_ads", ads);
        b.putParcelableArrayList("items", items);
        b.putLong("stamp", stamp);

        return b;
    }

    /**
     * The ads argument is stored under pref_disable_ads, so passing true turns the banner off.
     */
    public static Intent newIntent(Context context, String title, String logo, ArrayList<RankItem> items, boolean ads, long stamp) {
        Intent i = new Intent(context, ContentPageActivity.class);
        i.putExtra("title", title);
        i.putExtra("logo", logo);
        i.putExtra("pref_disable_ads", ads);
        i.putParcelableArrayListExtra("items", items);
        i.putExtra("stamp", stamp);

        return i;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.content_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // A failing share only prints the stack trace, and the menu event is still reported as
            // handled.
            try {
                share();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    private void share() throws IOException {
        // Shares the page the pager is showing now; its ranks image names a drawable that is sent
        // as an android.resource URI.
        RankItem page = items.get(viewPager.getCurrentItem());
        String url = "android.resource://" + getPackageName()
                + "/drawable/" + page.getRanksImage();
        Uri uri = Uri.parse(url);

        // The text comes from the string resource named TEG_ plus the page's time stamp (TEG_20
        // for stamp 20) and is parsed as HTML, so that resource must exist for every shared page.
        Spannable html = (Spannable) Html.fromHtml(getString(getResources().getIdentifier("TEG_" + page.getTimeStamp(), "string", getPackageName())), source -> {
            // Each img source in the HTML is looked up as a drawable name; an unknown name gives
            // id 0, and null is returned instead of a drawable.
            int id = getResources().getIdentifier(source, "drawable", getPackageName());

            if (id != 0 ) {
                return getResources().getDrawable(id);
            }
            return null;
        }, null);
        Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.fromParts("mailto", "yourmail@mail.example", null));
        shareIntent.setType("*/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, html);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the resource URI put in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share using"));
    }

    /**
     * Fades v from 0 to 1 when visibility is VISIBLE and from 1 to 0 otherwise; fill-after keeps
     * the final alpha, because the view's own visibility is never changed here.
     */
    public static void startAlphaAnimation (View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE) ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    /**
     * Registered on the pager in onCreate; all three callbacks are empty.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
