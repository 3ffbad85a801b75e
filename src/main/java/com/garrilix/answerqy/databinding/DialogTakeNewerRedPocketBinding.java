/*
 * Abstract binding for the dialog_take_newer_red_pocket layout, with static factories that either
 * inflate the layout or wrap a view that is already inflated. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That
 * counterpart calls inflateInternal or bind with R.layout.dialog_take_newer_red_pocket and casts
 * the result to this type.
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
 * Binding of dialog_take_newer_red_pocket; the layout has no views that code looks up or binds.
 */
public abstract class DialogTakeNewerRedPocketBinding extends ViewDataBinding {
  protected DialogTakeNewerRedPocketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count passes through unchanged; DialogTakeNewerRedPocketBindingImpl supplies
    // 0 because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogTakeNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTakeNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTakeNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return ViewDataBinding.<DialogTakeNewerRedPocketBinding>inflateInternal(inflater, R.layout.dialog_take_newer_red_pocket, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogTakeNewerRedPocketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot go straight to inflateInternal, so attaching happens only
    // when a parent is given and the flag is true.
    return ViewDataBinding.<DialogTakeNewerRedPocketBinding>inflateInternal(inflater, R.layout.dialog_take_newer_red_pocket, root, attachToRoot, component);
  }

  public static DialogTakeNewerRedPocketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTakeNewerRedPocketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_take_newer_red_pocket, the layout id
    // passed along here.
    return (DialogTakeNewerRedPocketBinding)bind(component, view, R.layout.dialog_take_newer_red_pocket);
  }
}
