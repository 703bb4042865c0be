/*
 * Wraps the language helper and the default SharedPreferences; each getter reads the current value
 * on every call, and nothing is cached.
 */
package f.a.c.r;

import android.app.Activity;
import android.preference.PreferenceManager;

import f.a.a.LanguageUtils;

/**
 * The settings the lists read: the data language and whether ads are disabled.
 */
public class Settings {
    private final Activity activity;

    public Settings(Activity activity) {
        this.activity = activity;
    }

    public String getLanguage() {
        return LanguageUtils.getLanguage(activity);
    }

    public boolean getStatusAds() {
        // true means ads are off; a missing preference reads as false, so ads show by default.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_disable_ads", false);
    }
}
