/*
 * Exposes one task row as a binding whose only variable is item, a NewGameTaskBean.TaskItemBean.
 * getItem reads it and the abstract setItem writes it. Every inflate overload reaches
 * inflateInternal with item_new_game_task, adding DataBindingUtil's default component when none is
 * given. bind wraps a row view that was already inflated from that layout.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.common.bean.NewGameTaskBean;

/**
 * Binding of one task row; the adapter handles the clicks on stv_btn.
 */
public abstract class ItemNewGameTaskBinding extends ViewDataBinding {
  @Bindable
  protected NewGameTaskBean.TaskItemBean item;

  protected ItemNewGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stvBtn) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public NewGameTaskBean.TaskItemBean getItem() {
    return item;
  }

  /**
   * Implementations store the item and schedule a rebind that refreshes the row's button.
   */
  public abstract void setItem(@Nullable NewGameTaskBean.TaskItemBean item);

  @NonNull
  public static ItemNewGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's root gets no layout params from a container; list rows usually go
    // through the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // component may be null; it is passed to inflateInternal as given.
    return ViewDataBinding.<ItemNewGameTaskBinding>inflateInternal(inflater, R.layout.item_new_game_task, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewGameTaskBinding>inflateInternal(inflater, R.layout.item_new_game_task, root, attachToRoot, component);
  }

  public static ItemNewGameTaskBinding bind(@NonNull View view) {
    // Expects the root of an item_new_game_task tree, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNewGameTaskBinding)bind(component, view, R.layout.item_new_game_task);
  }
}
