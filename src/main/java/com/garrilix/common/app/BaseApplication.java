package com.garrilix.common.app;

import android.app.Application;

/**
 * Base of the application class: keeps the running application for code that has no context.
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonApp.appContext = getApplicationContext();
    }
}
