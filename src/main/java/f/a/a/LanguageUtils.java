/*
 * Reads the language from default shared preferences and pushes it into the JVM default locale and
 * into the resources of an activity and of its application. getLanguage(Context) narrows any
 * stored or system value to the three supported codes, and BaseActivity passes that result to
 * setLocale before each activity is created.
 */
package f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * The app's language: "ru", "de" or "en", stored under the settings key of the language list.
 */
public class LanguageUtils {
    public static final String KEY = "app_pref_language_list";

    /** The language of the current locale. */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The stored language; before any choice the locale's, if the app has it, else "en". */
    public static String getLanguage(Context context) {
        // The system language is only the default for a missing key; a stored value always wins.
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, getLanguage());
        // Anything else becomes "en": a French device with nothing stored gives "fr" on the line
        // above, then "en" here.
        return lang.equals("ru") || lang.equals("de") ? lang : "en";
    }

    /** Applies the language to the process and the activity's resources (the language list stores it). */
    public static void setLocale(Activity activity, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{activity.getResources(),
                activity.getApplicationContext().getResources()}) {
            // A copy is changed rather than the live configuration. Both the activity's and the
            // application's Resources are updated, so strings loaded through either context follow
            // the language.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
