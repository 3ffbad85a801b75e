/*
 * Abstract binding for the withdraw-success dialog that exposes eight views as public fields and
 * holds a bindable WithdrawSuccessDialog.ClickHandler. A concrete subclass hands the views to the
 * protected constructor and implements setClickHandler. Callers obtain the binding from the static
 * inflate and bind factories. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal or bind with
 * R.layout.dialog_withdraw_success.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.WithdrawSuccessDialog;

/**
 * Binding of the withdraw-success dialog; the dialog fills texts, icon, background and button art.
 */
public abstract class DialogWithdrawSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView btnImage;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMoneyTip;

  @NonNull
  public final TextView tvMoneyTipTwo;

  @NonNull
  public final TextView tvWithdrawType;

  @Bindable
  protected WithdrawSuccessDialog.ClickHandler clickHandler;

  /**
   * Each view argument is stored by position under the matching field, with no null check, so a
   * subclass must follow this parameter order. DialogWithdrawSuccessBindingImpl, for instance,
   * passes bindings[9] as adContainer and bindings[7] as tvAmount.
   */
  protected DialogWithdrawSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, LinearLayout bgView, ImageView btnImage, ImageView iconView, TextView tvAmount, TextView tvMoneyTip, TextView tvMoneyTipTwo, TextView tvWithdrawType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.bgView = bgView;
    this.btnImage = btnImage;
    this.iconView = iconView;
    this.tvAmount = tvAmount;
    this.tvMoneyTip = tvMoneyTip;
    this.tvMoneyTipTwo = tvMoneyTipTwo;
    this.tvWithdrawType = tvWithdrawType;
  }

  @Nullable
  public WithdrawSuccessDialog.ClickHandler getClickHandler() {
    // Returns the stored handler as it is, which may be null.
    return clickHandler;
  }

  /**
   * DialogWithdrawSuccessBindingImpl implements this by storing the handler, setting its dirty
   * bit, notifying observers and requesting a rebind.
   */
  public abstract void setClickHandler(@Nullable WithdrawSuccessDialog.ClickHandler clickHandler);

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so container layout params are not applied to
    // the root.
    return ViewDataBinding.<DialogWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot go unchanged to inflateInternal.
    return ViewDataBinding.<DialogWithdrawSuccessBinding>inflateInternal(inflater, R.layout.dialog_withdraw_success, root, attachToRoot, component);
  }

  public static DialogWithdrawSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from dialog_withdraw_success, the layout id
    // passed to bind.
    return (DialogWithdrawSuccessBinding)bind(component, view, R.layout.dialog_withdraw_success);
  }
}
