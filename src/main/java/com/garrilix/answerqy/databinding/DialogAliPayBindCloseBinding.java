/*
 * Exposes the two TextViews of dialog_ali_pay_bind_close, btnBind and btnCancel, as public final
 * fields and supplies inflate and bind entry points for that layout. Inflation without a component
 * uses DataBindingUtil.getDefaultComponent() and ends in inflateInternal with
 * R.layout.dialog_ali_pay_bind_close. The binding subclass fills the fields once from the mapped
 * view array.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

/**
 * Binding of the "bind Alipay?" close confirmation: two buttons whose clicks the dialog sets.
 */
public abstract class DialogAliPayBindCloseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBind;

  @NonNull
  public final TextView btnCancel;

  /**
   * btnBind comes before btnCancel here, and the subclass passes slots 1 and 2 in that order,
   * matching the ids registered in its sViewsWithIds.
   */
  protected DialogAliPayBindCloseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBind, TextView btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBind = btnBind;
    this.btnCancel = btnCancel;
  }

  @NonNull
  public static DialogAliPayBindCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated view to root at once; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogAliPayBindCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAliPayBindCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag mean the returned root has no parent and gets no
    // layout parameters from one.
    return ViewDataBinding.<DialogAliPayBindCloseBinding>inflateInternal(inflater, R.layout.dialog_ali_pay_bind_close, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogAliPayBindCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAliPayBindCloseBinding>inflateInternal(inflater, R.layout.dialog_ali_pay_bind_close, root, attachToRoot, component);
  }

  public static DialogAliPayBindCloseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAliPayBindCloseBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAliPayBindCloseBinding)bind(component, view, R.layout.dialog_ali_pay_bind_close);
  }
}
