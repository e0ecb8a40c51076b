/*
 * Builds the settings screen from the root_preferences XML and adds a banner ad at the bottom of
 * its view. It listens to the default shared preferences from onCreatePreferences until onDestroy.
 * When the password switch is turned on and no password is stored, it opens NewPasswordActivity. A
 * change to the theme choice sets the night mode through ThemeHelper. The options menu is emptied,
 * and the up arrow acts as back.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import app.ads.BannerAd;
import app.security.PasswordHelper;
import app.theme.ThemeHelper;

import com.torvenex.easynotepadapp.NewPasswordActivity;
import com.torvenex.easynotepadapp.R;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.root_preferences, rootKey);
        SwitchPreferenceCompat switchPreferenceCompat = findPreference("setting_password_enable");
        Preference preference = findPreference("setting_password_change");
        // findPreference returns null when the XML has no "setting_password_change" key, so that
        // key must exist for this call to work.
        preference.setOnPreferenceClickListener(new NewPasswordPreferenceListener(this));
        Context context = this.getActivity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Paired with the unregister in onDestroy, so any change to the default preferences while
        // this fragment exists reaches onSharedPreferenceChanged. SharedPreferences keeps its
        // listeners only weakly, so the fragment's own reference keeps this registration alive.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Removes every item other screens added, so settings shows no menu actions.
        menu.clear();
    }

    // Add Ads
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super returns the preference list's root. A LinearLayout for the banner is added to it
        // with bottom gravity, and BannerAd fills it.
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this.requireContext());
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayoutParams.gravity = Gravity.BOTTOM;
        rootView.addView(linearLayout, linearLayoutParams);

        BannerAd bannerAd = new BannerAd(this.requireActivity(), linearLayout);
        bannerAd.showBanner();

        // The view is not yet attached here, so getRootView finds no parent and returns rootView
        // itself.
        return rootView.getRootView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Values are read through the fragment's context; a failed read leaves them unset
        if (key.equals("setting_password_enable")) {
            // enabled stays null if the read throws, and Boolean.TRUE.equals treats null as off.
            Boolean enabled = null;
            try {
                Context context = this.getActivity();
                enabled = PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("setting_password_enable", false);
            } catch (Exception e) {
            }
            if (Boolean.TRUE.equals(enabled)) {
                try {
                    // Only an empty stored password leads to NewPasswordActivity, and CLEAR_TOP
                    // clears any activities above an existing instance of it. A security or I/O
                    // failure from PasswordHelper is only printed, and the switch stays on.
                    if (PasswordHelper.getPassword(this.getActivity()).isEmpty()) {
                        Intent intent = new Intent(this.requireActivity(), NewPasswordActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.startActivity(intent);
                    }
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (key.equals("setting_theme_select")) {
            String value = null;
            try {
                Context context = this.getActivity();
                value = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("setting_theme_select", "0");
            } catch (Exception e) {
            }

            // value only shows that the first read succeeded; the same key is read again into
            // theme, which the switch uses.
            if (value != null) {
                String theme = null;
                try {
                    Context context = this.getActivity();
                    theme = PreferenceManager.getDefaultSharedPreferences(context)
                            .getString("setting_theme_select", "0");
                } catch (Exception e) {
                }
                // Example: "2" leads to setNightMode(2) and "0" to setNightMode(-1); any value
                // other than "0", "1" or "2" changes nothing.
                switch (theme) {
                    case "0":
                        Log.d("ANDREIA", "Passou aqui Default");
                        ThemeHelper.setNightMode(-1);
                        break;
                    case "1":
                        Log.d("ANDREIA", "Passou aqui Claro");
                        ThemeHelper.setNightMode(1);
                        break;
                    case "2":
                        Log.d("ANDREIA", "Passou aqui Escuro");
                        ThemeHelper.setNightMode(2);
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Runs before super, while the fragment is still attached, so that requireContext succeeds
        // and no change is delivered after this point.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Toolbar configuration
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // Shows the settings title with an up arrow; onOptionsItemSelected handles the arrow.
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        appCompatActivity.getSupportActionBar().setTitle(requireActivity().getString(R.string.settings));
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow has the id android.R.id.home and sends the activity back. Every item
        // returns true, so none is passed on to other handlers.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return true;
    }
}
