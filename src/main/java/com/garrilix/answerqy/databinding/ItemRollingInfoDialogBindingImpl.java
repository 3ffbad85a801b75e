/*
 * Concrete binding for one rolling-broadcast row, holding only the root LinearLayout. setItem,
 * reached directly or through setVariable, stores the item, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead, and the constructor calls it, so a first pass is
 * always scheduled. executeBindings takes and clears the flags under the instance lock.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of one row of the rolling broadcast.
 */
public class ItemRollingInfoDialogBindingImpl extends ItemRollingInfoDialogBinding {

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

    public ItemRollingInfoDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemRollingInfoDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any pending bits with the
                // full-rebind bit alone.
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
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout; a value under BR.item that is not an Item throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((com.garrilix.common.bean.AnswerRollingBean.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.AnswerRollingBean.Item Item) {
        this.item = Item;
        synchronized(this) {
            // The OR keeps a pending full-rebind bit, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are notified before the rebind is queued, and the rebind itself
        // runs later rather than inside this call.
        notifyPropertyChanged(BR.item);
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
        com.garrilix.common.bean.AnswerRollingBean.Item item = this.item;
    }
    // dirty flag: 0x1L item, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
