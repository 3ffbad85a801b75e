// Stand-in for ARouter's Postcard (com.alibaba.android.arouter): one pending navigation to a path, with its extras.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Adds all of the bundle's extras; a null bundle adds nothing. */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Navigates from the application context given to {@link ARouter#init}. */
    public Object navigation() {
        return navigation(null);
    }

    /** Starts the activity routed at this path from the given context (null: the application context). */
    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this);
    }
}
