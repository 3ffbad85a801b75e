/*
 * Declares the account-deletion layout's view handles and its two bindable variables, vm and
 * click, leaving their setters to the implementation. Every inflate and bind overload resolves to
 * fragment_log_out, and the short forms go through the default binding component. getVm and
 * getClick return the value last set, or null before the first set.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.destroy.LogOutFragment;
import com.garrilix.common.destroy.LogOutViewModel;
import com.garrilix.common.web.JLWebView;
import com.hjq.bar.TitleBar;

/**
 * Binding of the account-deletion page: the notice page, the agreement switch (vm.agreementChecked) and the delete button.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final JLWebView webView;

  /**
   * Source of agreementChecked, which drives both the row's selected state and the delete button's
   * enabled state; a null vm makes both false.
   */
  @Bindable
  protected LogOutViewModel vm;

  /**
   * Receives the toggleAgreement and toClearUser taps; a tap does nothing while this is null.
   */
  @Bindable
  protected LogOutFragment.ProxyClick click;

  /**
   * The implementation passes 1 local field, the agreementChecked LiveData.
   */
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flStatusBar, TitleBar titleBar, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Nullable
  public LogOutViewModel getVm() {
    return vm;
  }

  public abstract void setVm(@Nullable LogOutViewModel vm);

  @Nullable
  public LogOutFragment.ProxyClick getClick() {
    return click;
  }

  public abstract void setClick(@Nullable LogOutFragment.ProxyClick click);

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attach is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, component);
  }

  public static FragmentLogOutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogOutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from fragment_log_out.
    return (FragmentLogOutBinding)bind(component, view, R.layout.fragment_log_out);
  }
}
