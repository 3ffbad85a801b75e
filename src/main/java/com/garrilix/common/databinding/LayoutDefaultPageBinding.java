/*
 * Gives typed access to a view tree inflated from layout_default_page and to its two bindable
 * variables, a page state and a retry callback. Callers get an instance through inflate or bind,
 * which pass the layout resource to ViewDataBinding so it creates the concrete subclass. The
 * overloads without a component argument fill in DataBindingUtil's default component. The setters
 * are abstract so the subclass can record what changed and schedule a rebind.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.NetworkCallback;

/**
 * Binding of the loading / empty / error page: viewState picks the part shown (none once loaded), the retry button calls energyInfo.onRetry().
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @Bindable
  protected ApiResponse viewState;

  @Bindable
  protected NetworkCallback energyInfo;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public ApiResponse getViewState() {
    return viewState;
  }

  /**
   * Writing the field directly skips the dirty bit and the rebind, so the visible parts would not
   * change; go through this setter.
   */
  public abstract void setViewState(@Nullable ApiResponse viewState);

  @Nullable
  public NetworkCallback getEnergyInfo() {
    return energyInfo;
  }

  public abstract void setEnergyInfo(@Nullable NetworkCallback energyInfo);

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the root comes back detached, and the caller adds it to a
    // container itself.
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, component);
  }

  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDefaultPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDefaultPageBinding)bind(component, view, R.layout.layout_default_page);
  }
}
