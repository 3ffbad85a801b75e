/*
 * Implements the account-deletion binding with a dirty bit mask: setters mark bits and request a
 * rebind, and executeBindings applies only the marked parts. Both the agreement row's selected
 * state and the delete button's enabled state follow vm.agreementChecked. That LiveData is
 * observed as local field 0, so a change to its value redraws both without a new vm being set.
 * Taps go through two listener ids to click.toggleAgreement and click.toClearUser.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.BR;
import com.garrilix.common.R;

/**
 * Binding of the account-deletion page: the notice page, the agreement switch (vm.agreementChecked) and the delete button.
 */
public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.web_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root is 0, the bound row and button are 1 and 2, and the id-only views
        // are 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the agreementChecked LiveData, which is registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[4]
            , (com.garrilix.common.web.JLWebView) bindings[5]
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
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and both blocks in executeBindings include it.
                mDirtyFlags = 0x8L;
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
        if (BR.vm == variableId) {
            setVm((com.garrilix.common.destroy.LogOutViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.common.destroy.LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.garrilix.common.destroy.LogOutViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.garrilix.common.destroy.LogOutFragment.ProxyClick Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is agreementChecked; any change to it sets 0x1 and returns true to ask for a
        // rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.destroy.LogOutViewModel vm = this.vm;
        com.garrilix.common.destroy.LogOutFragment.ProxyClick click = this.click;
        // 0xb is 0x1|0x2|0x8, meaning a new LiveData value, a new vm or a full rebind; a new click
        // alone (0x4) does not enter this block.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> agreementChecked = vm != null ? vm.getAgreementChecked() : null;
            // Points slot 0 at the current LiveData, dropping the previous vm's LiveData if vm
            // changed; null stops the observing.
            updateLiveDataRegistration(0, agreementChecked);
            // A null vm, LiveData or value all unbox to false, leaving the row unselected and the
            // button disabled. Example: a value of true selects the row and enables delete.
            boolean checked = safeUnbox(agreementChecked != null ? agreementChecked.getValue() : null);
            this.mboundView1.setSelected(checked);
            this.mboundView2.setEnabled(checked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners are fixed objects, so only the full-rebind pass attaches them.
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
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.common.destroy.LogOutFragment.ProxyClick click = this.click;
        // click is read once; with no click set the tap does nothing, and nothing in this binding
        // toggles agreementChecked itself.
        if (click != null) {
            click.toggleAgreement();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.common.destroy.LogOutFragment.ProxyClick click = this.click;
        if (click != null) {
            click.toClearUser();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L vmAgreementChecked, 0x2L vm, 0x4L click, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
