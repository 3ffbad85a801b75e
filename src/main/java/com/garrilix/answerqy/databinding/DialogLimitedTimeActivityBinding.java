/*
 * Exposes the limited-time activity dialog's three id'd views and one bindable
 * LimitedActivityDialog.LimitedClickHandler. getHandler returns the stored field. setHandler is
 * abstract, and the concrete binding stores the handler and schedules a rebind there. The inflate
 * and bind overloads pass R.layout.dialog_limited_time_activity to the library, using
 * DataBindingUtil's default component when the caller gives none.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.LimitedActivityDialog;

/**
 * Binding of the limited-time activity dialog: the rolling broadcast flipper and its three actions.
 */
public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {
  /**
   * Comes from slot 2 of the mapped array; the concrete binding routes its clicks to onGoClick.
   */
  @NonNull
  public final TextView animImage;

  /**
   * Comes from slot 1; its clicks reach onCloseClick.
   */
  @NonNull
  public final TextView closeIv;

  /**
   * Collected by id alone into slot 4; the binding sets nothing on it, so any flipping is up to
   * the code that owns the binding.
   */
  @NonNull
  public final ViewFlipper flipper;

  /**
   * Carries the BR.handler id used by setVariable and by notifyPropertyChanged in the concrete
   * setter.
   */
  @Bindable
  protected LimitedActivityDialog.LimitedClickHandler handler;

  protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView animImage, TextView closeIv, ViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animImage = animImage;
    this.closeIv = closeIv;
    this.flipper = flipper;
  }

  @Nullable
  public LimitedActivityDialog.LimitedClickHandler getHandler() {
    return handler;
  }

  /**
   * Implementations store the handler, set dirty bit 0x1 and notify observers; clicks read the
   * field at the time they happen.
   */
  public abstract void setHandler(@Nullable LimitedActivityDialog.LimitedClickHandler handler);

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's root and attachToRoot unchanged to the library's inflation.
    return ViewDataBinding.<DialogLimitedTimeActivityBinding>inflateInternal(inflater, R.layout.dialog_limited_time_activity, root, attachToRoot, component);
  }

  public static DialogLimitedTimeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLimitedTimeActivityBinding)bind(component, view, R.layout.dialog_limited_time_activity);
  }
}
