/*
 * Maps the five tagged views of layout_default_page and keeps a word of dirty bits under the
 * object's lock. On each binding pass it turns the current ApiResponse status into visibility for
 * the container and its three state parts. Setters set a bit and request a rebind; executeBindings
 * takes and clears the bits, then updates only the views those bits cover. Clicks on the fifth
 * view come back through _internalCallbackOnClick, which reads energyInfo at that moment.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.common.R;

/**
 * Binding of the loading / empty / error page: viewState picks the part shown (none once loaded), the retry button calls energyInfo.onRetry().
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding implements unnamed.ClickListenerImpl.Listener {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * mapBindings finds all five views by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: one slot per bound view, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tag once the view is mapped leaves the view's tag free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x4 alone is enough: the visibility block (mask
                // 0x5) and the listener block (mask 0x4) both test it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewState == variableId) {
            setViewState((com.garrilix.common.network.ApiResponse) variable);
        }
        else if (BR.energyInfo == variableId) {
            setEnergyInfo((com.garrilix.common.network.NetworkCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable com.garrilix.common.network.ApiResponse ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // OR keeps bits that are already pending, so a waiting 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setEnergyInfo(@Nullable com.garrilix.common.network.NetworkCallback EnergyInfo) {
        this.energyInfo = EnergyInfo;
        synchronized(this) {
            // No binding block tests 0x2 alone. The retry handler reads energyInfo at click time,
            // so a new callback needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.energyInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.ApiResponse viewState = this.viewState;
        com.garrilix.common.network.NetworkCallback energyInfo = this.energyInfo;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null state gives a null status, which matches none of the three cases; SUCCESS
            // behaves the same way, so every part ends up GONE.
            com.garrilix.common.network.Status pageStatus = viewState != null ? viewState.getStatus() : null;
            boolean loading = pageStatus == com.garrilix.common.network.Status.LOADING;
            boolean empty = pageStatus == com.garrilix.common.network.Status.EMPTY;
            boolean error = pageStatus == com.garrilix.common.network.Status.ERROR;
            // The container is visible whenever one of its parts is. For ERROR, views 0 and 3 show
            // and views 1 and 2 are GONE.
            this.mboundView0.setVisibility(loading || empty || error ? View.VISIBLE : View.GONE);
            this.mboundView1.setVisibility(loading ? View.VISIBLE : View.GONE);
            this.mboundView2.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.mboundView3.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // Source id 1 is the id given to mCallback1 in the constructor.
        case 1: {
        // localize variables for thread safety
        com.garrilix.common.network.NetworkCallback energyInfo = this.energyInfo;
        // With no callback set, a click on the retry view does nothing.
        if (energyInfo != null) {
            energyInfo.onRetry();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L viewState, 0x2L energyInfo, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
