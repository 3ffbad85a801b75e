/*
 * Concrete binding for the calendar-reminder confirmation. The constructor maps a three-slot tree,
 * a root LinearLayout and two TextViews, and creates two numbered click listeners that call back
 * into _internalCallbackOnClick. Listeners are attached only on a full rebind, flag 0x2, while
 * setting the handler sets flag 0x1 and schedules a pass. Each click reads this.clickHandler when
 * it fires, so a new handler takes effect without attaching the listeners again.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the "turn off calendar reminder" confirmation.
 */
public class DialogCloseCalendarConfirmBindingImpl extends DialogCloseCalendarConfirmBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no views mapped by id, so slots 1 and 2 are the two
        // TextViews found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DialogCloseCalendarConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: 0 for the root LinearLayout, and 1 and 2 for the confirm and cancel
        // TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogCloseCalendarConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        // The second argument is the sourceId that _internalCallbackOnClick switches on: 1 is
        // confirm and 2 is cancel.
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, leaving 0x1 for setClickHandler.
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
        // Only BR.clickHandler is accepted, and any other id returns false. A value of the wrong
        // type for that id makes the cast throw ClassCastException.
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog.ConfirmDialogClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog.ConfirmDialogClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Sets the handler bit. This keeps hasPendingBindings true until the next
            // executeBindings clears it.
            mDirtyFlags |= 0x1L;
        }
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
        com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog.ConfirmDialogClickHandler clickHandler = this.clickHandler;
        // For example, after setClickHandler alone the flags are 0x1, and 0x1 & 0x2 is 0, so no
        // listener is set again. After invalidateAll the flags are 0x2 and both listeners are
        // attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the number each listener was created with: 1 calls onConfirmClick and 2
        // calls onCancelClick. A null handler turns the click into a no-op.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog.ConfirmDialogClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onConfirmClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog.ConfirmDialogClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onCancelClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L clickHandler, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
