/*
 * Wires the out-of-energy dialog's clicks to a LifeOverClickHandler. The constructor maps four
 * views, builds click listeners numbered 1 and 2, and requests a full rebind. On that pass
 * executeBindings attaches listener 1 to the text view in slot 1 and listener 2 to stvTakeLife. A
 * click lands in _internalCallbackOnClick, which reads the current handler and calls onCloseClick
 * or onActionClick, doing nothing while the handler is null.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the out-of-energy dialog; the dialog writes the amount and the action label.
 */
public class DialogLifeOverBindingImpl extends DialogLifeOverBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_add_energy_num is collected by id alone and placed in slot 3, after the three views
        // that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_energy_num, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogLifeOverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 is the close text view, 2 is stvTakeLife and 3 is
        // tv_add_energy_num.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLifeOverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.stvTakeLife.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        // Runs after both listeners exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; bits 0x1 and 0x2 track handler and status
                // separately.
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
        if (BR.handler == variableId) {
            setHandler((com.garrilix.answerqy.ui.dialog.LifeOverDialog.LifeOverClickHandler) variable);
        }
        else if (BR.status == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else {
            // Any other id returns false, so callers can tell that the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.answerqy.ui.dialog.LifeOverDialog.LifeOverClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Sets only bit 0x1, and executeBindings attaches listeners only for 0x4. A new
            // handler is picked up by the read inside _internalCallbackOnClick, not by a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable java.lang.Integer Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets any property-change callbacks registered on this binding know that status changed,
        // then schedules a pass.
        notifyPropertyChanged(BR.status);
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
        com.garrilix.answerqy.ui.dialog.LifeOverDialog.LifeOverClickHandler handler = this.handler;
        java.lang.Integer status = this.status;
        // Listeners are attached on full rebinds only. For example, flags of 0x1 or 0x2 alone skip
        // this block and leave the existing listeners in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.stvTakeLife.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.LifeOverDialog.LifeOverClickHandler handler = this.handler;
        // A click before setHandler, or after the handler is set to null, is dropped.
        if (handler != null) {
            handler.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.LifeOverDialog.LifeOverClickHandler handler = this.handler;
        if (handler != null) {
            // Case 2 comes from stvTakeLife, whose listener is mCallback2.
            handler.onActionClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L handler, 0x2L status, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
