/*
 * Applies the stored theme and language before the activity's own creation runs, so every subclass
 * inflates its views with both already in place.
 */
package f.a.a;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import ru.ralvadex.ranksgerman.R;

/**
 * Base of the app's activities: applies the language and the theme chosen in settings, so a
 * recreated screen shows them.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing pref_theme counts as true, so a fresh install gets the light AppTheme.
        boolean lightTheme = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_theme", true);
        setTheme(lightTheme ? R.style.AppTheme : R.style.AppDarkTheme);
        LanguageUtils.setLocale(this, LanguageUtils.getLanguage(this));
        // Theme and locale are set before super.onCreate because views inflated during and after
        // it read them; set later, the first inflation could miss them.
        super.onCreate(savedInstanceState);
    }
}
