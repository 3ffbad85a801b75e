package com.quateto.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: onVisible / onInvisible when the page is shown to or hidden from
 * the user (resume/pause while not hidden, and show/hide), with the status bar set on each show.
 */
public class BaseFragment extends Fragment {
    private boolean visible;

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    private void dispatchVisible(boolean show) {
        if (visible == show) {
            return;
        }
        visible = show;
        if (show) {
            initStatusBar();
            onVisible();
        } else {
            onInvisible();
        }
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void initStatusBar() {
        setStatusBar();
    }

    public void setStatusBar() {
    }

    /** True when the fragment is detached or its activity is going away. */
    public boolean isFragmentInvalid() {
        return !isAdded() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    public boolean isInvalid() {
        return isFragmentInvalid();
    }
}
