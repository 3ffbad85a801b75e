/*
 * Wraps the dialog_change_success layout in a typed binding that exposes its one id'd view. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the default binding component is filled in when the caller passes none.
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
 * Binding of the "exchange success" popup; the dialog sets the close click.
 */
public abstract class DialogChangeSuccessBinding extends ViewDataBinding {
  /**
   * Set by the subclass constructor from binding slot 1, the view with id close_iv, and typed as a
   * TextView.
   */
  @NonNull
  public final TextView closeIv;

  protected DialogChangeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
  }

  @NonNull
  public static DialogChangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Hands off to the component overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component. With
    // attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached to anything
    // until the caller adds it.
    return ViewDataBinding.<DialogChangeSuccessBinding>inflateInternal(inflater, R.layout.dialog_change_success, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogChangeSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogChangeSuccessBinding>inflateInternal(inflater, R.layout.dialog_change_success, root, attachToRoot, component);
  }

  public static DialogChangeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChangeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that is already inflated from this layout, then casts it to
    // this type.
    return (DialogChangeSuccessBinding)bind(component, view, R.layout.dialog_change_success);
  }
}
