/*
 * Implements the answer home binding. It maps the inflated layout into 46 slots, hands the views
 * to the base class, and keeps the two variables and three included bindings in step through one
 * dirty-flag word. Setters and the include change handlers OR bits into mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears that word under the lock, pushes the variables into the
 * default page where the masks match, then runs each include's own pending bindings. invalidateAll
 * and setLifecycleOwner also forward to the three includes, so they share this binding's owner and
 * full rebind.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.answerqy.BR;
import com.garrilix.answerqy.R;

/**
 * Binding of the answer home screen: top and bottom bars, the default page driven by homeResponse, and the entries between them.
 */
public class ActivityAnswerHomeBindingImpl extends ActivityAnswerHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 46 slots: 0 is the root LinearLayout, 1 to 3 are the included bindings, and 4 to 45 are
        // the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        // The three includes sit directly inside slot 0. The default page's layout comes from the
        // common module's R, the other two from this module's.
        sIncludes.setIncludes(0, 
            new String[] {"view_home_answer_top_bar", "layout_default_page", "view_home_bottom_bar"},
            new int[] {1, 2, 3},
            new int[] {com.garrilix.answerqy.R.layout.view_home_answer_top_bar, com.garrilix.common.R.layout.layout_default_page, com.garrilix.answerqy.R.layout.view_home_bottom_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the private constructor reads, so a slot number changed here
        // must also change in the constructor's casts.
        sViewsWithIds.put(R.id.fl_status_bar, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.iv_setup, 6);
        sViewsWithIds.put(R.id.iv_feedback, 7);
        sViewsWithIds.put(R.id.iv_login, 8);
        sViewsWithIds.put(R.id.iv_app_logo, 9);
        sViewsWithIds.put(R.id.gold_view, 10);
        sViewsWithIds.put(R.id.energy_layout, 11);
        sViewsWithIds.put(R.id.gp_role, 12);
        sViewsWithIds.put(R.id.iv_grade_role, 13);
        sViewsWithIds.put(R.id.iv_role_icon, 14);
        sViewsWithIds.put(R.id.iv_level, 15);
        sViewsWithIds.put(R.id.iv_grade_role_tip, 16);
        sViewsWithIds.put(R.id.lav_role_up, 17);
        sViewsWithIds.put(R.id.lav_role_up2, 18);
        sViewsWithIds.put(R.id.tip_text, 19);
        sViewsWithIds.put(R.id.content_view, 20);
        sViewsWithIds.put(R.id.gp_alipay_money_entry, 21);
        sViewsWithIds.put(R.id.iv_alipay_money_entry, 22);
        sViewsWithIds.put(R.id.iv_daily_withdraw, 23);
        sViewsWithIds.put(R.id.iv_daily_withdraw_red_dot, 24);
        sViewsWithIds.put(R.id.lav_daily_finger_guide, 25);
        sViewsWithIds.put(R.id.iv_take_money, 26);
        sViewsWithIds.put(R.id.iv_look_picture_guess, 27);
        sViewsWithIds.put(R.id.iv_get_money_identify_words, 28);
        sViewsWithIds.put(R.id.iv_egg, 29);
        sViewsWithIds.put(R.id.lav_cruch_egg, 30);
        sViewsWithIds.put(R.id.game_task_view, 31);
        sViewsWithIds.put(R.id.tv_task_condition_tip, 32);
        sViewsWithIds.put(R.id.cl_tree, 33);
        sViewsWithIds.put(R.id.iv_tree, 34);
        sViewsWithIds.put(R.id.tv_tree_count_down, 35);
        sViewsWithIds.put(R.id.cl_take_money_tip, 36);
        sViewsWithIds.put(R.id.tv_take_money, 37);
        sViewsWithIds.put(R.id.gp_no_signup, 38);
        sViewsWithIds.put(R.id.cl_no_signup, 39);
        sViewsWithIds.put(R.id.stv_no_signup, 40);
        sViewsWithIds.put(R.id.gp_signuped, 41);
        sViewsWithIds.put(R.id.tv_activity_tip, 42);
        sViewsWithIds.put(R.id.tv_countdown, 43);
        sViewsWithIds.put(R.id.stv_signup, 44);
        sViewsWithIds.put(R.id.iv_sign_hand, 45);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAnswerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityAnswerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count: ids 0, 1 and 2 stand for the top bar, default page and
        // bottom bar bindings in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.garrilix.answerqy.ui.customview.HomeContentView) bindings[20]
            , (com.garrilix.answerqy.ui.customview.EnergyLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[31]
            , (com.garrilix.answerqy.ui.customview.GoldView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[41]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding) bindings[3]
            , (com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[34]
            , (com.airbnb.lottie.LottieAnimationView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[35]
            );
        // Makes this binding the container of each include, so a rebind that an include requests
        // is requested from this binding instead.
        setContainedBinding(this.includeHomeTopBar);
        setContainedBinding(this.includeDefaultPage);
        setContainedBinding(this.includeHomeBottomBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once matched, and setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The field starts as all ones, and this leaves only the
                // full-rebind bit 0x20, which both masks in executeBindings contain.
                mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, so a full rebind also redraws their own bindings.
        this.includeHomeTopBar.invalidateAll();
        this.includeDefaultPage.invalidateAll();
        this.includeHomeBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in order after this binding's own flags; the first include with pending work
        // answers true.
        if (this.includeHomeTopBar.hasPendingBindings()) {
            return true;
        }
        if (this.includeDefaultPage.hasPendingBindings()) {
            return true;
        }
        if (this.includeHomeBottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homeResponse == variableId) {
            // A value of the wrong type throws ClassCastException here. An unknown id leaves the
            // state unchanged and returns false.
            setHomeResponse((com.garrilix.common.network.ApiResponse) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.garrilix.common.network.NetworkCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHomeResponse(@Nullable com.garrilix.common.network.ApiResponse HomeResponse) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // value.
        this.homeResponse = HomeResponse;
        synchronized(this) {
            // Example: with no other bits set, 0x8 & 0x28 is 0x8, so setViewState runs, while 0x8
            // & 0x30 is 0, so setEnergyInfo is skipped.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear about the change now; the views update later, when the
        // scheduled rebind runs.
        notifyPropertyChanged(BR.homeResponse);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.garrilix.common.network.NetworkCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x10 falls only within 0x30, so only setEnergyInfo runs again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so its LiveData bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeHomeTopBar.setLifecycleOwner(lifecycleOwner);
        this.includeDefaultPage.setLifecycleOwner(lifecycleOwner);
        this.includeHomeBottomBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHomeTopBar((com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding) object, fieldId);
            case 1 :
                return onChangeIncludeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
            case 2 :
                return onChangeIncludeHomeBottomBar((com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHomeTopBar(com.garrilix.answerqy.databinding.ViewHomeAnswerTopBarBinding IncludeHomeTopBar, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. A change to one named property of the
        // include returns false and requests nothing here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits 0x1, 0x2 and 0x4 are in neither mask in executeBindings. They only keep
                    // hasPendingBindings true until the next pass clears them.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind of this binding.
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDefaultPage(com.garrilix.common.databinding.LayoutDefaultPageBinding IncludeDefaultPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHomeBottomBar(com.garrilix.answerqy.databinding.ViewHomeBottomBarBinding IncludeHomeBottomBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter called during this pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into locals, so both pushes use the same values even if a setter runs
        // meanwhile.
        com.garrilix.common.network.ApiResponse homeResponse = this.homeResponse;
        com.garrilix.common.network.NetworkCallback listener = this.listener;
        // 0x28 is homeResponse (0x8) or a full rebind (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            this.includeDefaultPage.setViewState(homeResponse);
        }
        // 0x30 is listener (0x10) or a full rebind (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            this.includeDefaultPage.setEnergyInfo(listener);
        }
        // Runs after the pushes above, so the default page binds the values just set within this
        // same pass.
        executeBindingsOn(this.includeHomeTopBar);
        executeBindingsOn(this.includeDefaultPage);
        executeBindingsOn(this.includeHomeBottomBar);
    }
    // dirty flag: 0x1L includeHomeTopBar, 0x2L includeDefaultPage, 0x4L includeHomeBottomBar, 0x8L homeResponse, 0x10L listener, 0x20L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
