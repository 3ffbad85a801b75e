/*
 * Concrete binding for the gold-egg dialog. The constructor maps a twelve-slot tree, including the
 * layout_default_page binding at slot 5, links that binding as a child and creates four numbered
 * click listeners. Each of the three setters marks its own dirty bit and schedules a pass.
 * executeBindings then hands the response to the included page and attaches the listeners only on
 * a full rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the child binding.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the gold-egg dialog: taps on the egg fill the progress bar; the response drives the included default page.
 */
public class DialogGetGoldEggBindingImpl extends DialogGetGoldEggBinding implements unnamed.ClickListenerImpl.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all: 0 is the root, 1 to 4 are views with bindings, 5 is the include and
        // 6 to 11 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The include sits directly inside the view in slot 0, and its binding is stored in slot
        // 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {com.garrilix.common.R.layout.layout_default_page});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stv_get_red_num, 6);
        sViewsWithIds.put(R.id.lav_egg_open, 7);
        sViewsWithIds.put(R.id.lav_hand, 8);
        sViewsWithIds.put(R.id.lav_finger, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.stv_btn_text, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogGetGoldEggBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must match IncludedLayouts(12). A smaller array would make the reads of
        // bindings[10] and bindings[11] below go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogGetGoldEggBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the included binding, observed as field 0 and handled by
        // onChangeIncludeDefaultPage.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Registers this binding as the child's container, so a rebind the child requests is run
        // through this binding.
        setContainedBinding(this.includeDefaultPage);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.lavEgg.setTag(null);
        this.clBtn.setTag(null);
        this.tvTakeMoney.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListenerImpl(this, 1);
        // Source ids are 1 for mboundView1 (close), 2 for lavEgg, 3 for clBtn and 4 for
        // tvTakeMoney, matching the cases in _internalCallbackOnClick.
        mCallback2 = new unnamed.ClickListenerImpl(this, 2);
        mCallback3 = new unnamed.ClickListenerImpl(this, 3);
        mCallback4 = new unnamed.ClickListenerImpl(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. The child is invalidated too, so it is rebound in
                // the same pass.
                mDirtyFlags = 0x10L;
        }
        this.includeDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (this.includeDefaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException from the cast.
        if (BR.controller == variableId) {
            setController((com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller) variable);
        }
        else if (BR.eggOpened == variableId) {
            setEggOpened((java.lang.Boolean) variable);
        }
        else if (BR.response == variableId) {
            setResponse((com.garrilix.common.network.ApiResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller Controller) {
        this.controller = Controller;
        synchronized(this) {
            // Sets bit 0x2. executeBindings does not need it to reach the listeners, because each
            // listener reads this.controller when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.controller);
        super.requestRebind();
    }
    @Override
    public void setEggOpened(@Nullable java.lang.Boolean EggOpened) {
        this.eggOpened = EggOpened;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.eggOpened);
        super.requestRebind();
    }
    @Override
    public void setResponse(@Nullable com.garrilix.common.network.ApiResponse Response) {
        this.response = Response;
        synchronized(this) {
            // Sets bit 0x8, one of the two bits executeBindings tests before calling setViewState.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.response);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included page the same lifecycle owner as this binding, so its bindings
        // observe under the same lifecycle.
        this.includeDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field, and any other id reports no change.
                return onChangeIncludeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding IncludeDefaultPage, int fieldId) {
        // Only a change to the whole child binding sets bit 0x1 and returns true to ask for a
        // rebind. Other field ids are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller = this.controller;
        java.lang.Boolean eggOpened = this.eggOpened;
        com.garrilix.common.network.ApiResponse response = this.response;
        // 0x18 covers response (0x8) and full rebind (0x10). For example, after setResponse alone
        // the flags are 0x8: 0x8 & 0x18 is nonzero, so setViewState runs, while 0x8 & 0x10 is 0,
        // so the listeners are left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            this.includeDefaultPage.setViewState(response);
        }
        // Listeners are set once per full rebind. They keep working across controller changes
        // because each one reads the field when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.lavEgg.setOnClickListener(mCallback2);
            this.clBtn.setOnClickListener(mCallback3);
            this.tvTakeMoney.setOnClickListener(mCallback4);
        }
        // Runs the child's pending bindings on every pass, after its view state has been updated
        // above.
        executeBindingsOn(this.includeDefaultPage);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 2 and 3 both call onEggClick, so a tap on the egg and a tap on the button area do
        // the same thing. A null controller skips the call.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller = this.controller;
        if (controller != null) {
            controller.onCloseClick();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller = this.controller;
        if (controller != null) {
            controller.onEggClick();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller = this.controller;
        if (controller != null) {
            controller.onEggClick();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        com.garrilix.answerqy.ui.dialog.GetGoldEggDialog.Controller controller = this.controller;
        if (controller != null) {
            controller.onTakeMinMoneyClick();
        }
        break;
        }
        }
    }
    // dirty flag: 0x1L includeDefaultPage, 0x2L controller, 0x4L eggOpened, 0x8L response, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
