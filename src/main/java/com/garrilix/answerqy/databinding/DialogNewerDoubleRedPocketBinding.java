/*
 * Declares the typed handle to the newcomer double red packet layout. Four views are final fields:
 * the take container, the double button, the amount text and the give-up text. One click handler
 * is the bindable value. setClickHandler is abstract so the concrete subclass can flag the change
 * and rebind. Each inflate and bind overload ends in ViewDataBinding with the
 * dialog_newer_double_red_pocket layout, and those without a component use DataBindingUtil's
 * default.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.NewerDoubleRedPocketDialog;

/**
 * Binding of the newcomer double red packet: take again by video, or give up.
 */
public abstract class DialogNewerDoubleRedPocketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clMainTake;

  @NonNull
  public final TextView tvBtnDouble;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoTake;

  /**
   * In the concrete binding this receives the taps on clMainTake and tvNoTake; while it is null,
   * those taps do nothing.
   */
  @Bindable
  protected NewerDoubleRedPocketDialog.DoubleRedPocketClickHandler clickHandler;

  /**
   * Only stores the views, which the subclass supplies from its scan in this parameter order.
   */
  protected DialogNewerDoubleRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clMainTake, TextView tvBtnDouble, TextView tvMoney, TextView tvNoTake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainTake = clMainTake;
    this.tvBtnDouble = tvBtnDouble;
    this.tvMoney = tvMoney;
    this.tvNoTake = tvNoTake;
  }

  @Nullable
  public NewerDoubleRedPocketDialog.DoubleRedPocketClickHandler getClickHandler() {
    return clickHandler;
  }

  public abstract void setClickHandler(@Nullable NewerDoubleRedPocketDialog.DoubleRedPocketClickHandler clickHandler);

  @NonNull
  public static DialogNewerDoubleRedPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerDoubleRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewerDoubleRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, no parent is available to supply layout params for the root view during
    // inflation.
    return ViewDataBinding.<DialogNewerDoubleRedPocketBinding>inflateInternal(inflater, R.layout.dialog_newer_double_red_pocket, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewerDoubleRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewerDoubleRedPocketBinding>inflateInternal(inflater, R.layout.dialog_newer_double_red_pocket, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from dialog_newer_double_red_pocket, and uses the default
   * component.
   */
  public static DialogNewerDoubleRedPocketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerDoubleRedPocketBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewerDoubleRedPocketBinding)bind(component, view, R.layout.dialog_newer_double_red_pocket);
  }
}
