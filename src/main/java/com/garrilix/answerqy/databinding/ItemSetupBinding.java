/*
 * Typed entry to the item_setup layout, with one bindable variable, item, of type SetupBean.Item,
 * which drives the row's text and dot. The static inflate overloads create the view tree and the
 * bind overloads wrap an existing one. The short forms pass DataBindingUtil's default component on
 * to the deprecated forms, which call the ViewDataBinding helpers. The concrete subclass
 * implements setItem.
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
import com.garrilix.common.bean.SetupBean;

/**
 * Binding of one settings row with its update red dot.
 */
public abstract class ItemSetupBinding extends ViewDataBinding {
  /**
   * Stays null until setItem is called, and while null the subclass renders no dot and no text.
   */
  @Bindable
  protected SetupBean.Item item;

  protected ItemSetupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public SetupBean.Item getItem() {
    return item;
  }

  public abstract void setItem(@Nullable SetupBean.Item item);

  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root; list rows that need their parent's layout params should use the
    // overload that takes a parent.
    return ViewDataBinding.<ItemSetupBinding>inflateInternal(inflater, R.layout.item_setup, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSetupBinding>inflateInternal(inflater, R.layout.item_setup, root, attachToRoot, component);
  }

  public static ItemSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSetupBinding)bind(component, view, R.layout.item_setup);
  }
}
