/*
 * Sets up the app at start: it keeps a static context, initialises RxHttpUtils with it and sets
 * the base URL from ChangeServerUtils.
 */
package com.torrofen.golf.app;

import android.app.Application;
import android.content.Context;

import com.library.http.RxHttpUtils;
import com.torrofen.golf.api.ChangeServerUtils;
import com.torrofen.golf.bean.VersionBean;

/**
 * The application: holds the app context and the version info found at start, and points the
 * HTTP layer at the chosen server.
 */
public class App extends Application {

    public static VersionBean versionInfo;

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        RxHttpUtils.init(this);
        // The base URL is read once, here at start.
        RxHttpUtils.setBaseUrl(ChangeServerUtils.getServerUrl());
    }
}
