/*
 * Hosts the app's master-detail screen: a navigation drawer, a toolbar search box, a filter button
 * and an in-app update flow, all built around a NavController on nav_host_fragment. Clicks from
 * lists, the drawer and the options menu arrive here and either navigate the NavController,
 * replace the detail container when the two-panel layout is present, or start another activity for
 * a result. Most handlers find the visible screen as the primary navigation fragment of the nav
 * host's child fragment manager, and call into it only when it is a MainPageFragment,
 * SearchFragment or BaseFragment. Settings read in onCreate supply countryLanguage and
 * disable_ads, which are handed to the screens opened through their newInstanceBundle or newIntent
 * factories and reread when the settings activity returns. The update callbacks all go through
 * appUpdateManager, which onCreate assigns before any of them can run.
 */
package ru.ralvadex.ranksgerman;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.Glide;
import c.d.b.a.g.h.s1;
import c.d.b.c.a.a.s;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import dmax.dialog.SpotsDialog;

import f.a.c.n.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import ru.ralvadex.ranksgerman.Fragments.MainPageFragment;
import ru.ralvadex.ranksgerman.Fragments.RanksListFragment;
import ru.ralvadex.ranksgerman.Fragments.SearchFragment;

/**
 * Acts as the drawer's item listener, the receiver of list click callbacks and the group dialog's
 * click listener, so fragments and dialogs report user choices back to this one activity.
 */
public class MainActivity extends f.a.a.BaseActivity implements NavigationView.OnNavigationItemSelectedListener, f.a.c.o.ClickCallbacks, f.a.a.b.FilterGroupDialogFragment.OnGroupClickListener {

    /**
     * Language read from settings; passed with each SearchFragment query and to the list and
     * content screens, and refreshed when the settings activity returns with request code 0.
     */
    public String countryLanguage;
    /**
     * Read from settings in onCreate and again after settings return; this class only forwards it
     * to the screens it opens.
     */
    public boolean disable_ads = false;
    /**
     * Null until onCreate finds it, which is why the search helpers check it before touching it.
     */
    public SearchView searchView = null;
    /**
     * Taken from the shared update component in onCreate; every update call in this class goes
     * through it.
     */
    public c.d.b.c.a.a.b_2 appUpdateManager;
    /**
     * Non-cancelable progress dialog built in onCreate and shown or dismissed by showProgress.
     */
    public AlertDialog alertDialog;
    public TextView authUser;
    public TextView authUserEmail;
    public ImageView authUserImage;
    public FirebaseAuth firebaseAuth;
    /**
     * Built once in onCreate and handed to the sign-in builder when the update drawer item is
     * chosen with no signed-in user.
     */
    public List<c.c.a.a.c_2.d_2> providers;


    public FloatingActionButton fab;
    /**
     * True while a group filter is applied; decides whether a fab tap clears the filter or opens
     * the group picker.
     */
    public boolean groupFilterEnable = false;
    /**
     * Set by onUpdateAvailabilityChecked and read by onPrepareOptionsMenu to show or hide the
     * check-update item.
     */
    public boolean appUpdate = false;

    public DrawerLayout drawer;
    public NavController navController;
    public AppBarConfiguration mAppBarConfiguration;
    /**
     * True when the inflated layout contains detail_fragment_container; then detail content
     * replaces that container instead of navigating or starting ContentPageActivity.
     */
    public boolean twoPanel;
    public f.a.c.r.Settings settings;

