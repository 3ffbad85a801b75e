/*
 * Wraps SwipeRefreshLayout so callers can register a listener of their own RefreshListener type;
 * the overload adapts that listener to the base class's refresh listener with a method reference.
 */
package com.quateto.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh container.
 */
public class PullRefreshLayout extends SwipeRefreshLayout {
    public interface RefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        super(context);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        super.setOnRefreshListener(listener::onRefresh);
    }
}
