/*
 * Builds a settings screen that shows list and ringtone values as summaries, switches language and
 * theme, shares the app, sends feedback mail, asks for an in-app review, signs the user in and out
 * with Firebase, and sells a one-time ad-removal item through a billing client. onCreate wires the
 * listeners, creates the billing client with a purchase-update callback and calls startConnection.
 * When setup succeeds, the setup callback queries the SKU details into mSkuDetailsMap and reads
 * past purchases, which decide through payComplete or payBack whether the stored
 * "pref_disable_ads" flag and the row's icon show ads as removed. launchBilling reads
 * mSkuDetailsMap, so buying works only after the SKU query has answered. onDestroy ends the
 * billing connection and drops the client.
 */
package f.a.c.n;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.RingtonePreference;
import android.text.TextUtils;
import android.widget.Toast;

import c.a.a.a.b_2;
import c.a.a.a.c_2;
import c.a.a.a.f0;
import c.a.a.a.g;
import c.a.a.a.g0;
import c.a.a.a.i;
import c.a.a.a.j;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.o;
import c.a.a.a.v;
import c.a.a.a.w;
import c.a.a.a.x;
import c.a.a.a.y;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import c.d.b.a.g.h.s1;
import c.d.b.c.a.g.f_2;
import c.d.b.c.a.g.h;
import c.d.b.c.a.i.n;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ralvadex.ranksgerman.R;

/**
 * Extends the framework PreferenceFragment, which is deprecated, hence the warning suppression.
 * mActivity and the billing fields are set only in onCreate, so methods that read them must run
 * after it.
 */
@SuppressWarnings("deprecation")
public class SettingsFragment extends PreferenceFragment {

    public Context mContext;
    public Activity mActivity;
    /**
     * Current signed-in user, or null; setUser keeps it in step with the account row, and the
     * account click listener reads it to choose between signIn and signOut.
     */
    public FirebaseUser user;
    public Preference app_pref_account, disableAds;
    /**
     * Cached copy of the "pref_disable_ads" flag loaded by getSaveDisableAdsState; onCreate uses
     * it to show the row as already bought, and the setup callback uses it to decide whether to
     * toast a restored purchase.
     */
    public boolean disable_ads;

    /**
     * Created in onCreate as a c.a.a.a.d_2 and cast back to that class by the billing methods
     * below; onDestroy sets it to null.
     */
    public c_2 mBillingClient;
    /**
     * Filled by the querySkuDetails callback, keyed by each detail's a() value, and read by
     * launchBilling.
     */
    public Map<String, j> mSkuDetailsMap;

    /**
     * Shows a preference's value as its summary: a ListPreference shows the label of the chosen
     * entry, a RingtonePreference shows the ringtone's title, and any other preference shows the
     * raw string. Always returns true, so the new value is kept.
     */
    public static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = (preference, value) ->
    {
        String stringValue = value.toString();
        ListPreference listPreference;
        RingtonePreference ringtonePreference;
        Uri ringtoneUri;

        if (preference instanceof ListPreference)
        {
            listPreference = (ListPreference) preference;
            // Example: with entry values ["en", "de"] and entries ["English", "Deutsch"], value
            // "de" gives index 1 and summary "Deutsch"; a value not in the list gives -1 and a
            // null summary, which clears it.
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            stringValue = prefIndex >= 0 ? listPreference.getEntries()[prefIndex].toString() : null;
        }
        else if (preference instanceof RingtonePreference)
        {
            // A silent or unset ringtone has an empty value; the summary is left as it was while
            // the value is still accepted.
            if (TextUtils.isEmpty(stringValue))
            {
                return true;
            }
            ringtonePreference = (RingtonePreference) preference;
            ringtoneUri = Uri.parse(stringValue);
            Ringtone ringtone = RingtoneManager.getRingtone(ringtonePreference.getContext(), ringtoneUri);
            // getRingtone can return null when the URI does not resolve, in which case the summary
            // is cleared.
            if (ringtone != null)
            {
                stringValue = ringtone.getTitle(ringtonePreference.getContext());
            }
            else
            {
                stringValue = null;
            }
        }
        preference.setSummary(stringValue);
        return true;
    };
    /**
     * A flag that was never written reads as false, so ads count as not removed.
     */
    public void getSaveDisableAdsState()
    {
        //Getting share preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        disable_ads = preferences.getBoolean("pref_disable_ads", false);
    }

    /**
     * Disables the ad-removal row while state is true so the purchase cannot be started again;
     * commit() writes the flag synchronously on the calling thread.
     */
    public void setSaveDisableAdsState(boolean state)
    {
        disableAds.setEnabled(!state);
        //Getting share preference
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_disable_ads", state);
        editor.commit();
        disable_ads = false;
    }

