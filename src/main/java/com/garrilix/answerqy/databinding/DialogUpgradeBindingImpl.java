/*
 * Binds the upgrade dialog layout to an UpgradeDialog.ClickHandler. The constructor maps the
 * inflated views into slots, wraps four click listeners and calls invalidateAll, so the first
 * executeBindings attaches them. Setters and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind, and executeBindings takes and clears those bits. A click
 * reaches _internalCallbackOnClick with its listener's id, which reads the handler that is current
 * at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

public class DialogUpgradeBindingImpl extends DialogUpgradeBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id fill slots 5 to 13, and slots 0 to 4 hold the views that carry
        // bindings, giving the 14 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.iv_last_grade, 6);
        sViewsWithIds.put(R.id.tv_last_grade, 7);
        sViewsWithIds.put(R.id.iv_next_grade, 8);
        sViewsWithIds.put(R.id.tv_next_grade, 9);
        sViewsWithIds.put(R.id.cl_take_money, 10);
        sViewsWithIds.put(R.id.v_line_one, 11);
        sViewsWithIds.put(R.id.v_line_two, 12);
        sViewsWithIds.put(R.id.fl_ad_container, 13);
    }

    public DialogUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.garrilix.common.widget.StrokeTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        // Clears the tag on each bound view, and setRootTag then marks the root as belonging to
        // this binding.
        this.clContent.setTag(null);
        this.ivUpgrade.setTag(null);
        this.tvUpgrade.setTag(null);
        this.ivClose.setTag(null);
        this.tvTakeMoney.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        mCallback4 = new unnamed.ClickListenerImpl(this, 4);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone triggers everything executeBindings
                // does.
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
        if (BR.clickHandler == variableId) {
            setDialog((com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            // executeBindings never tests 0x1. Clicks read this.dialog when they happen, so a new
            // handler applies from the next click without reattaching listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    public void setEnabled(@Nullable Boolean Enabled) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during the pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction dirtyFlags is 0x4 and all four listeners are set. After only
        // setDialog it is 0x1, this test fails and nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivUpgrade.setOnClickListener(mCallback3);
            this.tvUpgrade.setOnClickListener(mCallback2);
            this.ivClose.setOnClickListener(mCallback1);
            this.tvTakeMoney.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler dialog = this.dialog;
        // Reading the handler once into a local keeps the check and the call on the same value
        // even if setDialog runs meanwhile. With no handler the click does nothing.
        if (dialog != null) {
            dialog.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler dialog = this.dialog;
        if (dialog != null) {
            dialog.onUpgradeClick();
        }
        break;
        }
        // Cases 2 and 3 both call onUpgradeClick, so tvUpgrade and ivUpgrade act alike.
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler dialog = this.dialog;
        if (dialog != null) {
            dialog.onUpgradeClick();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UpgradeDialog.ClickHandler dialog = this.dialog;
        if (dialog != null) {
            dialog.onTakeMoneyClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L dialog changed, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
