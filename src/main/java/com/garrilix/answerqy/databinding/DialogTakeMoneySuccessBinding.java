/*
 * Typed binding for dialog_take_money_success that exposes only inflate and bind factories.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which give R.layout.dialog_take_money_success to ViewDataBinding.inflateInternal or
 * bind.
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
 * Binding of dialog_take_money_success; the layout has no views that code looks up or binds.
 */
public abstract class DialogTakeMoneySuccessBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through, and the subclass supplies 0 because nothing
   * observable is bound.
   */
  protected DialogTakeMoneySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTakeMoneySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTakeMoneySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTakeMoneySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and the caller
    // adds it to a container.
    return ViewDataBinding.<DialogTakeMoneySuccessBinding>inflateInternal(inflater, R.layout.dialog_take_money_success, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogTakeMoneySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Still the working overload behind the three-argument inflate, and it attaches to root only
    // when attachToRoot is true.
    return ViewDataBinding.<DialogTakeMoneySuccessBinding>inflateInternal(inflater, R.layout.dialog_take_money_success, root, attachToRoot, component);
  }

  public static DialogTakeMoneySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTakeMoneySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating another.
    return (DialogTakeMoneySuccessBinding)bind(component, view, R.layout.dialog_take_money_success);
  }
}
