/*
 * Hosts the settings screen. onCreate sets up the toolbar with an up arrow and starts the ads SDK.
 * On first creation it places a SettingsFragment in settings_container through the platform
 * FragmentManager; after recreation that manager restores the fragment, so it is not added again.
 * onActivityResult passes results on to that fragment when it is the one in the container.
 */
package ru.ralvadex.ranksgerman;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import f.a.a.BaseActivity;
import f.a.c.n.SettingsFragment;

public class SettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.action_settings);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        if(savedInstanceState == null )
            loadFragment(SettingsFragment.newInstance(), false);
    }

    private void loadFragment(Fragment fragment, boolean backStack) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction;

        // Pops the top back stack entry, if there is one, before the replace.
        fm.popBackStack();
        // With backStack false the replace cannot be undone with Back; the only call in this class
        // passes false.
        if(!backStack)
            fragmentTransaction = fm.beginTransaction().replace(R.id.settings_container, fragment);
        else
            fragmentTransaction = fm.beginTransaction().replace(R.id.settings_container, fragment)
                    .addToBackStack("ru.asmkeri.ranksusa");
        fragmentTransaction.commit();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);

        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager fm = getFragmentManager();

        Fragment fragment = fm.findFragmentById(R.id.settings_container);

        // Results reach the activity, so they are forwarded by hand, and only to a
        // SettingsFragment.
        if(fragment instanceof SettingsFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
