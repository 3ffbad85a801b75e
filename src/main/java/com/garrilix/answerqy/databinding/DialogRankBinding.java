/*
 * Typed binding for dialog_rank that exposes no views or variables, only static factories. Each
 * factory without a component argument passes the default component on to the deprecated overload,
 * which calls ViewDataBinding with R.layout.dialog_rank.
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
 * Binding of dialog_rank; the layout has no views that code looks up or binds.
 */
public abstract class DialogRankBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding. The subclass supplies 0 local fields.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the new view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated, yet it does the real work for the other inflate overload that takes a parent.
    return ViewDataBinding.<DialogRankBinding>inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  public static DialogRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from dialog_rank.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
