/*
 * Builds the bottom-bar binding from sixteen slots: the static table maps fifteen view ids to
 * slots 1 to 15, and slot 0 is the root LinearLayout, kept private. The constructor casts each
 * slot to its widget type, passes them to the parent in field order and then calls invalidateAll.
 * No data is bound, so the dirty flag only ever holds the full-rebind bit, which executeBindings
 * clears under the instance lock.
 */
package com.garrilix.answerqy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answerqy.R;

/**
 * Binding of the home bottom bar: task, go-answer, shake, red rain, wheel and upgrade entries.
 */
public class ViewHomeBottomBarBindingImpl extends ViewHomeBottomBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The constructor relies on these exact slot numbers; for example gp_task at 1 becomes
        // gpTask.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gp_task, 1);
        sViewsWithIds.put(R.id.lav_task, 2);
        sViewsWithIds.put(R.id.lav_task_take_award, 3);
        sViewsWithIds.put(R.id.lav_classic_answer, 4);
        sViewsWithIds.put(R.id.iv_go_answer, 5);
        sViewsWithIds.put(R.id.iv_target, 6);
        sViewsWithIds.put(R.id.gp_shake, 7);
        sViewsWithIds.put(R.id.lav_shake, 8);
        sViewsWithIds.put(R.id.tv_shake, 9);
        sViewsWithIds.put(R.id.gp_red_rain, 10);
        sViewsWithIds.put(R.id.lav_red_rain, 11);
        sViewsWithIds.put(R.id.tv_red_rain, 12);
        sViewsWithIds.put(R.id.lav_rotate, 13);
        sViewsWithIds.put(R.id.gp_upgrade, 14);
        sViewsWithIds.put(R.id.tv_btn_upgrade, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewHomeBottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the largest slot, 15, which leaves room for the root at 0; adding an
        // id to the table means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewHomeBottomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical field order, not slot order: gpRedRain
        // takes slot 10, gpShake takes 7 and gpTask takes 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // With no variables declared, every id is refused and false is returned.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock makes hasPendingBindings false afterwards, and no view
        // is written because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag: 0x1L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
