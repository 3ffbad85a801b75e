// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup laid over the activity's window, with its lifecycle hooks.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * show() adds this full-screen view (the backdrop colour) to the activity's content frame, with the
 * inflated getImplLayoutId() inside a container placed by {@link #getContainerGravity()}; dismiss()
 * takes it off again. Hook order: onCreate (once per showing cycle, before the popup is attached),
 * onShowing, beforeShow, onShow, doAfterShow; on dismiss: onDismiss, doAfterDismiss; then onDestroy and destroy, at once when the
 * builder set isDestroyOnDismiss, else when the activity is destroyed. The popup is a LifecycleOwner:
 * CREATED at onCreate, RESUMED when shown, DESTROYED after onDestroy (a later show then starts a
 * fresh lifecycle and runs onCreate again).
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private enum PopupState { DISMISS, SHOWING, SHOW, DISMISSING }

    public PopupInfo popupInfo = new PopupInfo();
    /** The window dialog of a dialog-hosted popup; these popups live in the activity's own window, so none. */
    public Dialog dialog;

    private final FrameLayout mContainer;
    private View mImplView;
    private LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private PopupState mState = PopupState.DISMISS;
    private boolean mCreated;
    private OnBackPressedCallback mBackCallback;
    private LifecycleOwner mHostOwner;
    private final LifecycleEventObserver mHostObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            release();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        mContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                ViewGroup.LayoutParams lp = mImplView == null ? null : mImplView.getLayoutParams();
                super.onMeasure(limit(widthMeasureSpec, BasePopupView.this.getMaxWidth(),
                                lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT),
                        limit(heightMeasureSpec, BasePopupView.this.getMaxHeight(),
                                lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Caps the size at max (0: no cap); content that matches its parent gets the whole (capped) size. */
    private static int limit(int spec, int max, boolean fill) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (max > 0) {
            size = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max);
            if (mode == MeasureSpec.UNSPECIFIED) mode = MeasureSpec.AT_MOST;
        }
        if (fill && mode != MeasureSpec.UNSPECIFIED) mode = MeasureSpec.EXACTLY;
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    /** The layout inflated into the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The widest the content may be, in px; 0 for no limit. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /** Where the content sits in the full-screen popup. */
    protected int getContainerGravity() {
        return android.view.Gravity.CENTER;
    }

    /** The mContainer holding the inflated content. */
    public View getPopupContentView() {
        return mContainer;
    }

    /** The inflated getImplLayoutId() view. */
    public View getPopupImplView() {
        return mImplView;
    }

    /** Inflates the content the first time; subclasses keep their own reference to it. */
    protected void initPopupContent() {
        if (mImplView == null && getImplLayoutId() != 0) {
            mImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContainer, false);
            mContainer.addView(mImplView);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    public BasePopupView show() {
        if (mState != PopupState.DISMISS) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        mState = PopupState.SHOWING;
        if (!mCreated) {
            if (mLifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                mLifecycle = new LifecycleRegistry(this);
            }
            initPopupContent();
            mCreated = true;
            mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
            // onCreate may already have dismissed the popup
            if (mState != PopupState.SHOWING) return this;
        }
        applyOptions();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) content = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bringToFront();
        watchHost(activity);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
        onShowing();
        beforeShow();
        if (mState != PopupState.SHOWING) return this;
        mState = PopupState.SHOW;
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        doAfterShow();
        return this;
    }

    private void applyOptions() {
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
        lp.gravity = getContainerGravity();
        if (popupInfo.popupWidth > 0) lp.width = popupInfo.popupWidth;
        mContainer.setLayoutParams(lp);
        mContainer.setTranslationY(popupInfo.offsetY);
    }

    private void watchHost(Activity activity) {
        if (activity instanceof ComponentActivity) {
            ComponentActivity host = (ComponentActivity) activity;
            mBackCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) dismiss();
                }
            };
            host.getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        if (activity instanceof LifecycleOwner) {
            mHostOwner = (LifecycleOwner) activity;
            mHostOwner.getLifecycle().addObserver(mHostObserver);
        }
    }

    public void dismiss() {
        if (mState == PopupState.DISMISS || mState == PopupState.DISMISSING) return;
        mState = PopupState.DISMISSING;
        if (mBackCallback != null) {
            mBackCallback.remove();
            mBackCallback = null;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        mState = PopupState.DISMISS;
        onDismiss();
        doAfterDismiss();
        if (popupInfo.isDestroyOnDismiss) release();
    }

    /** Ends the popup: on dismiss when the builder said so, else when its activity is destroyed. */
    private void release() {
        if (!mCreated) return;
        mCreated = false;
        if (mHostOwner != null) {
            mHostOwner.getLifecycle().removeObserver(mHostObserver);
            mHostOwner = null;
        }
        onDestroy();
        destroy();
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public boolean isShow() {
        return mState == PopupState.SHOWING || mState == PopupState.SHOW;
    }

    /** Once per showing cycle, with the content inflated, before the popup is attached. */
    protected void onCreate() {
    }

    /** Each time the popup is attached, before it counts as shown. */
    protected void onShowing() {
    }

    /** Each time, just after onShowing, before the popup counts as shown. */
    protected void beforeShow() {
    }

    /** Each time the popup is shown. */
    protected void onShow() {
    }

    /** Each time, after onShow. */
    protected void doAfterShow() {
    }

    /** After the popup has been taken off the screen. */
    protected void onDismiss() {
    }

    /** After onDismiss. */
    protected void doAfterDismiss() {
    }

    /** After dismissal, when the popup's lifecycle ends. */
    public void onDestroy() {
    }

    /** After onDestroy. */
    public void destroy() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect hit = new Rect();
            mContainer.getHitRect(hit);
            if (!hit.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        // a popup is modal: touches never reach the screen below
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
