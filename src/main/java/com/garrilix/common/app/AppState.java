/*
 * Holds one app-wide flag, whether loading is shown, in a single instance created when the class
 * loads; getInstance always returns that same object.
 */
package com.garrilix.common.app;

/**
 * App-wide UI state shared between pages.
 */
public class AppState {
    private static final AppState INSTANCE = new AppState();
    private boolean showLoading;

    public static AppState getInstance() {
        return INSTANCE;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
