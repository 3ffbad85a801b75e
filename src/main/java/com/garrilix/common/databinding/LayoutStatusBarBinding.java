/*
 * Gives typed access to a view tree inflated from layout_status_bar. It exposes no variables and
 * no named views, only the root that ViewDataBinding holds. Each inflate and bind overload ends in
 * inflateInternal or bind with this layout resource, using DataBindingUtil's default component
 * when none is given.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;

/**
 * Binding of the status-bar strip included by the web page.
 */
public abstract class LayoutStatusBarBinding extends ViewDataBinding {
  protected LayoutStatusBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form, which passes the parent and the attach flag straight to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached, for the caller to add.
    return ViewDataBinding.<LayoutStatusBarBinding>inflateInternal(inflater, R.layout.layout_status_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStatusBarBinding>inflateInternal(inflater, R.layout.layout_status_bar, root, attachToRoot, component);
  }

  public static LayoutStatusBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStatusBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding is created; the cast narrows the result to
    // this type.
    return (LayoutStatusBarBinding)bind(component, view, R.layout.layout_status_bar);
  }
}
