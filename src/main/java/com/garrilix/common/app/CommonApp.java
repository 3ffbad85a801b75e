package com.garrilix.common.app;

import android.content.Context;

/**
 * The application context of the common module, set when the application starts.
 */
public class CommonApp {
    public static Context appContext;
}
