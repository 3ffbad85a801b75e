/*
 * Implements the web page binding by recording changed inputs in a dirty bit mask and applying
 * only those on the next executeBindings pass. Each setter stores its value, sets its bit,
 * notifies property observers and requests a rebind. executeBindings then copies and clears the
 * mask under the object's lock and writes the title bar colour, the error row and the retry click.
 * The two included layouts are contained bindings, so invalidation, pending checks, the lifecycle
 * owner and rebinding are all passed on to them. The retry button reaches networkCallback.onRetry
 * through click id 1.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.BR;
import com.garrilix.common.R;

/**
 * Binding of the web page: status strip, title bar and the web view with its progress and error views.
 */
public class ActivityWebBindingImpl extends ActivityWebBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root is 0, the bound views are 1 to 3, the includes are 4 and 5, and the
        // id-only views are 6 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The parent at index 0 holds both includes, and slots 4 and 5 receive the status and
        // title bar bindings.
        sIncludes.setIncludes(0, 
            new String[] {"layout_status_bar", "layout_title_bar"},
            new int[] {4, 5},
            new int[] {com.garrilix.common.R.layout.layout_status_bar, com.garrilix.common.R.layout.layout_title_bar});
        // Maps view ids to slots so mapBindings can find views that have ids but no expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_translucent, 6);
        sViewsWithIds.put(R.id.rl_web_view, 7);
        sViewsWithIds.put(R.id.web_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a ten-element array whose indices match the
        // static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: the status and title bar bindings, which are
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[6]
            , (com.garrilix.common.databinding.LayoutStatusBarBinding) bindings[4]
            , (com.garrilix.common.databinding.LayoutTitleBarBinding) bindings[5]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (com.garrilix.common.web.JLWebView) bindings[8]
            );
        // Registers both includes as children, so their changes and rebinds are run together with
        // this binding.
        setContainedBinding(this.includeStatus);
        setContainedBinding(this.includeTitleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Views mapped by position have their tags cleared after lookup, while setRootTag tags the
        // root so bind can find this binding again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        // Marks everything dirty, so the first executeBindings applies every value, including the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and each block in executeBindings tests for it, so
                // all of them run.
                mDirtyFlags = 0x20L;
        }
        this.includeStatus.invalidateAll();
        this.includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means this layout still has values to write; otherwise the includes are
            // asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeStatus.hasPendingBindings()) {
            return true;
        }
        if (this.includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.titleBarAlpha == variableId) {
            setTitleBarAlpha((java.lang.Boolean) variable);
        }
        else if (BR.errorMessage == variableId) {
            setErrorMessage((java.lang.String) variable);
        }
        else if (BR.networkCallback == variableId) {
            setNetworkCallback((com.garrilix.common.network.NetworkCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleBarAlpha(@Nullable java.lang.Boolean TitleBarAlpha) {
        this.titleBarAlpha = TitleBarAlpha;
        synchronized(this) {
            // Bit 0x4 selects only the title bar colour block on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleBarAlpha);
        super.requestRebind();
    }
    @Override
    public void setErrorMessage(@Nullable java.lang.String ErrorMessage) {
        this.errorMessage = ErrorMessage;
        synchronized(this) {
            // Bit 0x8 selects only the error row block on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }
    @Override
    public void setNetworkCallback(@Nullable com.garrilix.common.network.NetworkCallback NetworkCallback) {
        this.networkCallback = NetworkCallback;
        synchronized(this) {
            // The retry listener reads networkCallback when it is clicked, so a new callback takes
            // effect without the click being bound again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.networkCallback);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to both includes lets their LiveData observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeStatus.setLifecycleOwner(lifecycleOwner);
        this.includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the status include and 1 is the title bar include, matching the count 2
        // passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeStatus((com.garrilix.common.databinding.LayoutStatusBarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.garrilix.common.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeStatus(com.garrilix.common.databinding.LayoutStatusBarBinding IncludeStatus, int fieldId) {
        // Only a change to every property (BR._all) marks the include dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.garrilix.common.databinding.LayoutTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter running at the same time sets
        // fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read into a local once, so every block below works with one consistent
        // value.
        java.lang.Boolean titleBarAlpha = this.titleBarAlpha;
        java.lang.String errorMessage = this.errorMessage;
        com.garrilix.common.network.NetworkCallback networkCallback = this.networkCallback;
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns null into false: true gives a transparent title bar, while false or
            // null gives a white one.
            this.includeTitleBar.getRoot().setBackgroundColor(safeUnbox(titleBarAlpha) ? android.graphics.Color.TRANSPARENT : android.graphics.Color.WHITE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Example: null or "" hides the row, while "timeout" shows it with that text.
            boolean hasError = errorMessage != null && errorMessage.length() > 0;
            this.mboundView1.setVisibility(hasError ? View.VISIBLE : View.GONE);
            this.mboundView2.setText(errorMessage);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind, since the listener object never changes.
            this.mboundView3.setOnClickListener(mCallback1);
        }
        // The includes are rebound after this layout, whether or not any local bit was set.
        executeBindingsOn(this.includeStatus);
        executeBindingsOn(this.includeTitleBar);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.common.network.NetworkCallback networkCallback = this.networkCallback;
        if (networkCallback != null) {
            networkCallback.onRetry();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L includeStatus, 0x2L includeTitleBar, 0x4L titleBarAlpha, 0x8L errorMessage, 0x10L networkCallback, 0x20L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