    /**
     * Forwards every text change to the visible SearchFragment along with countryLanguage; on any
     * other screen typing triggers nothing here.
     */
    public SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        public boolean onQueryTextChange(String newText) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            if (fragment instanceof SearchFragment) {
                ((BaseFragment) fragment).searchItem(newText, countryLanguage);
            }
            // Returning true marks the change as handled by this listener.
            return true;
        }

        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling, which uses the
            // searchable info set in setupSearchView.
            return false;
        }
    };


    //=====================================================================
    // INSTALL APP UPDATE
    @Override
    public void onPostResume() {
        // Each resume re-reads the update info, so onUpdateStateChecked can show the install
        // prompt again or restart the update after the user comes back.
        super.onPostResume();
        appUpdateManager
                .b()
                .b(c.d.b.c.a.i.e_2.a, this::onUpdateStateChecked);
    }

    /**
     * Reached only from the check-update menu item through checkUpdate. The update starts with
     * request code 88 only when c_4 equals 2 and the info returns a non-null value for option 0;
     * otherwise, or if starting throws, a toast explains the outcome.
     */
    public void startUpdate(c.d.b.c.a.a.a_2 appUpdateInfo) {
        boolean isUpdateAvailable = true;
        String message;
        final c.d.b.c.a.a.s updateInfo = (c.d.b.c.a.a.s) appUpdateInfo;

        if (updateInfo.c_4 != 2) {
            isUpdateAvailable = false;
        }

        if (isUpdateAvailable && appUpdateInfo.a(c.d.b.c.a.a.c_2.a(0)) != null) {
            // Registering listener before starting means later install state changes, including
            // the one that raises the install snackbar, reach this activity.
            appUpdateManager.c(listener);
            try {
                appUpdateManager.d(appUpdateInfo, 0, this, 88);
                return;
            } catch (Exception e) {
                message = "Failed! " + e.getLocalizedMessage();
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            message = "UPDATE NO AVAILABLE!";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

    }

    // Remembers whether an update is available
    public void onUpdateAvailabilityChecked(c.d.b.c.a.a.a_2 appUpdateInfo) {
        // Only a c_4 of 2 sets appUpdate; any other value clears it, so for example a value of 1
        // hides the check-update item.
        if (((s) appUpdateInfo).c_4 != 2) {
            appUpdate = false;
        } else {
            appUpdate = true;    // true - UPDATE AVAILABLE
        }
        // The info arrives asynchronously after onCreate, so the menu must be rebuilt here for
        // onPrepareOptionsMenu to apply the new flag.
        invalidateOptionsMenu();

    }

    // Listens for install state changes
    public c.d.b.c.a.d.c_2 listener = state -> {
        if (state.b() == 2) {
            state.a();
            state.c();
        }

        if (state.b() == 11) {
            popupSnackbarForCompleteUpdate();
        }
    };

    /**
     * Runs on every resume: a d value of 11 shows the install prompt, and a c_4 value of 3 calls
     * the same start method as startUpdate with the same request code 88, where a failure is only
     * printed.
     */
    public void onUpdateStateChecked(c.d.b.c.a.a.a_2 appUpdateInfo) {
        c.d.b.c.a.a.s updateInfo = (c.d.b.c.a.a.s) appUpdateInfo;
        if (updateInfo.d == 11) {
            popupSnackbarForCompleteUpdate();
        }

        if (updateInfo.c_4 == 3) {
            try {
                appUpdateManager.d(appUpdateInfo, 0, this, 88);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the action_check_update item calls this, and that item is visible only while appUpdate
     * is true.
     */
    private void checkUpdate() {
        // Requests the current update info.
        c.d.b.c.a.i.r<c.d.b.c.a.a.a_2> appUpdateInfoTask = appUpdateManager.b();

        // Starts the update once the info is available.
        appUpdateInfoTask.b(c.d.b.c.a.i.e_2.a, this::startUpdate);
    }

    /**
     * Anchored on nav_host_fragment so the prompt appears over the navigation content.
     */
    private void popupSnackbarForCompleteUpdate() {
        // The prompt stays until the user acts on it.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.nav_host_fragment), "An update been downloaded.", Snackbar.LENGTH_INDEFINITE);


        // The install action passes appUpdateManager the same listener instance that startUpdate
        // registered, then calls a() on it.
        snackbar.setAction("INSTALL", view -> {
            appUpdateManager.e(listener);
            appUpdateManager.a();
        });

        int roundedColor = getResources().getColor(R.color.colorSeparator);
        // The action button is reached through the snackbar view's first child, a
        // SnackbarContentLayout, so its text can be recolored with colorSeparator.
        TextView actionText = (TextView) ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        actionText.setTextColor(roundedColor);
        snackbar.show();
    }

    // =====================================================================


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and whether it contains
        // detail_fragment_container decides twoPanel further down.
        setContentView(getLayoutResId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setSubtitleTextColor(Color.parseColor("#ffa500")); // orange color
        setSupportActionBar(toolbar);
        // The completion callback is empty, so nothing in this activity waits for ad
        // initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        setTitle(R.string.app_title);

        // Settings must be loaded before the search and navigation setup below, which pass
        // countryLanguage and disable_ads on.
        settings = new f.a.c.r.Settings(this);
        countryLanguage = settings.getLanguage();
        disable_ads = settings.getStatusAds();


        // searchView has to be assigned before the launching intent is handled, since
        // doVoiceSearch returns without effect while it is null.
        searchView = findViewById(R.id.search);

        // Handle a search intent that started the activity
        handleIntent(getIntent());
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            doVoiceSearch(query);
        }

        // The text listener drives SearchFragment results, and the focus listener decides when to
        // enter or leave the search screen.
        searchView.setOnQueryTextListener(onQueryTextListener);

        searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChange);

        setupSearchView(searchView);


        alertDialog = new SpotsDialog.Builder()
                .setCancelable(false)
                .setContext(this)
                .build();

        fab = findViewById(R.id.fab);
        // Works as a toggle: with a filter on, it clears it with an empty group, the filter icon
        // and the accent color; otherwise it opens the group picker, whose choice arrives in
        // onItemClick(String).
        fab.setOnClickListener(view -> {

            if (groupFilterEnable) {
                setGroup("", false, R.drawable.ic_filter_list, R.color.colorAccent1);
            } else {
                f.a.a.b.FilterGroupDialogFragment.newInstance(getString(R.string.group_title),
                        getResources().getStringArray(R.array.group_type))
                        .show(getSupportFragmentManager(), "filterGroupDialogFragment");
            }

        });


        drawer = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        // The header views are kept so setUserData can fill them now and again after a sign-in.
        View headerContent = navigationView.getHeaderView(0);
        authUser = headerContent.findViewById(R.id.authUser);
        authUserEmail = headerContent.findViewById(R.id.authUserEmail);
        authUserImage = headerContent.findViewById(R.id.authUserImage);

        // Only mainPageFragment is a top-level destination, so the toolbar shows the drawer toggle
        // there and an up arrow on every other destination.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(R.id.mainPageFragment);
        builder.setOpenableLayout(drawer);
        mAppBarConfiguration = builder.build();

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Action bar follows the navigation destinations
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        // Drawer menu follows the navigation destinations
        NavigationUI.setupWithNavController(navigationView, navController);
        // Set after setupWithNavController so this activity's listener replaces the one
        // NavigationUI installed; onNavigationItemSelected then calls
        // NavigationUI.onNavDestinationSelected itself to keep destination navigation working.
        navigationView.setNavigationItemSelectedListener(this);


        twoPanel = (findViewById(R.id.detail_fragment_container) != null);

        if (twoPanel) {
            // If the detail_fragment_container is present, then
            // the detail fragment must be added or replaced
            if (savedInstanceState == null) {
                // Only on a fresh start, so the about page is placed in the detail container once
                // and not stacked again on recreation.
                showContent(getString(R.string.about), "", 500);
            }
        }

        // in app update
        c.d.b.c.a.a.u updateComponent;
        // The update component lives in a static field and is built only when that field is null,
        // under a lock on the same class, so later activity instances reuse the first one.
        synchronized (s1.class) {
            if (s1.b_4 == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity itself when the application context is null.
                c.d.b.c.a.a.g updateModule = new c.d.b.c.a.a.g(applicationContext == null ? this
                        : applicationContext);
                s1.y0(updateModule, c.d.b.c.a.a.g.class);
                s1.b_4 = new c.d.b.c.a.a.u(updateModule);
            }
            updateComponent = s1.b_4;
        }
        appUpdateManager = updateComponent.f.a();

        // The availability result arrives later in onUpdateAvailabilityChecked, which sets
        // appUpdate and refreshes the menu.
        appUpdateManager.b()
                .b(c.d.b.c.a.i.e_2.a, this::onUpdateAvailabilityChecked);

        providers = Arrays.asList(new c.c.a.a.c_2.d_2.c_3().a());
        firebaseAuth = FirebaseAuth.getInstance();
        // Fills the drawer header from a user already signed in; with nobody signed in the header
        // keeps its layout defaults.
        setUserData(firebaseAuth.getCurrentUser());
    }

    private void setUserData(FirebaseUser firebaseUser) {
        // A null user leaves the header untouched, and a user without a photo keeps the existing
        // image.
        if (firebaseUser != null) {
            authUser.setText(firebaseUser.getDisplayName());
            authUserEmail.setText(firebaseUser.getEmail());
            Uri photoUrl = firebaseUser.getPhotoUrl();
            if (photoUrl != null) {
                Glide.with(this).load(photoUrl).into(authUserImage);
            }
        }
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            doVoiceSearch(intent.getStringExtra(SearchManager.QUERY));
        }
    }

    /**
     * Setting the query without submitting fires onQueryTextChange, so a visible SearchFragment
     * runs the search; the query is also saved to recent suggestions under MySuggestionProvider's
     * authority.
     */
    private void doVoiceSearch(String query) {
        if (this.searchView != null) {
            this.searchView.setQuery(query, false);
            new SearchRecentSuggestions(this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE).saveRecentQuery(query, null);
        }
    }

    @Override
    public void onItemClick(String group) {

        // A chosen group turns the fab into a red clear button and sets groupFilterEnable, so the
        // next fab tap resets the filter.
        setGroup(group, true, R.drawable.ic_clear, R.color.colorRed);
    }

    /**
     * Shows the list title as the subtitle, opens ranksListFragment for the given key and
     * language, hides the fab, and collapses an expanded search box.
     */
    public void onItemClickList(int key, String title, String language) {
        getSupportActionBar().setSubtitle(title);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        navController.navigate(R.id.ranksListFragment,
                RanksListFragment.newInstanceBundle(key, twoPanel, language, disable_ads),
                null);

        hideFab();

        // The query is cleared before collapsing so old text does not carry into the next search.
        if (this.searchView != null && !this.searchView.isIconified()) {
            this.searchView.setQuery("", false);
            this.searchView.clearFocus();
            this.searchView.setIconified(true);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        // setIntent keeps getIntent in step with the latest search intent before it is handled.
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The searchable info is what lets the SearchView's default submit and suggestions work.
     */
    public void setupSearchView(SearchView searchView) {
        // The searchable info comes from this activity's own component.
        searchView.setSearchableInfo(((SearchManager) getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
    }

    /**
     * Gaining focus on any screen but the search screen navigates to ranksSearchFragment and hides
     * the fab; losing focus with an empty query pops back and collapses the box. Example: tap the
     * search box on the main page, type nothing, tap away, and the search screen is popped again.
     */
    public void onSearchFocusChange(View view, boolean hasFocus) {
        // To avoid launching the same fragment
        // Checking the current fragment
        Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // The instanceof check stops a focus change on the search screen itself from pushing a
        // second search screen.
        if (hasFocus && !(shownFragment instanceof SearchFragment)) {
            navController.navigate(R.id.ranksSearchFragment,
                    SearchFragment.newInstanceBundle(twoPanel, countryLanguage, disable_ads));
            hideFab();

        } else if (searchView.getQuery().length() <= 0) {

            // Only an empty query leaves the search screen; losing focus with text typed keeps the
            // results showing.
            navController.popBackStack();
            resetSearchView(true);
            showFab(shownFragment);
        }
    }

    /**
     * With focus true it clears and collapses the box; with focus false it expands a collapsed box
     * and submits an empty query.
     */
    private void resetSearchView(boolean focus) {
        if (searchView != null && focus) {
            searchView.setQuery("", false);
            searchView.clearFocus();
            searchView.setIconified(true);
        } else if (searchView != null && searchView.isIconified()) {
            searchView.setQuery("", true);
            searchView.setFocusable(true);
            searchView.setIconified(false);
        }

    }


    /**
     * The fab is only shown over a BaseFragment and only on API 23 or later; on older versions it
     * is neither shown nor hidden here.
     */
    private void showFab(Fragment shownFragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!(shownFragment instanceof BaseFragment)) {
                return;
            }

            // Moves the fab back to the position hideFab shifted it from.
            fab.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
            fab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The offset is the fab's height plus its bottom margin, for example 56 px plus 16 px gives 72
     * px, which showFab's translationY(0) undoes. The cast requires the fab's layout params to be
     * CoordinatorLayout.LayoutParams.
     */
    private void hideFab() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int fabBottomMargin = ((CoordinatorLayout.LayoutParams) fab.getLayoutParams()).bottomMargin;
            fab.animate().translationY(fab.getHeight() + fabBottomMargin)
                    .setInterpolator(new LinearInterpolator()).start();
            fab.setVisibility(View.GONE);
        }
    }


    /**
     * Shared by the fab reset and a group pick: it collapses search, passes the group to a visible
     * MainPageFragment, shows the group as subtitle, and restyles the fab; on other screens only
     * subtitle, flag and fab change.
     */
    private void setGroup(String group, boolean flag, int icon, int colorId) {

        if (this.searchView != null && !this.searchView.isIconified()) {
            this.searchView.setQuery("", false);
            this.searchView.clearFocus();
            this.searchView.setIconified(true);
        }
        Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        if (shownFragment instanceof MainPageFragment) {
            MainPageFragment fragment = (MainPageFragment) shownFragment;
            fragment.setGroupType(group);
        }
        getSupportActionBar().setSubtitle(group);
        groupFilterEnable = flag;
        fab.setImageResource(icon);
        // colorId is a color resource, converted to a color before being wrapped as the fab's
        // tint.
        fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, colorId)));
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Custom items are handled first, then NavigationUI still navigates if the item id matches
        // a destination, and the drawer is closed when it is the NavigationView's parent.
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.nav_exit:
                finish();
                break;
            case R.id.nav_settings:
                showSettings();
                break;
            case R.id.nav_about:
                showContent(getString(R.string.about), "", 500);
                break;
            case R.id.nav_corps_color:
                showContent(getString(R.string.corps_color), "", 498);
                break;
            case R.id.nav_privacy_policy:
                showContent(getString(R.string.nav_privacy_policy_title), "", 499);
                break;
            case R.id.nav_testranks:
                showTest();
                break;
            case R.id.nav_update:
                // A signed-in user refreshes the ranks at once; otherwise sign-in starts with
                // request code 17171, and onActivityResult refreshes after a successful sign-in.
                if (firebaseAuth.getCurrentUser() != null) {

                    updateRanksFromFirebase();
                } else {
                    c.c.a.a.c_2 authUI = c.c.a.a.c_2.b();
                    c.c.a.a.c_2.c_3 signInBuilder = authUI.new e_2(null);
                    signInBuilder.b(providers);
                    startActivityForResult(signInBuilder.a(), 17171);
                }

                break;
        }

        // The returned value reports whether NavigationUI navigated, so items handled only in the
        // switch return false.
        boolean handled = NavigationUI.onNavDestinationSelected(menuItem, navController);

        NavigationView navigationView = findViewById(R.id.nav_view);
        ViewParent parent = navigationView.getParent();
        if (parent instanceof DrawerLayout) {
            ((DrawerLayout) parent).closeDrawer(navigationView, true);
        }

        return handled;
    }


    /**
     * In two-panel mode RankContentFragment replaces the detail container and subTitle is not
     * used; otherwise a one-item RankItem list in countryLanguage goes to ContentPageActivity
     * through navigation.
     */
    private void showContent(String title, String subTitle, long id) {

        if (twoPanel) {
            Fragment fragment = f.a.a.b.RankContentFragment.newInstance(title, id);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.detail_fragment_container, fragment, null);
            transaction.commit();
        } else {
            ArrayList<f.a.c.p.RankItem> newArraylist = new ArrayList<>();
            newArraylist.add(new f.a.c.p.RankItem(title, countryLanguage, id));

            Bundle bundle = ContentPageActivity.newInstanceBundle(title, subTitle,
                    newArraylist, disable_ads, id);

            navController.navigate(R.id.contentPageActivity, bundle, null);
        }
    }

    private void showTest() {
        // Only the ads setting is passed to the test screen.
        navController.navigate(R.id.testRanksActivity, TestRanksActivity.newInstanceBundle(disable_ads), null);
    }

    // Get click item from recycleView
    // Ranks or Items list
    public void onItemClick(ArrayList<Object> parent, String name, String description, long iconId) {
        // Two-panel shows the tapped item in the detail container; single-panel opens
        // ContentPageActivity with request code 12 and the filtered item list.
        if (twoPanel) {
            // two panel layout
            Fragment fragment = f.a.a.b.RankContentFragment.newInstance(name, iconId);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.detail_fragment_container, fragment, null);
            transaction.commit();

        } else {
            // The started activity gets its own list of the rank rows; headers, separators and ads
            // are left out.
            ArrayList<f.a.c.p.RankItem> pages = new ArrayList<>();
            for (Object item : parent) {
                if (item instanceof f.a.c.p.RankItem) {
                    pages.add((f.a.c.p.RankItem) item);
                }
            }
            Intent intent = ContentPageActivity.newIntent(this, name, description,
                    pages, disable_ads, iconId);
            // A null intent from newIntent opens nothing.
            if (intent != null) {
                startActivityForResult(intent, 12);
            }
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Visible only while appUpdate is true; runs again whenever onUpdateAvailabilityChecked
        // invalidates the menu.
        menu.findItem(R.id.action_check_update).setVisible(appUpdate);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_settings:
                showSettings();
                return true;
            case R.id.action_about:
                showContent(getString(R.string.about), "", 500);
                return true;
            case R.id.action_test:
                showTest();
                return true;
            case R.id.action_check_update:
                checkUpdate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * Acts only while the main page is visible; on any other screen the refresh request is
     * dropped.
     */
    private void updateRanksFromFirebase() {
        Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        if (shownFragment instanceof MainPageFragment) {
            ((MainPageFragment) shownFragment).updateRanks();

        }
    }

    /**
     * Request code 0 makes onActivityResult reread the settings and recreate the activity.
     */
    private void showSettings() {
        Intent intent = SettingsActivity.newIntent(this);
        if (intent != null) {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String str = "";
        // Settings are reread regardless of resultCode, so even backing out of settings recreates
        // the activity.
        if (requestCode == 0) {
            countryLanguage = settings.getLanguage();
            disable_ads = settings.getStatusAds();

            setTitle(R.string.app_title);

            Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            if (shownFragment instanceof MainPageFragment) {
                MainPageFragment fragment = (MainPageFragment) shownFragment;
                // The visible fragment gets the new language before recreate() rebuilds the
                // activity.
                fragment.setLanguage(countryLanguage);

            } else if (shownFragment instanceof BaseFragment) {
                BaseFragment fragment = (BaseFragment) shownFragment;
                fragment.setLanguage(countryLanguage);

            }
            recreate();
        } else if (requestCode == 45) {
            Toast.makeText(this, str, Toast.LENGTH_LONG).show();
        } else if (requestCode == 17171) {
            c.c.a.a.g response = c.c.a.a.g.b(data);
            // A success without a response object neither greets nor refreshes.
            if (resultCode == RESULT_OK) {

                // Successfully signed in
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // The drawer header is refreshed from the newly signed-in user.
                setUserData(user);

                if (response != null && response.g) {
                    Toast.makeText(this, "Hi, " + user.getDisplayName(), Toast.LENGTH_LONG).show();
                }

                if (response != null) {
                    updateRanksFromFirebase();
                }

                return;
            } else {

                // Sign in failed

                if (response == null) {
                    Toast.makeText(this, "Failed!" + "\n" + str, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this, "Failed!\n" + response.h, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // On mainPageFragment this opens the drawer, elsewhere it navigates up; if neither applies
        // the default up handling runs.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Close drawer
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer absorbs the back press without any other change.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }


        // The subtitle is cleared on every back press that gets past the drawer check.
        getSupportActionBar().setSubtitle("");
        // Recorded before the search box is collapsed, so the check below can tell whether
        // collapsing already navigated away.
        NavDestination shown = navController.getCurrentDestination();

        if (this.searchView != null && !this.searchView.isIconified()) {
            this.searchView.setQuery("", false);
            this.searchView.clearFocus();
            this.searchView.setIconified(true);
        }

        // gets the currently visible fragment
        Fragment shownFragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // Shows the fab again when the visible screen is a BaseFragment.
        showFab(shownFragment);
        // Collapsing a focused, empty search box has already gone back from the search screen.
        if (navController.getCurrentDestination() != shown) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void showProgress(boolean show) {
        // Calls made before onCreate builds the dialog are ignored.
        if (alertDialog == null) {
            return;
        }
        if (show) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the panel mode and the toolbar subtitle, converted to a string, in the saved
        // state.
        outState.putBoolean("MytwoPanel", twoPanel);
        outState.putString("sub_title", getSupportActionBar().getSubtitle() + "");
    }

    private int getLayoutResId() {
        // twoPanel depends on whether this inflated layout contains detail_fragment_container.
        return R.layout.activity_masterdetail;
    }

}
