/*
 * Concrete binding for dialog_answer_result. It maps a ten-slot view array, stores the root, two
 * sections and two clickable TextViews, and creates three click callbacks. Setting type or
 * clickHandler records a bit in mDirtyFlags and requests a rebind. executeBindings then copies and
 * clears the bits under the lock, switches section visibility when type changed, and attaches the
 * listeners only on a full rebind. _internalCallbackOnClick routes source ids 1 to 3 to the
 * current clickHandler.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the challenge result: type 0 shows the reward part, any other type the answered count and the remaining chances.
 */
public class DialogAnswerResultBindingImpl extends DialogAnswerResultBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 hold the root, mboundView1 to mboundView4 and stvReSignup, and these four
        // id-only views take 6 to 9, hence the array size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.tv_total_num, 7);
        sViewsWithIds.put(R.id.tv_pass_num_des, 8);
        sViewsWithIds.put(R.id.tv_rent_num, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public DialogAnswerResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogAnswerResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // stvReSignup is both a public field and a click target, so its tag is cleared like the
        // other bound views.
        this.stvReSignup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // mboundView1, 2 for mboundView3 and 3 for stvReSignup, matching the assignments in
        // executeBindings.
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and both checks in executeBindings include it, so
                // the next pass resets visibility and reattaches all three listeners.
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
        // A value of the wrong class for the matched id fails the cast with a ClassCastException;
        // ids other than type and clickHandler return false and change nothing.
        if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler) variable);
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
            // Only the type bit is set, so the next pass updates visibility but leaves the
            // listeners untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings never checks bit 0x2, because the callbacks read clickHandler when a
            // click happens, so a new handler takes effect without rebinding views.
            mDirtyFlags |= 0x2L;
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
        java.lang.Integer type = this.type;
        com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler clickHandler = this.clickHandler;
        // 0x5 combines the type bit and the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps a null type to 0. Example: type null or 0 shows mboundView2 and hides
            // mboundView4, while type 3 does the reverse, so exactly one of the two sections is
            // visible.
            int shownType = safeUnbox(type);
            this.mboundView2.setVisibility(shownType == 0 ? View.VISIBLE : View.GONE);
            this.mboundView4.setVisibility(shownType == 0 ? View.GONE : View.VISIBLE);
        }
        // Listeners are attached only here, so later type or clickHandler changes do not reset
        // them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.stvReSignup.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies clickHandler into a local before the null check, so a concurrent
        // setClickHandler(null) cannot land between the check and the call.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onConfirmClick();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.AnswerResultDialog.ResultDialogClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            // Only this branch passes the clicked view, stvReSignup, on to the handler.
            clickHandler.onButtonClick(callbackArg_0);
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L type, 0x2L clickHandler, 0x4L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
