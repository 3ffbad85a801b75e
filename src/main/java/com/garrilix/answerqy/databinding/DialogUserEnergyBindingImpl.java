/*
 * Concrete binding for the user energy dialog, which nests the shared layout_default_page binding.
 * The constructor maps the root's 21 slots, registers the nested binding as local field 0, wraps
 * three click listeners and calls invalidateAll. Setters store a variable, set its bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then pushes viewState
 * and energyInfo into the nested binding when their bit or the full-rebind bit is set, and
 * attaches listeners only on a full rebind. Last, it runs the nested binding's pending work.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.BR;
import com.garrilix.common.R;

public class DialogUserEnergyBindingImpl extends DialogUserEnergyBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to all 21 slots. The entry for slot 0, the root clContent,
        // places the layout_default_page include in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {4},
            new int[] {R.layout.layout_default_page});
        // R here is com.garrilix.common.R, so this layout's own ids need the full
        // com.garrilix.answerqy.R name.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached only by id take slots 5 to 20. Slot 0 is the root and slots 1 to 3 are the
        // three clickable image views.
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_bg, 5);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.iv_heart, 6);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_count_down, 7);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line, 8);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tpb_energy, 9);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_tip, 10);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.cl_take_free, 11);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_free_title, 12);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_free_content, 13);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line_one, 14);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.v_line_two, 15);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_video_num, 16);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.cl_rotate_lottery, 17);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_rotate_lottery_title, 18);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.tv_rotate_lottery_content, 19);
        sViewsWithIds.put(com.garrilix.answerqy.R.id.fl_ad_container, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout clContent;

    public DialogUserEnergyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogUserEnergyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of watched local fields, and field 0 is layoutDefaultPage. Each
        // argument is the slot that fills the matching parameter: for example, slot 2 becomes
        // ivPrimary and slot 1 becomes ivTertiary.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[20]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.garrilix.common.widget.TextProgressBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            );
        // Registers the nested binding as local field 0, so its change reports reach
        // onFieldChange.
        setContainedBinding(this.layoutDefaultPage);
        this.ivPrimary.setTag(null);
        this.ivSecondary.setTag(null);
        this.ivTertiary.setTag(null);
        // The root is held only in this subclass, because DialogUserEnergyBinding has no field for
        // it.
        this.clContent = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit, which every test in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        // Invalidating the nested binding too makes both redo all their bindings on the next pass.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, since executeBindings runs it.
        if (layoutDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.energyInfo == variableId) {
            setEnergyInfo((com.garrilix.common.network.NetworkCallback) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.answerqy.ui.dialog.UserEnergyDialog.ClickHandler) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((com.garrilix.common.network.ApiResponse) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnergyInfo(@Nullable com.garrilix.common.network.NetworkCallback EnergyInfo) {
        this.energyInfo = EnergyInfo;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings pass energyInfo on to layoutDefaultPage.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.energyInfo);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.answerqy.ui.dialog.UserEnergyDialog.ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings never tests 0x4. Listeners read clickHandler when a click happens,
            // so a new handler applies from the next click without reattaching anything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Override
    public void setViewState(@Nullable com.garrilix.common.network.ApiResponse ViewState) {
        this.viewState = ViewState;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings pass viewState on to layoutDefaultPage.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested binding uses the same lifecycle as this one.
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is watched, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding LayoutDefaultPage, int fieldId) {
        // Only a change reported as BR._all sets 0x1 and returns true to request a rebind. Any
        // single-property change returns false.
        if (fieldId == BR._all) {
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
        // Copies and clears the flags in one locked step, so a setter running mid-pass sets fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.NetworkCallback energyInfo = this.energyInfo;
        com.garrilix.common.network.ApiResponse viewState = this.viewState;
        // 0x18 combines viewState's 0x8 with the full-rebind 0x10. Example: after only
        // setViewState, dirtyFlags is 0x8. 0x8 & 0x18 is nonzero, so viewState is pushed. 0x8 &
        // 0x12 and 0x8 & 0x10 are zero, so energyInfo and the listeners are left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutDefaultPage.setViewState(viewState);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.ivPrimary.setOnClickListener(mCallback2);
            this.ivSecondary.setOnClickListener(mCallback3);
            this.ivTertiary.setOnClickListener(mCallback1);
        }
        // 0x12 combines energyInfo's 0x2 with the full-rebind 0x10.
        if ((dirtyFlags & 0x12L) != 0) {
            this.layoutDefaultPage.setEnergyInfo(energyInfo);
        }
        // Runs after the variables are pushed, so the nested binding applies them in this same
        // pass.
        executeBindingsOn(layoutDefaultPage);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UserEnergyDialog.ClickHandler clickHandler = this.clickHandler;
        // Reading clickHandler once into a local keeps the check and the call on one value. With
        // no handler the click does nothing.
        if (clickHandler != null) {
            clickHandler.onVideoClick();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UserEnergyDialog.ClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onLuckDrawClick();
        }
        break;
        }
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.UserEnergyDialog.ClickHandler clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.onCloseClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L layoutDefaultPage, 0x2L energyInfo, 0x4L clickHandler, 0x8L viewState, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