    /**
     * Installs the shared listener and then calls it once with the stored value, so the summary is
     * right before the user changes anything. The stored value is read with getString, so the
     * preference must hold a String; SharedPreferences throws ClassCastException for other types.
     */
    public static void bindPreferenceSummaryToValue(Preference preference)
    {
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
    }

    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        /** Load Preferences from res/xml/settings_pref.xml **/
        addPreferencesFromResource(R.xml.settings_pref);

        // mActivity must be set before getSaveDisableAdsState, which reads preferences through it;
        // the preferences resource was loaded first so the findPreference calls below can find
        // their rows.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        mSkuDetailsMap = new HashMap<>();
        getSaveDisableAdsState();
        final ListPreference customPref = (ListPreference) findPreference("app_pref_language_list");
        String lang = customPref.getValue();
        // Syncs the list with the language LanguageUtils reports, but only when that language is
        // "ru" or "de". Example: stored "en" and reported "de" sets the list to "de"; stored "de"
        // and reported "fr" keeps "de".
        if (!f.a.a.LanguageUtils.getLanguage().equals(lang))
        {
            if (f.a.a.LanguageUtils
                    .getLanguage().equals("ru") || f.a.a.LanguageUtils
                    .getLanguage().equals("de"))
            {
                lang = f.a.a.LanguageUtils.getLanguage();
                customPref.setValue(lang);
            }
        }
        // Any value other than "ru" or "de" shows the United Kingdom flag icon.
        switch (lang)
        {
            case "ru":
                customPref.setIcon(R.drawable.russia);
                break;
            case "de":
                customPref.setIcon(R.drawable.germany);
                break;
            default:
                customPref.setIcon(R.drawable.unitedkingdom);
                break;
        }
        // Bound after the possible setValue above, so the summary shows the synced language.
        bindPreferenceSummaryToValue(findPreference("app_pref_language_list"));
        // newValue arrives as a Boolean: true applies AppTheme and false AppDarkTheme, and
        // recreate rebuilds the activity so the new theme takes effect.
        findPreference("pref_theme").setOnPreferenceChangeListener((preference, newValue) ->
        {
            if ((Boolean) newValue)
            {
                mActivity.setTheme(R.style.AppTheme);
            }
            else
            {
                mActivity.setTheme(R.style.AppDarkTheme);
            }
            mActivity.recreate();
            return true;
        });
        // Picking the language already active, as LanguageUtils reports for the activity, only
        // stores the value; any other real language sets the locale and recreates the activity.
        customPref.setOnPreferenceChangeListener((preference, newValue) ->
        {
            String current = customPref.getValue();
            if (newValue.equals("help"))
            {
                customPref.setValue(current);
            }
            else if (!f.a.a.LanguageUtils.getLanguage(mActivity).equals(newValue))
            {
                f.a.a.LanguageUtils.setLocale(mActivity, (String) newValue);
                mActivity.recreate();
            }
            // "help" is not stored, so the list keeps the current language.
            return !newValue.equals("help");
        });
        findPreference("app_pref_rate_google_play").setOnPreferenceClickListener(preference -> {
            inAppReview();
            return true;
        });
        // Sends the app's store link as the message body with an array holding one empty address,
        // so the user fills in the recipient.
        findPreference("app_pref_share").setOnPreferenceClickListener(preference -> {
            String appPackageName = mActivity.getPackageName();
            sendEmailExtra(new String[]{""}
                    , "https://play.google.com/store/apps/details?id=" + appPackageName);
            return true;
        });
        findPreference("app_pref_send_mail").setOnPreferenceClickListener(preference -> {
            sendEmailExtra(new String[]{"feedback@mail.example"}, "");
            return true;
        });

        // Read once at creation; setUser fills the account row from it and stores it back into
        // user.
        user = FirebaseAuth.getInstance().getCurrentUser();
        app_pref_account = findPreference("app_pref_account");
        setUser(user);
        // The choice is made from user at click time, so it follows every later setUser call.
        app_pref_account.setOnPreferenceClickListener(preference -> {
            if (user == null)
            {
                signIn();
            }
            else
            {
                signOut();
            }
            return true;
        });

