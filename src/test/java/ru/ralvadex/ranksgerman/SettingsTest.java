/*
 * Tests the settings screen that MainActivity's drawer opens: language, theme, share, mail and
 * rate, account sign-in and sign-out, and the ad-free purchase. openSettings builds MainActivity
 * once per test, then a fresh SettingsActivity from the intent the drawer started. click taps a
 * preference row by key, and back closes settings and hands a cancelled result to MainActivity.
 * Results and posted work move only when the tests call receiveResult and idleMainLooper, so each
 * assertion sees settled state.
 */
package ru.ralvadex.ranksgerman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.TypedValue;
import android.widget.ListAdapter;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import c.c.a.a.SignInActivity;
import f.a.c.n.SettingsFragment;

/** Job 7: settings, opened from the drawer of the app's main window. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * This product id starts with the package name plus an underscore, the only form the SKU
     * details query in o answers. recordPurchase stores it before settings open.
     */
    private static final String SKU = "ru.ralvadex.ranksgerman_disable_ads";
    /**
     * These are the app's default preferences, read to check what settings and the main page
     * stored.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new test instance per method, so this is null at the start of each test. The
     * first openSettings builds it, and later calls reuse it, so every back() result reaches the
     * same MainActivity.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingsActivity> settings;
    /**
     * Each openSettings replaces this. back() passes it to receiveResult, which matches it to the
     * request the drawer made.
     */
    private Intent settingsIntent;

    private SettingsFragment openSettings() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            // Idling runs the work MainActivity posts during setup before the drawer is used.
            ShadowLooper.idleMainLooper();
        }
        NavigationView nav = main.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        // Settings must be started for a result, because back() replays a result against this
        // intent.
        assertEquals(0, started.requestCode);
        settingsIntent = started.intent;
        settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
        ShadowLooper.idleMainLooper();
        return fragment();
    }

    private SettingsFragment fragment() {
        // The fragment is read fresh from the current SettingsActivity each time, so calls after a
        // second openSettings see the new screen and not the old one.
        return (SettingsFragment) settings.get().getFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * This scans every row of the root adapter and clicks each row whose key matches, the same
     * path a tap takes. A key that is not on the screen clicks nothing and fails nothing, so the
     * assertions that follow must catch it.
     */
    private void click(String key) {
        PreferenceScreen screen = fragment().getPreferenceScreen();
        ListAdapter rows = screen.getRootAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (key.equals(((Preference) rows.getItem(i)).getKey())) {
                // Null parent and view are enough: PreferenceScreen takes the item at this index
                // from the root adapter and performs its click.
                screen.onItemClick(null, null, i, 0);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private void back() {
        settings.get().onBackPressed();
        // onBackPressed only finishes SettingsActivity. Delivering RESULT_CANCELED by hand runs
        // MainActivity's result handling, after which the tests expect the main page to reflect
        // the changed settings.
        shadowOf(main.get()).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
    }

    private List<String> header() {
        // The first header view of the drawer is where the signed-in name and email appear.
        return MainStartTest.texts(((NavigationView) main.get().findViewById(R.id.nav_view)).getHeaderView(0));
    }

    @Test
    public void pickingDeutschShowsGermanBranchesBackOnTheMainPage() {
        openSettings();
        click("app_pref_language_list");
        // Dialog items are picked by position, so reordering the language entries breaks this
        // index and the one in helpEntryKeepsTheCurrentLanguage.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // Deutsch
        ShadowLooper.idleMainLooper();
        assertEquals("de", prefs.getString("app_pref_language_list", ""));
        assertEquals("Deutsch", fragment().findPreference("app_pref_language_list").getSummary());
        assertEquals("Einstellungen", settings.get().getTitle().toString());
        back();
        List<String> shown = MainStartTest.texts(main.get().findViewById(R.id.main_view_pager));
        // Passing the list as the message prints every visible text if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("Heer", "Marine", "Luftwaffe", "Sanitätsdienst")));
    }

    @Test
    public void helpEntryKeepsTheCurrentLanguage() {
        // Language is preset to de before MainActivity exists, so the main page starts in German.
        ListsTest.pref("app_pref_language_list", "de");
        openSettings();
        click("app_pref_language_list");
        // Item 3 is not a language. Choosing it must leave the stored de unchanged, as the summary
        // check after a second openSettings shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);   // Help translate
        ShadowLooper.idleMainLooper();
        back();
        List<String> shown = MainStartTest.texts(main.get().findViewById(R.id.main_view_pager));
        assertTrue(shown.toString(), shown.contains("Heer"));
        assertEquals("Deutsch", openSettings().findPreference("app_pref_language_list").getSummary());
    }

    @Test
    public void mainPageFollowsTheAdsFlagTurnedOnInSettings() {
        openSettings();
        // Before the flag is set, the main list includes an Ad row.
        assertTrue(ListsTest.rows(ListsTest.mainTab(main.get())).contains("Ad"));
        // The flag is written straight to preferences, with no billing involved. back() alone must
        // make the main list drop the Ad row.
        ListsTest.pref("pref_disable_ads", true);   // as a recorded purchase leaves it
        back();
        assertEquals(List.of("German Army", "German Navy", "German Air Force", "Medical Service"),
                ListsTest.rows(ListsTest.mainTab(main.get())));
    }

    @Test
    public void themeSwitchRecreatesDarkAndPersists() {
        openSettings();
        click("pref_theme");
        // With a default of true, this passes only if false was actually written, not if the key
        // is missing.
        assertFalse(prefs.getBoolean("pref_theme", true));
        // The expected colorPrimary must resolve in settings, in MainActivity after back, and in a
        // brand-new MainActivity. That proves the theme is both applied and persisted.
        assertEquals(0xFF303F9F, primary(settings.get()));
        back();
        assertEquals(0xFF303F9F, primary(main.get()));
        assertEquals(0xFF303F9F, primary(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    private static int primary(Activity activity) {
        TypedValue value = new TypedValue();
        // resolveRefs true follows references, so data holds the final ARGB value rather than a
        // resource reference.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void shareMailAndRateStartTheirFlows() {
        openSettings();
        click("app_pref_share");
        // Share starts a chooser, so the send intent is the chooser's EXTRA_INTENT.
        // getNextStartedActivity consumes started intents in order, so each click below reads its
        // own flow's intent.
        Intent send = shadowOf(settings.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=ru.ralvadex.ranksgerman",
                send.getStringExtra(Intent.EXTRA_TEXT));
        click("app_pref_send_mail");
        Intent chooser = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("German military ranks", send.getStringExtra(Intent.EXTRA_SUBJECT));
        click("app_pref_rate_google_play");
        Intent review = shadowOf(settings.get()).getNextStartedActivity();
        // Rating opens Play Core's dialog wrapper with a confirmation_intent extra instead of
        // linking to the store page.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull(review.getParcelableExtra("confirmation_intent"));
    }

    @Test
    public void signInAndOutUpdateRowAndDrawerHeader() {
        Preference account = openSettings().findPreference("app_pref_account");
        assertEquals("Sign in", account.getTitle());
        click("app_pref_account");
        ShadowActivity.IntentForResult signIn = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(17171, signIn.requestCode);
        Activity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        // The sign-in screen finishes during setup, having already set the result that is replayed
        // next.
        assertTrue(screen.isFinishing());
        shadowOf(settings.get()).receiveResult(signIn.intent, shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        // account was fetched before the click, so these checks need the row to be updated in
        // place and not rebuilt.
        assertEquals("Guest", account.getTitle());
        assertEquals("guest@localhost", account.getSummary());
        assertTrue(ShadowToast.showedToast("Hi, Guest"));
        back();
        assertTrue(header().containsAll(List.of("Guest", "guest@localhost")));

        account = openSettings().findPreference("app_pref_account");
        assertEquals("Guest", account.getTitle());
        click("app_pref_account");
        // Sign-out asks for confirmation first. Only the positive button signs out, and idling
        // lets the dialog's handler run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Sign in", account.getTitle());
        // After sign-out the summary is an empty string, not null.
        assertEquals("", account.getSummary());
        back();
        assertFalse(header().contains("Guest"));
    }

    @Test
    public void disableAdsStartsPurchaseFlowThatEndsUnpaid() {
        Preference ads = openSettings().findPreference("app_pref_disable_ads");
        assertTrue(ads.isEnabled());
        click("app_pref_disable_ads");
        Intent flow = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        assertNotNull(flow.getParcelableExtra("BUY_INTENT"));
        // In the billing stub the BUY_INTENT is a broadcast carrying response code 1. The flow
        // therefore ends unpaid: the row stays enabled with no icon, and no toast appears.
        assertTrue(Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup().get().isFinishing());
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isEnabled());
        assertNull(ads.getIcon());
        // With a default of true, this passes only if false was actually stored for the flag.
        assertFalse(prefs.getBoolean("pref_disable_ads", true));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void purchaseRecordedInTheStoreIsFoundAtSetup() throws Exception {
        // This writes an unacknowledged purchase into the billing stub's preferences before
        // settings open, so the purchases query in m returns it at setup.
        c.a.a.a.d_2.recordPurchase(RuntimeEnvironment.getApplication(), SKU);
        Preference ads = openSettings().findPreference("app_pref_disable_ads");
        assertFalse(ads.isEnabled());
        assertNotNull(ads.getIcon());
        assertTrue(prefs.getBoolean("pref_disable_ads", false));
        assertTrue(ShadowToast.showedToast("Your purchase was restored. Ads are disabled."));
        assertTrue(ShadowToast.showedToast("Purchase confirmed."));
        back();
        // disable_ads is read straight from MainActivity. back() must have carried the restored
        // purchase to the main page.
        assertTrue(main.get().disable_ads);
    }
}
