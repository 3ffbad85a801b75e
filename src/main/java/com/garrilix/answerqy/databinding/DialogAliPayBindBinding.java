/*
 * Exposes the four TextViews of dialog_ali_pay_bind as public final fields and offers the standard
 * inflate and bind entry points for that layout. The subclass constructor fills the fields once
 * from the mapped view array, so callers reach the views directly instead of searching the tree.
 * The inflate overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the overloads that call inflateInternal.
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
 * Binding of the Alipay withdraw/bind choice: the amount and three buttons whose clicks the dialog sets.
 */
public abstract class DialogAliPayBindBinding extends ViewDataBinding {
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView moneyTv;

  /**
   * The view parameters come in the order button1, button2, button3, moneyTv, and the subclass
   * passes array slots 2, 3, 4 and 1 in that order. All four share the type TextView, so
   * reordering either side would swap views with no error.
   */
  protected DialogAliPayBindBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView button1, TextView button2, TextView button3, TextView moneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.moneyTv = moneyTv;
  }

  @NonNull
  public static DialogAliPayBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAliPayBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAliPayBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAliPayBindBinding>inflateInternal(inflater, R.layout.dialog_ali_pay_bind, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogAliPayBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAliPayBindBinding>inflateInternal(inflater, R.layout.dialog_ali_pay_bind, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from dialog_ali_pay_bind, using the default component.
   */
  public static DialogAliPayBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAliPayBindBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAliPayBindBinding)bind(component, view, R.layout.dialog_ali_pay_bind);
  }
}
