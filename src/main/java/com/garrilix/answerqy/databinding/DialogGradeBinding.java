/*
 * Gives typed ways to inflate or bind the dialog_grade layout. Every overload ends in the data
 * binding library with R.layout.dialog_grade. The overloads that take no component argument first
 * fill in DataBindingUtil's default component and then delegate, so callers normally use those.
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
 * Binding of dialog_grade; the layout has no views that code looks up or binds.
 */
public abstract class DialogGradeBinding extends ViewDataBinding {
  /**
   * Reached only through subclasses; the local field count passes unchanged to ViewDataBinding.
   */
  protected DialogGradeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, so the layout is inflated with a null parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGradeBinding>inflateInternal(inflater, R.layout.dialog_grade, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: when attachToRoot is true, the inflated
    // views are added to root.
    return ViewDataBinding.<DialogGradeBinding>inflateInternal(inflater, R.layout.dialog_grade, root, attachToRoot, component);
  }

  public static DialogGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from dialog_grade, for example one built with a plain
    // LayoutInflater.
    return (DialogGradeBinding)bind(component, view, R.layout.dialog_grade);
  }
}
