/*
 * Declares the typed view handles and two bindable variables for the dialog_newer_red_pocket
 * layout, plus static factories that inflate the layout or bind an existing root. Every inflate or
 * bind overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and that overload hands the layout id to ViewDataBinding. The setters
 * are abstract: reads go through the getters here, and writes go through the subclass, which also
 * marks the value dirty.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.NewerRedPocketDialog;

/**
 * Binding of the newcomer red packet: open it by video, or give up; status is the red-packet switch.
 */
public abstract class DialogNewerRedPocketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clBtnOpen;

  @NonNull
  public final LinearLayout clMain;

  @NonNull
  public final TextView tvAutoTakeCountdown;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoTake;

  /**
   * Set through setClickHandler. The subclass reads this field again on every click instead of
   * capturing it in the listeners.
   */
  @Bindable
  protected NewerRedPocketDialog.RedPocketClickHandler clickHandler;

  @Bindable
  protected Integer status;

  /**
   * The five views arrive already cast from the subclass's mapped bindings array and are stored
   * once in final fields.
   */
  protected DialogNewerRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clBtnOpen, LinearLayout clMain, TextView tvAutoTakeCountdown, TextView tvMoney, TextView tvNoTake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnOpen = clBtnOpen;
    this.clMain = clMain;
    this.tvAutoTakeCountdown = tvAutoTakeCountdown;
    this.tvMoney = tvMoney;
    this.tvNoTake = tvNoTake;
  }

  @Nullable
  public NewerRedPocketDialog.RedPocketClickHandler getClickHandler() {
    return clickHandler;
  }

  /**
   * Implemented in the subclass, which stores the value, sets its dirty bit, notifies observers
   * and requests a rebind.
   */
  public abstract void setClickHandler(@Nullable NewerRedPocketDialog.RedPocketClickHandler clickHandler);

  @Nullable
  public Integer getStatus() {
    return status;
  }

  public abstract void setStatus(@Nullable Integer status);

  @NonNull
  public static DialogNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<DialogNewerRedPocketBinding>inflateInternal(inflater, R.layout.dialog_newer_red_pocket, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated, but it still does the work for the three-argument inflate overload.
    return ViewDataBinding.<DialogNewerRedPocketBinding>inflateInternal(inflater, R.layout.dialog_newer_red_pocket, root, attachToRoot, component);
  }

  public static DialogNewerRedPocketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewerRedPocketBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from dialog_newer_red_pocket instead of inflating a new one.
    return (DialogNewerRedPocketBinding)bind(component, view, R.layout.dialog_newer_red_pocket);
  }
}
