/*
 * Routes the limited-time activity dialog's three clickable views to a LimitedClickHandler.
 * Construction maps five views, builds listeners numbered 1 to 3 and requests a full rebind.
 * executeBindings then attaches them: 1 to closeIv, 2 to animImage and 3 to the text view in slot
 * 3. _internalCallbackOnClick turns each number into onCloseClick, onGoClick or onDrawClick on
 * whatever handler is current, or ignores the click when there is none.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the limited-time activity dialog: the rolling broadcast flipper and its three actions.
 */
public class DialogLimitedTimeActivityBindingImpl extends DialogLimitedTimeActivityBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the flipper is collected by id alone; it gets slot 4, after the four tagged views
        // in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flipper, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public DialogLimitedTimeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, closeIv, animImage, the draw text view and the flipper.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogLimitedTimeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments are in field order, not slot order: animImage comes from slot 2,
        // and closeIv comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ViewFlipper) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.closeIv.setTag(null);
        this.animImage.setTag(null);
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
                // 0x2 is the full-rebind bit; 0x1 marks only a handler change.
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
        // Only BR.handler is accepted; any other id returns false and changes nothing.
        if (BR.handler == variableId) {
            setHandler((com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x1 alone does not re-attach listeners; the new handler is used because the
            // callback reads the field on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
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
        com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler handler = this.handler;
        // True on the first pass and after invalidateAll. For example, flags of 0x1 from
        // setHandler skip the block, and the earlier listeners stay.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeIv.setOnClickListener(mCallback1);
            this.animImage.setOnClickListener(mCallback2);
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
        com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler handler = this.handler;
        // A null check is needed because clicks can arrive before setHandler is called.
        if (handler != null) {
            handler.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler handler = this.handler;
        if (handler != null) {
            handler.onGoClick();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.LimitedActivityDialog.LimitedClickHandler handler = this.handler;
        if (handler != null) {
            // Case 3 comes from the view in slot 3, the only view without a public field.
            handler.onDrawClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L handler, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
