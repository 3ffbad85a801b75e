/*
 * Backs the task sheet binding by scanning the inflated tree into an eight-slot array. It keeps
 * the root and three text views for itself and hands the four id-found views to the base class.
 * Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits under the same lock and updates only what they
 * cover. Clicks on the three text views come back through _internalCallbackOnClick by listener id
 * and go to the click proxy read at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the task sheet: two tabs (type 1 newcomer, 2 growth) over a pull-to-refresh task list.
 */
public class DialogNewGameTaskBindingImpl extends DialogNewGameTaskBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 are filled from the layout's own tags, and these ids place the two red
        // dots, the refresh layout and the list in slots 4 to 7, which is why mapBindings is asked
        // for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_newer_red_dot, 4);
        sViewsWithIds.put(R.id.iv_grow_red_dot, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogNewGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogNewGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (iv_grow_red_dot) is passed before slot 4 (iv_newer_red_dot) to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // The listeners built next carry this binding and an id matching a case in
        // _internalCallbackOnClick: 1 close, 2 first tab, 3 second tab.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped; 0x10 alone still
                // reaches both update blocks in executeBindings.
                mDirtyFlags = 0x10L;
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
        // An id that matches none of the four returns false instead of throwing; a value of the
        // wrong class fails at its cast.
        if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answerqy.viewmodel.AnswerHomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy) variable);
        }
        else if (BR.data == variableId) {
            setData((com.garrilix.common.network.ApiResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.type = Type;
        synchronized(this) {
            // This bit alone is enough to reach the tab selection block, whose mask 0x11 tests
            // either this bit or the full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.answerqy.viewmodel.AnswerHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.garrilix.common.network.ApiResponse Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs while views are being
        // updated therefore sets a fresh bit and a new rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer type = this.type;
        com.garrilix.answerqy.viewmodel.AnswerHomeViewModel viewModel = this.viewModel;
        com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy click = this.click;
        com.garrilix.common.network.ApiResponse data = this.data;
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null type into 0. Example: type 2 gives shownType 2, so
            // mboundView2 is deselected and mboundView3 selected; type null selects neither.
            int shownType = safeUnbox(type);
            this.mboundView2.setSelected(shownType == 1);
            this.mboundView3.setSelected(shownType == 2);
        }
        // The three listeners are fixed objects built in the constructor, so they are attached
        // only on a full rebind and not on each setter call.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy click = this.click;
        // The proxy is read when the click happens, so one set after the listeners were attached
        // still receives it; while it is null the click does nothing.
        if (click != null) {
            click.close();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy click = this.click;
        if (click != null) {
            click.onTabOneClick();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GameTaskDialog.ClickProxy click = this.click;
        if (click != null) {
            click.onTabTwoClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L type, 0x2L viewModel, 0x4L click, 0x8L data, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