        // When the flag is already set, the row shows a check and is disabled, so the purchase
        // flow cannot start.
        disableAds = findPreference("app_pref_disable_ads");
        if(disable_ads){
            disableAds.setIcon(R.drawable.ic_check);
            disableAds.setEnabled(false);
        }
        disableAds.setOnPreferenceClickListener(preference -> {
            // launchBilling throws IllegalArgumentException when mSkuDetailsMap has no entry for
            // this SKU yet, which holds until the SKU query started by startConnection has
            // answered.
            launchBilling("ru.ralvadex.ranksgerman_disable_ads");
            return true;
        });
        Activity activity = mActivity;
        // Receives purchase updates from the billing client. Only when billingResult.a is 0 and
        // the list is non-null, each purchase that is not pending is acknowledged if needed,
        // toasted and marked through payComplete; unlike the setup path it does not compare
        // productId.
        i purchasesUpdatedListener = (billingResult, list) ->
        {
            if (billingResult.a == 0 && list != null) {
                for (c.a.a.a.h purchase : (List<c.a.a.a.h>) list) {
                    // purchaseState 4 marks a pending purchase
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        // A missing "acknowledged" field reads as true, so no acknowledge request
                        // is sent for it.
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            String purchaseToken = purchase.a();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                            acknowledgePurchaseParams.a = purchaseToken;
                            mBillingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                        }
                        Toast.makeText(mActivity, R.string.Purchase, Toast.LENGTH_LONG).show();
                        payComplete();
                    }
                }
            }
        };
        // The client needs a non-null activity, so a fragment without one fails here, before the
        // client is built.
        if (activity == null)
        {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // startConnection must follow: querySkuDetails, queryPurchases and launchBilling all
        // report an error result while the client's b() check is false.
        mBillingClient = new c.a.a.a.d_2(null, activity, purchasesUpdatedListener);
        startConnection();
    }
    /**
     * Shared by both acknowledge paths; a field initializer runs during construction, before
     * onCreate, but mActivity is read only when a result arrives. A zero code toasts success, any
     * other code toasts the code and message.
     */
    public b_2 acknowledgePurchaseResponseListener =
            billingResult -> {
                (billingResult.a == 0
                        ? Toast.makeText(mActivity, R.string.purchase_acknowledged, Toast.LENGTH_LONG)
                        : Toast.makeText(mActivity, "Acknowledged failed!\nCode=" +
                                billingResult.a + "\nMessage=" + billingResult.b, Toast.LENGTH_LONG)).show();
            };
    /**
     * Request code that onActivityResult matches to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 17171;
    /**
     * Builds the sign-in intent with a single provider and starts it for result; the outcome comes
     * back to onActivityResult tagged with RC_SIGN_IN.
     */
    private void signIn()
    {
        c.c.a.a.c_2 authUI = c.c.a.a.c_2.b();

        c.c.a.a.c_2.c_3 builder = authUI.new e_2(null);
        // Configure available providers
        List<c.c.a.a.c_2.d_2> providers = Arrays
                .asList(new c.c.a.a.c_2.d_2[]{new c.c.a.a.c_2.d_2.c_3().a()});
        builder.b(providers);

        startActivityForResult(builder.a(), RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results for other request codes are ignored.
        if (requestCode == RC_SIGN_IN)
        {
            c.c.a.a.g response = c.c.a.a.g.b(data);
            // Successfully signed in
            if (resultCode == Activity.RESULT_OK)
            {
                FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                // The greeting appears only when a response was parsed and its g flag is set,
                // while setUser runs on every successful result.
                if(response != null && response.g) {
                    Toast.makeText(mActivity, "Hi, "+firebaseUser.getDisplayName(), Toast.LENGTH_LONG).show();
                }
                setUser(firebaseUser);
            }
            else
            {
                // Sign in failed
                if (response != null)
                {
                    Toast.makeText(mActivity, "Failed!\n"+response.h, Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(mActivity, "Failed!\n", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Fills the account row from the user and stores the user in the field last. A non-null user
     * gets name as title and email as summary, and the photo, if any, is loaded on a new thread
     * because getProfileDrawable blocks. A null user resets the row to the placeholder title and
     * icon.
     */
    public void setUser(FirebaseUser firebaseUser)
    {
        if (firebaseUser != null)
        {
            app_pref_account.setTitle(firebaseUser.getDisplayName());
            app_pref_account.setSummary(firebaseUser.getEmail());
            Uri photoUri = firebaseUser.getPhotoUrl();
            if (photoUri != null)
            {
                // new Handler() binds to the calling thread's Looper, so setUser must be called
                // from a thread that has one, such as the main thread; the post brings the icon
                // back to that thread to touch the preference.
                final Handler handler = new Handler();
                new Thread(() ->
                {
                    Drawable drawable = null;
                    try
                    {
                        drawable = getProfileDrawable(photoUri);
                    }
                    catch (ExecutionException e)
                    {
                        e.printStackTrace();
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // The lambda can only capture an effectively final local, so the result is
                    // copied here.
                    Drawable finalDrawable = drawable;
                    handler.post(() -> app_pref_account.setIcon(finalDrawable));
                }).start();
            }
        }
        else
        {
            app_pref_account.setTitle(R.string.select_google_account);
            app_pref_account.setSummary("");
            app_pref_account.setIcon(R.drawable.ic_account_circle);
        }
        user = firebaseUser;
    }
    /**
     * submit(200, 200).get() waits until the image is decoded at that size, so this runs only from
     * the background thread in setUser; DiskCacheStrategy.ALL caches both the source and the
     * resized image for later loads.
     */
    private Drawable getProfileDrawable(Uri photoUri) throws ExecutionException, InterruptedException
    {
        // Blocks until the 200x200 image is loaded
        return Glide.with(mActivity).load(photoUri).diskCacheStrategy(DiskCacheStrategy.ALL).submit(200, 200).get();
    }
    /**
     * The "message/rfc822" type limits the chooser to apps that take mail-type content; the
     * subject is always the app title, and a missing handler shows the error in a toast.
     */
    private void sendEmailExtra(String[] addresses, String text)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, addresses);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_title));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, getString(R.string.select_apps)));
        }
        catch (ActivityNotFoundException anfe)
        {
            Toast.makeText(mActivity, "Error\n\n" + anfe.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Asks for confirmation first; on OK, addOnCompleteListener runs on success and on failure
     * alike, so the row is reset to signed-out whenever the sign-out task ends.
     */
    private void signOut()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.signout)
                .setMessage(R.string.do_you_really_want_to_sign_out)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    c.c.a.a.c_2.b().d(mActivity)
                            .addOnCompleteListener(task -> setUser(null));
                    dialog.dismiss();
                });
        builder.create().show();
    }
    // Marks the ads as not disabled.
    private void payBack()
    {
        // Clearing the icon and storing false also re-enables the row through
        // setSaveDisableAdsState.
        disableAds.setIcon(null);
        setSaveDisableAdsState(false);
    }
    // Marks the ads as disabled after a purchase.
    private void payComplete()
    {
        // Storing true disables the row through setSaveDisableAdsState, so the item cannot be
        // bought twice.
        disableAds.setIcon(R.drawable.ic_check);
        setSaveDisableAdsState(true);
    }
    /**
     * Opens the store page in the store app through a market URI and falls back to the web page
     * when no app handles that URI.
     */
    private void review()
    {
        String packageName = mActivity.getPackageName();
        try
        {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent view = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(view);
        }
        catch (android.content.ActivityNotFoundException anfe)
        {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent view = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(view);
        }
    }
    /**
     * Requests review info and hands the finished task to launchReviewFlow. When reviewService.a
     * is null it logs that the store app is missing or unofficial and uses a task built by s1.j;
     * otherwise it posts an f_2 request whose completion source supplies the task.
     */
    private void inAppReview()
    {
        Context activity = mActivity;
        PlayCoreDialogWrapperActivity.a(activity);
        Context applicationContext = activity.getApplicationContext();
        // Uses the application context when there is one, else the activity itself.
        Context context = applicationContext != null ? applicationContext : activity;
        c.d.b.c.a.g.c_2 manager = new c.d.b.c.a.g.c_2(new h(context));
        h reviewService = manager.a;
        h.c_4.b(4, "requestInAppReview (%s)", new Object[]{reviewService.b});
        c.d.b.c.a.i.r reviewTask;
        if (reviewService.a == null) {
            h.c_4.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
            reviewTask = s1.j(new c.d.b.c.a.g.e_2());
        } else {
            n taskCompletionSource = new n<>();
            reviewService.a.a(new f_2(reviewService, taskCompletionSource, taskCompletionSource));
            reviewTask = taskCompletionSource.a;
        }
        // Passes both the manager and the finished task, since launchReviewFlow needs the
        // manager's b value for its result receiver.
        c.d.b.c.a.i.a_2 listener = task -> launchReviewFlow(manager, task);
        if (reviewTask == null) {
            throw null;
        }
        Executor executor = c.d.b.c.a.i.e_2.a;
        reviewTask.b.a(new c.d.b.c.a.i.g<>(executor, listener));
        reviewTask.d();
    }
    /**
     * When reviewTask.f() is true, starts PlayCoreDialogWrapperActivity with the review's
     * confirmation intent, the decor view's system UI flags and a result receiver tied to a new
     * completion source; when it is false, the user only sees a toast.
     */
    public void launchReviewFlow(c.d.b.c.a.g.c_2 manager, c.d.b.c.a.i.r reviewTask)
    {
        Activity activity = mActivity;
        if (reviewTask.f()) {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.e();
            if (manager != null) {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", ((c.d.b.c.a.g.a_2) reviewInfo).c_4);
                // Copies the current system UI visibility so the review dialog's window matches
                // the screen behind it.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                n taskCompletionSource = new n<>();
                intent.putExtra("result_receiver", new c.d.b.c.a.g.b_2(manager.b, taskCompletionSource));
                activity.startActivity(intent);

                c.d.b.c.a.i.r completedTask = taskCompletionSource.a;

                // The review outcome is ignored; the empty listener only completes the task
                // wiring.
                c.d.b.c.a.i.a_2 listener = task -> {
                };
                if (completedTask == null) {
                    throw null;
                }
                Executor executor = c.d.b.c.a.i.e_2.a;
                completedTask.b.a(new c.d.b.c.a.i.g<>(executor, listener));
                completedTask.d();
            } else {
                throw null;
            }
        } else {
            Toast.makeText(mActivity, "There was some problem, continue regardless of the result!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Asks for details of one in-app SKU; the callback stores every returned detail in
     * mSkuDetailsMap only when billingResult.a is 0. When the client is not ready, the callback is
     * called right away with t.l and a null list.
     */
    private void querySkuDetails(String sku) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        c.a.a.a.k skuDetailsResponseListener = new c.a.a.a.k() {
            @Override
            public void onSkuDetailsResponse(g billingResult, List<j> skuDetailsList)
            {
                if (billingResult.a == 0)
                {
                    for (j skuDetails : skuDetailsList)
                    {
                        mSkuDetailsMap.put(skuDetails.a(), skuDetails);
                    }
                }
            }
        };
        List<String> skuList1 = new ArrayList<>(skuList);
        c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) mBillingClient;
        g billingResult;
        if (!billingClient.b())
        {
            billingResult = c.a.a.a.t.l;
        }
        else if (TextUtils.isEmpty("inapp"))
        {
            c.d.b.a.g.j.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            billingResult = c.a.a.a.t.f;
        }
        else
        {
            ArrayList<v> skuParams = new ArrayList<>();
            for (String skuId : skuList1)
            {
                // Each requested id must be non-empty; an empty one throws before any request is
                // sent.
                if (TextUtils.isEmpty(skuId))
                {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new v(skuId));
            }
            // A non-null return from e means the request was scheduled with a 30000 ms limit and
            // the listener will be called later; otherwise the result of c() is passed to the
            // listener at once.
            if (billingClient.e(new o(billingClient, "inapp", skuParams, skuDetailsResponseListener), 30000L,
                    new y(skuDetailsResponseListener)) != null)
            {
                return;
            }
            billingResult = billingClient.c();
        }
        skuDetailsResponseListener.onSkuDetailsResponse(billingResult, null);
    }

    /**
     * Starts the purchase flow for one SKU from mSkuDetailsMap. It validates the list, builds flow
     * parameters, runs the client's feature checks in order, builds the extra bundle, fetches a
     * buy intent within 5000 ms and starts ProxyBillingActivity with it. Every failure is passed
     * to billingClient.d.b.a.a with a null list instead of being thrown.
     */
    private void launchBilling(String sku) {
        j skuDetails = mSkuDetailsMap.get(sku);
        ArrayList<j> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);
        if (skuDetailsList.isEmpty())
        {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        }
        for (int index = 0; index < skuDetailsList.size(); index++)
        {
            if (skuDetailsList.get(index) == null)
            {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
        }
        // With more than one item, all must share a type and a package unless either side is
        // "play_pass_subs". Example: types "inapp" and "subs" throw, while "play_pass_subs" and
        // "subs" pass.
        if (skuDetailsList.size() > 1)
        {
            j firstSku = skuDetailsList.get(0);
            String firstType = firstSku.b();
            for (int index = 0; index < skuDetailsList.size(); index++)
            {
                j otherSku = skuDetailsList.get(index);
                if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs")
                        && !firstType.equals(otherSku.b()))
                {
                    throw new IllegalArgumentException("SKUs should have the same type.");
                }
            }
            String firstPackage = firstSku.c();
            for (int index = 0; index < skuDetailsList.size(); index++)
            {
                j otherSku = skuDetailsList.get(index);
                if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs")
                        && !firstPackage.equals(otherSku.c()))
                {
                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
        }
        c.a.a.a.f_2 billingFlowParams = new c.a.a.a.f_2();
        // a is true when the first SKU has a non-empty c() value; this flag alone sends a client
        // lacking k to the "extra params" error below.
        billingFlowParams.a = !skuDetailsList.get(0).c().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.e = null;
        billingFlowParams.c = null;
        billingFlowParams.d = null;
        billingFlowParams.f = 0;
        billingFlowParams.g = skuDetailsList;
        billingFlowParams.h = false;
        Activity activity = mActivity;
        c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) mBillingClient;
        g billingResult;
        // Checks run in this order and the first failing one fixes billingResult, which is
        // reported at the end of the method.
        if (!billingClient.b())
        {
            billingResult = c.a.a.a.t.l;
        }
        else
        {
            ArrayList<j> items = new ArrayList<>();
            items.addAll(billingFlowParams.g);
            j firstItem = items.get(0);
            String itemType = firstItem.b();
            String skuToReplace = billingFlowParams.c;
            if (itemType.equals("subs") && !billingClient.h)
            {
                c.d.b.a.g.j.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                billingResult = c.a.a.a.t.n;
            }
            else if (skuToReplace != null && !billingClient.i)
            {
                c.d.b.a.g.j.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                billingResult = c.a.a.a.t.o;
            }
            else if ((billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.e != null
                    || billingFlowParams.f != 0 || billingFlowParams.a) && !billingClient.k)
            {
                c.d.b.a.g.j.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingResult = c.a.a.a.t.g;
            }
            else if (items.size() > 1 && !billingClient.p)
            {
                c.d.b.a.g.j.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                billingResult = c.a.a.a.t.p;
            }
            else
            {
                // Joins items for the log message only; two items give "first, second" from their
                // String.valueOf forms.
                String skuNames = "";
                for (int index = 0; index < items.size(); index++)
                {
                    skuNames = skuNames + String.valueOf(items.get(index));
                    if (index < items.size() - 1)
                    {
                        skuNames = skuNames + ", ";
                    }
                }
                c.d.b.a.g.j.a_2.a("BillingClient",
                        "Constructing buy intent for " + skuNames + ", item type: " + itemType);
                Callable callable;
                if (billingClient.k)
                {
                    Bundle extraParams = new Bundle();
                    extraParams.putString("playBillingLibraryVersion", billingClient.b);
                    if (billingFlowParams.f != 0)
                    {
                        extraParams.putInt("prorationMode", billingFlowParams.f);
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.b))
                    {
                        extraParams.putString("accountId", billingFlowParams.b);
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.e))
                    {
                        extraParams.putString("obfuscatedProfileId", billingFlowParams.e);
                    }
                    if (billingFlowParams.h)
                    {
                        extraParams.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.c))
                    {
                        extraParams.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
                    }
                    if (!TextUtils.isEmpty(billingFlowParams.d))
                    {
                        extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d);
                    }
                    if (!TextUtils.isEmpty(null))
                    {
                        extraParams.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null))
                    {
                        extraParams.putString("paymentsPurchaseParams", null);
                    }
                    // Pending purchases are announced only when both l and q are set on the
                    // client.
                    if (billingClient.l && billingClient.q)
                    {
                        extraParams.putBoolean("enablePendingPurchases", true);
                    }
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    boolean hasOfferIdTokens = false;
                    boolean hasOfferIds = false;
                    boolean hasOfferTypes = false;
                    // skuDetailsTokens gets only non-empty tokens, while the three offer lists get
                    // one entry per item, empty or not, so their positions line up with items.
                    // Example: two items where only the second has offer_id "x" give offerIds ["",
                    // "x"] and set hasOfferIds.
                    for (int index = 0; index < items.size(); index++)
                    {
                        j item = items.get(index);
                        if (!item.b.optString("skuDetailsToken").isEmpty())
                        {
                            skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                        }
                        String offerIdToken = "";
                        try
                        {
                            // The offer token comes from parsing item.a as JSON, not from item.b
                            // like the other fields.
                            offerIdToken = new JSONObject(item.a).optString("offer_id_token");
                        }
                        catch (JSONException e)
                        {
                            // an unparsable item keeps an empty offer token
                        }
                        String offerId = item.b.optString("offer_id");
                        int offerType = item.b.optInt("offer_type");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferIds |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferTypes |= offerType != 0;
                    }
                    if (!skuDetailsTokens.isEmpty())
                    {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (hasOfferIdTokens)
                    {
                        // Offer tokens without n support end the flow with t.h before any intent
                        // is built.
                        if (!billingClient.n)
                        {
                            billingClient.d.b.a.a(c.a.a.a.t.h, null);
                            return;
                        }
                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferIds)
                    {
                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferTypes)
                    {
                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    boolean hasSkuPackageName;
                    if (!TextUtils.isEmpty(firstItem.c()))
                    {
                        extraParams.putString("skuPackageName", firstItem.c());
                        hasSkuPackageName = true;
                    }
                    else
                    {
                        hasSkuPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null))
                    {
                        extraParams.putString("accountName", null);
                    }
                    // The first item goes to the callable as the main SKU; the others go in order
                    // into additionalSkus and additionalSkuTypes, each list sized for items.size()
                    // - 1 entries.
                    if (items.size() > 1)
                    {
                        ArrayList<String> additionalSkus = new ArrayList<>(items.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(items.size() - 1);
                        for (int index = 1; index < items.size(); index++)
                        {
                            additionalSkus.add(items.get(index).a());
                            additionalSkuTypes.add(items.get(index).b());
                        }
                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                    // The PROXY_PACKAGE extra comes from the intent that launched the hosting
                    // activity; its version is looked up, or "package not found" is stored when it
                    // is not installed.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE")))
                    {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams.putString("proxyPackage", proxyPackage);
                        try
                        {
                            extraParams.putString("proxyPackageVersion",
                                    billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        }
                        catch (PackageManager.NameNotFoundException e)
                        {
                            extraParams.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // Billing API version used for the buy intent request
                    int apiVersion = billingClient.o && hasSkuPackageName ? 15
                            : billingClient.l ? 9 : billingFlowParams.h ? 7 : 6;
                    callable = new f0(billingClient, apiVersion, firstItem, itemType, billingFlowParams, extraParams);
                }
                else
                {
                    // Without k support the extra bundle is not used: g0 handles a SKU replacement
                    // and l a plain purchase.
                    callable = skuToReplace != null
                            ? new g0(billingClient, billingFlowParams, firstItem)
                            : new l(billingClient, firstItem, itemType);
                }
                // The callable is scheduled with a 5000 ms limit, and get waits at most the same
                // 5000 ms for the bundle.
                Future future = billingClient.e(callable, 5000L, null);
                try
                {
                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = c.d.b.a.g.j.a_2.d(buyIntentBundle, "BillingClient");
                    String debugMessage = c.d.b.a.g.j.a_2.e(buyIntentBundle, "BillingClient");
                    // A non-zero response code is reported with its debug message and the method
                    // returns before any activity is started.
                    if (responseCode != 0)
                    {
                        c.d.b.a.g.j.a_2.b("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode);
                        g errorResult = new g();
                        errorResult.a = responseCode;
                        errorResult.b = debugMessage;
                        billingClient.d.b.a.a(errorResult, null);
                        return;
                    }
                    // ProxyBillingActivity receives the pending buy intent; the purchase outcome
                    // is not read here.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                }
                catch (TimeoutException | CancellationException e)
                {
                    c.d.b.a.g.j.a_2.b("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    billingClient.d.b.a.a(c.a.a.a.t.m, null);
                    return;
                }
                catch (Exception e)
                {
                    c.d.b.a.g.j.a_2.b("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    billingClient.d.b.a.a(c.a.a.a.t.l, null);
                    return;
                }
                // Success returns here so the final error report below is skipped.
                return;
            }
        }
        billingClient.d.b.a.a(billingResult, null);
    }

    @Override
    public void onDestroy()
    {
        // Teardown runs only for a connected client; in every case the field is cleared
        // afterwards, so later billing calls on it would see null.
        if (mBillingClient != null && mBillingClient.b())
        {
            c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) mBillingClient;
            if (billingClient == null)
            {
                throw null;
            }
            try
            {
                billingClient.d.a();
                c.a.a.a.s serviceConnection = billingClient.g;
                if (serviceConnection != null)
                {
                    // Clearing the listener and setting b under the connection's own lock keeps
                    // them consistent for other code using that lock.
                    synchronized (serviceConnection.a)
                    {
                        serviceConnection.c_4 = null;
                        serviceConnection.b = true;
                    }
                }
                // Unbinding happens only when both the connection and f are present, so a
                // half-built connection is not unbound.
                if (billingClient.g != null && billingClient.f != null)
                {
                    c.d.b.a.g.j.a_2.a("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g);
                    billingClient.g = null;
                }
                billingClient.f = null;
                ExecutorService executorService = billingClient.r;
                if (executorService != null)
                {
                    executorService.shutdownNow();
                    billingClient.r = null;
                }
            }
            catch (Exception e)
            {
                c.d.b.a.g.j.a_2.b("BillingClient",
                        "There was an exception while ending connection: " + String.valueOf(e));
            }
            finally
            {
                // 3 marks the client as closed
                billingClient.a = 3;
            }
        }
        mBillingClient = null;
        super.onDestroy();
    }

    /**
     * Connects the billing client and reports through setupListener. A client that is already
     * ready reports t.k at once, a connecting client reports t.d, a closed client t.l; otherwise
     * it registers the purchases-updated receiver, creates the connection and tries to bind the
     * store's billing service.
     */
    private void startConnection()
    {
        c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) mBillingClient;
        // On a zero setup code, queries the SKU details and the past purchases. A non-pending
        // purchase of the ad-removal SKU is toasted when the flag was still false, acknowledged if
        // needed and marked by payComplete; a pending purchase calls payBack; a null or empty list
        // also calls payBack.
        c.a.a.a.e_2 setupListener = new c.a.a.a.e_2() {
            @Override
            public void onBillingSetupFinished(g billingResult) {
                if (billingResult.a == 0)
                {
                    String skuId = "ru.ralvadex.ranksgerman_disable_ads";
                    querySkuDetails(skuId);

                    List<c.a.a.a.h> purchases = queryPurchases();
                    if (purchases != null && purchases.size() > 0)
                    {
                        for (c.a.a.a.h purchase : purchases)
                        {
                            // purchaseState 4 marks a pending purchase
                            if (purchase.c.optInt("purchaseState", 1) != 4)
                            {
                                if (TextUtils.equals(skuId, purchase.c.optString("productId")))
                                {
                                    if(disable_ads == false) {
                                        Toast.makeText(mActivity, R.string.purchase_re, Toast.LENGTH_LONG).show();
                                    }
                                    if (!purchase.c.optBoolean("acknowledged", true)) {
                                        String purchaseToken = purchase.a();
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }
                                        c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                                        acknowledgePurchaseParams.a = purchaseToken;
                                        mBillingClient.a(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                                    }
                                    payComplete();
                                }
                            } else
                            {
                                payBack();
                            }
                        }
                    } else
                    {
                        payBack();
                    }
                }
            }
            // Losing the service shows the "off" icon and disables the row until a new connection
            // sets it again.
            @Override
            public void onBillingServiceDisconnected() {
                disableAds.setIcon(R.drawable.ic_highlight_off);
                disableAds.setEnabled(false);
            }
        };
        g setupResult;
        if (billingClient.b())
        {
            c.d.b.a.g.j.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = c.a.a.a.t.k;
        }
        else
        {
            // client state: 1 connecting, 3 closed
            int clientState = billingClient.a;
            if (clientState == 1)
            {
                c.d.b.a.g.j.a_2.b("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                setupResult = c.a.a.a.t.d;
            }
            else if (clientState == 3)
            {
                c.d.b.a.g.j.a_2.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = c.a.a.a.t.l;
            }
            else
            {
                // The state is set to connecting before binding, so a second call meanwhile is
                // turned away with t.d.
                billingClient.a = 1;
                x broadcastManager = billingClient.d;
                w purchasesReceiver = broadcastManager.b;
                Context receiverContext = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The receiver flag makes registration happen once per receiver, however many
                // times connection is attempted.
                if (!purchasesReceiver.b)
                {
                    receiverContext.registerReceiver(purchasesReceiver.c_4.b, filter);
                    purchasesReceiver.b = true;
                }
                c.d.b.a.g.j.a_2.a("BillingClient", "Starting in-app billing setup.");
                billingClient.g = new c.a.a.a.s(billingClient, setupListener);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                // Only the first matching service is used, and it must belong to the
                // "com.android.vending" package with a class name.
                List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty())
                {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null)
                    {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null)
                        {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", billingClient.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE. setupListener was handed to the
                            // connection object above, so on a successful bind the result is not
                            // reported from here.
                            if (billingClient.e.bindService(bindIntent, billingClient.g, 1))
                            {
                                c.d.b.a.g.j.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        }
                        else
                        {
                            message = "The device doesn't have valid Play Store.";
                        }
                        c.d.b.a.g.j.a_2.b("BillingClient", message);
                    }
                }
                // Resetting the state to 0 lets a later startConnection try again; the listener
                // then gets t.c right away.
                billingClient.a = 0;
                c.d.b.a.g.j.a_2.a("BillingClient", "Billing service unavailable on device.");
                setupResult = c.a.a.a.t.c;
            }
        }
        setupListener.onBillingSetupFinished(setupResult);
    }

    /**
     * Reads the in-app purchases synchronously, blocking the caller for up to 5000 ms. Error
     * results are built with a null second argument, and the setup callback treats a null return
     * like an empty list and calls payBack.
     */
    private List<c.a.a.a.h> queryPurchases()
    {
        c.a.a.a.d_2 billingClient = (c.a.a.a.d_2) mBillingClient;
        c.a.a.a.h.a_2 purchasesResult;
        if (!billingClient.b())
        {
            purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.l, null);
        }
        else if (TextUtils.isEmpty("inapp"))
        {
            c.d.b.a.g.j.a_2.b("BillingClient", "Please provide a valid SKU type.");
            purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.f, null);
        }
        else
        {
            Future future = billingClient.e(new m(billingClient, "inapp"), 5000L, null);
            try
            {
                purchasesResult = (c.a.a.a.h.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
            }
            catch (TimeoutException | CancellationException e)
            {
                purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.m, null);
            }
            catch (Exception e)
            {
                purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.j, null);
            }
        }
        return purchasesResult.a;
    }
}
