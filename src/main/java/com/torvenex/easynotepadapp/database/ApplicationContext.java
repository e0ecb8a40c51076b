/*
 * Applies the saved theme choice as the app-wide night mode when the process starts, registers the
 * application as a process lifecycle observer, and publishes itself through the static instance
 * field.
 */
package com.torvenex.easynotepadapp.database;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import java.util.Objects;

public class ApplicationContext extends MultiDexApplication implements LifecycleObserver {

    /**
     * Set only at the end of onCreate, so code that reads it before the application has been
     * created sees null.
     */
    public static ApplicationContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pega o valor de "Theme" do SharedPreferences

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference falls back to "0", which is the follow-system case below.
        String theme = sharedPreferences.getString("setting_theme_select", "0");

        Objects.requireNonNull(theme);
        // Maps the stored string to AppCompat modes: "0" to -1 (follow system), "1" to light and
        // "2" to dark; any other value leaves the current default mode unchanged.
        switch (theme) {
            case "0":
                AppCompatDelegate.setDefaultNightMode(-1);
                break;
            case "1":
                AppCompatDelegate.setDefaultNightMode(1);
                break;
            case "2":
                AppCompatDelegate.setDefaultNightMode(2);
                break;
            default:
                break;
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        instance = this;
    }
}
