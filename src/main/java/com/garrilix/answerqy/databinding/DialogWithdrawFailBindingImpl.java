/*
 * Concrete binding for the withdraw-failure dialog that turns two taps into calls on a
 * WithdrawFailDialog.ClickHandler. The constructor maps the layout into an eight-slot array,
 * passes seven views to the parent and creates two click listeners numbered 1 and 2. The first
 * executeBindings after invalidateAll attaches those listeners to ivClose and mboundView2. A tap
 * arrives in _internalCallbackOnClick, which reads the handler current at that moment, so
 * setClickHandler can swap handlers without attaching the listeners again. mDirtyFlags, guarded by
 * synchronized(this), records a handler change (0x1) or a pending full rebind (0x2).
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binds the withdraw-failure dialog: the close image and the bind button go to the click handler.
 */
public class DialogWithdrawFailBindingImpl extends DialogWithdrawFailBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 3 to 7; slots 0 to 2 go to the root and the two views that
        // have no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public DialogWithdrawFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 through 7. For example, R.id.fl_container is put at 7, so
        // bindings[7] becomes the FrameLayout handed first to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogWithdrawFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. Slot 2 goes
        // to the parent as a text view and is also kept here as mboundView2, so that this class
        // can attach a listener to it.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.ivClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing any earlier value; a full rebind covers
                // the listener attachment anyway.
                mDirtyFlags = 0x2L;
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
        // Only BR.clickHandler is accepted and any other id returns false. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // ORs in the handler bit, so a full rebind that is already pending (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the property are notified before the rebind is scheduled.
        notifyPropertyChanged(BR.clickHandler);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler clickHandler = this.clickHandler;
        // Listeners are attached only on a full rebind. Traced: a setClickHandler call after the
        // first bind leaves flags at 0x1, and 0x1 & 0x2 is 0, so this block is skipped. The
        // listeners already in place then reach the new handler at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivClose.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        // Source 1 is the listener attached to ivClose; it calls onCloseClick, and with no handler
        // set the tap does nothing.
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onCloseClick();
        }
        break;
        }
        // Source 2 is the listener attached to mboundView2; it calls onConfirmClick, and likewise
        // does nothing while the handler is null.
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.WithdrawFailDialog.ClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onConfirmClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L clickHandler, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
