package com.torvenex.easynotepadapp.database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.m_2;
import androidx.lifecycle.z;
import androidx.preference.e_2;

import e.f_2;

import j1.b_2;

import java.util.Objects;

public class ApplicationContext extends b_2 implements m_2 {

    public static ApplicationContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Pega o valor de "Theme" do SharedPreferences

        SharedPreferences sharedPreferences = getSharedPreferences(e_2.a(this), Context.MODE_PRIVATE);
        String theme = sharedPreferences.getString("setting_theme_select", "0");

        Objects.requireNonNull(theme);
        switch (theme) {
            case "0":
                f_2.y(-1);
                break;
            case "1":
                f_2.y(1);
                break;
            case "2":
                f_2.y(2);
                break;
            default:
                break;
        }

        z.y.v.a(this);
        instance = this;
    }
}
