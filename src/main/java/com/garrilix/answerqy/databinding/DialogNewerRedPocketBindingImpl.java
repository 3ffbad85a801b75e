/*
 * Concrete binding for the red-pocket dialog. It maps the inflated views into an array, creates
 * two click listeners and tracks pending work in a dirty-flag bitmask. Setters store a variable,
 * set its bit, notify observers and request a rebind. executeBindings later copies and clears the
 * mask under the object lock, and only the full-rebind bit 0x4 attaches the listeners; the
 * constructor sets that bit through invalidateAll. Clicks reach _internalCallbackOnClick, which
 * forwards them to whatever clickHandler holds at that moment.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the newcomer red packet: open it by video, or give up; status is the red-packet switch.
 */
public class DialogNewerRedPocketBindingImpl extends DialogNewerRedPocketBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag, and each number is the view's
        // slot in the bindings array: cl_main 3, tv_money 4, tv_auto_take_countdown 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_main, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_auto_take_countdown, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogNewerRedPocketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array. Slot 0 holds the root, slots 1 and 2 hold the two
        // clickable views, and slots 3 to 5 hold the id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogNewerRedPocketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is bound. Slot 1 becomes clBtnOpen and
        // slot 2 becomes tvNoTake.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the views this binding addresses once they are in the array.
        this.mboundView0.setTag(null);
        this.clBtnOpen.setTag(null);
        this.tvNoTake.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        // Replaces the all-ones initial mask with 0x4, so the first executeBindings attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than clickHandler or status. The cast throws
        // ClassCastException if the object has the wrong type.
        if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog.RedPocketClickHandler) variable);
        }
        else if (BR.status == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog.RedPocketClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // OR-ing keeps bits from earlier calls that have not run yet. For example, right after
            // construction this turns 0x4 into 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable java.lang.Integer Status) {
        this.status = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter running at the same time
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog.RedPocketClickHandler clickHandler = this.clickHandler;
        java.lang.Integer status = this.status;
        // Only a full rebind attaches listeners. With a mask of 0x5 the test passes; with 0x2
        // alone from setStatus it fails, and the earlier listeners stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clBtnOpen.setOnClickListener(mCallback1);
            this.tvNoTake.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 calls onAutoTake and case 2 calls onTake. These are the ids given to mCallback1,
        // which is attached to clBtnOpen, and to mCallback2, which is attached to tvNoTake.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog.RedPocketClickHandler clickHandler = this.clickHandler;
        // A null handler turns the click into a no-op. The field is read on each click, so a newly
        // set handler takes effect without a rebind.
        if (clickHandler != null) {
            clickHandler.onAutoTake();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog.RedPocketClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onTake();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L clickHandler, 0x2L status, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
