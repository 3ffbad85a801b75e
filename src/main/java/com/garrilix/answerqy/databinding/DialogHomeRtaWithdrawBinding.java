/*
 * Typed entry points for the dialog_home_rta_withdraw layout. The two-argument and three-argument
 * inflate calls and the one-argument bind supply DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which pass R.layout.dialog_home_rta_withdraw to the
 * library. The library then returns the concrete binding registered for that layout id.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

/**
 * Binding of dialog_home_rta_withdraw; the layout has no views that code looks up or binds.
 */
public abstract class DialogHomeRtaWithdrawBinding extends ViewDataBinding {
  /**
   * Only subclasses call this, passing their own count of observed local fields.
   */
  protected DialogHomeRtaWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: this forwards to the overload that passes a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Use this form when the dialog content must be measured against a parent; the views join root
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, R.layout.dialog_home_rta_withdraw, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogHomeRtaWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHomeRtaWithdrawBinding>inflateInternal(inflater, R.layout.dialog_home_rta_withdraw, root, attachToRoot, component);
  }

  public static DialogHomeRtaWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHomeRtaWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from this layout.
    return (DialogHomeRtaWithdrawBinding)bind(component, view, R.layout.dialog_home_rta_withdraw);
  }
}
