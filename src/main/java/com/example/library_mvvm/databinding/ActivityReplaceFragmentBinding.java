/*
 * Typed entry points for the fragment host layout. Each inflate overload fills in the default
 * binding component when none is given and ends in inflateInternal with
 * R.layout.activity_replace_fragment. bind wraps a view that has already been inflated. The object
 * returned is the ActivityReplaceFragmentBindingImpl that the module's mapper creates for this
 * layout.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;

/**
 * Binding of the fragment host: the root frame (id content) holds the fragment.
 */
public abstract class ActivityReplaceFragmentBinding extends ViewDataBinding {
  /**
   * The subclass passes a local field count of 0, as the layout observes no values.
   */
  protected ActivityReplaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so nothing is added to a view group here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReplaceFragmentBinding>inflateInternal(inflater, R.layout.activity_replace_fragment, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReplaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReplaceFragmentBinding>inflateInternal(inflater, R.layout.activity_replace_fragment, root, attachToRoot, component);
  }

  public static ActivityReplaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReplaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be the one the mapper expects for this layout, otherwise the mapper
    // throws IllegalArgumentException. A view with no tag throws RuntimeException.
    return (ActivityReplaceFragmentBinding)bind(component, view, R.layout.activity_replace_fragment);
  }
}
