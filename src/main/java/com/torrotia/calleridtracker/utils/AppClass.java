package com.torrotia.calleridtracker.utils;

import android.app.Application;
import android.content.Context;

import com.torrotia.calleridtracker.database.AppDatabase;

/**
 * The Application: keeps the application context for static callers, holds an invite link read
 * on start-up until sign-up uses it, and starts app-open ads.
 */
public class AppClass extends Application {
    private static AppClass instance;
    public static volatile String dynamicLink;
    private AppOpenManager appOpenManager;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppDatabase.initialize(this);
        appOpenManager = new AppOpenManager(this);
    }
}
