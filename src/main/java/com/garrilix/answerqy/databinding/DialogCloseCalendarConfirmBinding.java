/*
 * Binding for the dialog_close_calendar_confirm layout, carrying one bindable variable, the
 * dialog's click handler, and no view fields. The subclass's setClickHandler stores the handler
 * and schedules a pass, and its click listeners read the field when a click fires. The inflate and
 * bind overloads go to ViewDataBinding with this layout id, using the default component when none
 * is passed.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.CloseCalendarConfirmDialog;

/**
 * Binding of the "turn off calendar reminder" confirmation.
 */
public abstract class DialogCloseCalendarConfirmBinding extends ViewDataBinding {
  /**
   * Stays null until setClickHandler runs. The subclass checks for null before each call, so
   * clicks before then do nothing.
   */
  @Bindable
  protected CloseCalendarConfirmDialog.ConfirmDialogClickHandler clickHandler;

  /**
   * Passes no view references, so the layout's two clickable TextViews stay private to the
   * subclass.
   */
  protected DialogCloseCalendarConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public CloseCalendarConfirmDialog.ConfirmDialogClickHandler getClickHandler() {
    return clickHandler;
  }

  /**
   * Implemented by the subclass to store the handler, set its dirty bit, notify BR.clickHandler
   * observers and request a rebind.
   */
  public abstract void setClickHandler(@Nullable CloseCalendarConfirmDialog.ConfirmDialogClickHandler clickHandler);

  @NonNull
  public static DialogCloseCalendarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCloseCalendarConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCloseCalendarConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller places the returned root
    // itself, for example as dialog content.
    return ViewDataBinding.<DialogCloseCalendarConfirmBinding>inflateInternal(inflater, R.layout.dialog_close_calendar_confirm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogCloseCalendarConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCloseCalendarConfirmBinding>inflateInternal(inflater, R.layout.dialog_close_calendar_confirm, root, attachToRoot, component);
  }

  public static DialogCloseCalendarConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCloseCalendarConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCloseCalendarConfirmBinding)bind(component, view, R.layout.dialog_close_calendar_confirm);
  }
}
