/*
 * Exposes the out-of-energy dialog's two id'd text views and two bindable variables: a
 * LifeOverDialog.LifeOverClickHandler and an Integer status. The getters return the stored fields.
 * The abstract setters are implemented in the concrete binding, where they store the value and
 * schedule a rebind. The inflate and bind overloads route to the library with
 * R.layout.dialog_life_over, filling in the default component when none is passed.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.LifeOverDialog;

/**
 * Binding of the out-of-energy dialog; the dialog writes the amount and the action label.
 */
public abstract class DialogLifeOverBinding extends ViewDataBinding {
  /**
   * Non-null because the layout gives this view an id; the concrete binding takes it from slot 2
   * of the mapped array and attaches the action click listener to it.
   */
  @NonNull
  public final TextView stvTakeLife;

  /**
   * Taken from slot 3 of the mapped array; the binding collects it by id and sets no listener on
   * it.
   */
  @NonNull
  public final TextView tvAddEnergyNum;

  @Bindable
  protected LifeOverDialog.LifeOverClickHandler handler;

  /**
   * Boxed, so null is a valid value; setVariable routes it through BR.status.
   */
  @Bindable
  protected Integer status;

  protected DialogLifeOverBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stvTakeLife, TextView tvAddEnergyNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvTakeLife = stvTakeLife;
    this.tvAddEnergyNum = tvAddEnergyNum;
  }

  @Nullable
  public LifeOverDialog.LifeOverClickHandler getHandler() {
    return handler;
  }

  /**
   * The handler is read again on each click, so replacing it takes effect on the next tap without
   * re-attaching listeners.
   */
  public abstract void setHandler(@Nullable LifeOverDialog.LifeOverClickHandler handler);

  @Nullable
  public Integer getStatus() {
    return status;
  }

  /**
   * Implemented in the concrete class, where it stores the value, sets dirty bit 0x2 and notifies
   * BR.status.
   */
  public abstract void setStatus(@Nullable Integer status);

  @NonNull
  public static DialogLifeOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLifeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLifeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLifeOverBinding>inflateInternal(inflater, R.layout.dialog_life_over, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogLifeOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLifeOverBinding>inflateInternal(inflater, R.layout.dialog_life_over, root, attachToRoot, component);
  }

  public static DialogLifeOverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLifeOverBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLifeOverBinding)bind(component, view, R.layout.dialog_life_over);
  }
}
