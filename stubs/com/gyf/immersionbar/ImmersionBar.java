// Stand-in for ImmersionBar (com.gyf.immersionbar): sets a screen's status/navigation bar colours, icon darkness and insets.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

/**
 * Collects the bar settings of one screen through chained calls and applies them to the
 * activity's window on {@link #init()}.
 */
public final class ImmersionBar {
    private final Activity activity;
    private final Fragment fragment;

    private Integer statusBarColor;
    private Integer navigationBarColor;
    private boolean layoutUnderStatusBar;
    private Boolean statusBarDarkFont;
    private float statusBarAlpha;
    private Boolean navigationBarDarkIcon;
    private float navigationBarAlpha;
    private boolean autoDarkMode;
    private Boolean fitsSystemWindows;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** Settings for a fragment's screen: its activity's window, with the fragment's view as content. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity(), fragment);
    }

    /** Transparent status bar with the content laid out beneath it. */
    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        layoutUnderStatusBar = true;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
        return this;
    }

    public ImmersionBar navigationBarColor(String color) {
        navigationBarColor = Color.parseColor(color);
        return this;
    }

    /** Both bars in one colour. */
    public ImmersionBar barColor(String color) {
        statusBarColor(color);
        return navigationBarColor(color);
    }

    /** Dark status bar icons and text (for a light bar). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = 0f;
        return this;
    }

    /**
     * Dark navigation bar icons; where the system cannot darken them, the navigation bar colour is
     * darkened by alpha instead so light icons stay readable.
     */
    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float alpha) {
        navigationBarDarkIcon = isDarkIcon;
        navigationBarAlpha = alpha;
        return this;
    }

    /** Picks dark or light icons from each bar's colour where not set explicitly. */
    public ImmersionBar autoDarkModeEnable(boolean enable) {
        autoDarkMode = enable;
        return this;
    }

    /** Whether the screen's content keeps clear of the system bars (padded by their insets). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Applies the collected settings to the window. */
    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        boolean darkStatus = statusBarDarkFont != null ? statusBarDarkFont
                : autoDarkMode && statusBarColor != null && isLight(statusBarColor);
        boolean darkNavigation = navigationBarDarkIcon != null ? navigationBarDarkIcon
                : autoDarkMode && navigationBarColor != null && isLight(navigationBarColor);

        if (statusBarColor != null) {
            int color = statusBarColor;
            if (darkStatus && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                color = ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha);
            }
            window.setStatusBarColor(color);
        }
        if (navigationBarColor != null) {
            int color = navigationBarColor;
            if (darkNavigation && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                color = ColorUtils.blendARGB(color, Color.BLACK, navigationBarAlpha);
            }
            window.setNavigationBarColor(color);
        }

        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags = layoutUnderStatusBar ? flags | layoutFlags : flags & ~layoutFlags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkStatus ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = darkNavigation ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);

        if (fitsSystemWindows != null) {
            View content = contentView();
            if (content != null) {
                content.setFitsSystemWindows(fitsSystemWindows);
                ViewCompat.requestApplyInsets(content);
            }
        }
    }

    private View contentView() {
        if (fragment != null && fragment.getView() != null) {
            return fragment.getView();
        }
        ViewGroup frame = activity.findViewById(android.R.id.content);
        return frame != null && frame.getChildCount() > 0 ? frame.getChildAt(0) : null;
    }

    private static boolean isLight(int color) {
        return Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }
}
