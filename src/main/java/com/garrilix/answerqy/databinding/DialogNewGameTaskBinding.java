/*
 * Declares the typed handle to the task sheet layout. Four views found by id are held as final
 * fields. Four bindable values (tab type, view model, click proxy and response) are held as
 * protected fields and read through plain getters. Setters are abstract, so a concrete subclass
 * decides how a change marks views for rebinding. Every static inflate and bind overload ends in
 * ViewDataBinding with the dialog_new_game_task layout, and the overloads without a component fill
 * in DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.GameTaskDialog;
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding of the task sheet: two tabs (type 1 newcomer, 2 growth) over a pull-to-refresh task list.
 */
public abstract class DialogNewGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final View ivGrowRedDot;

  @NonNull
  public final View ivNewerRedDot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  /**
   * Tab selector read by the concrete binding; a null value unboxes to 0 there, so neither tab
   * shows as selected.
   */
  @Bindable
  protected Integer type;

  @Bindable
  protected AnswerHomeViewModel viewModel;

  @Bindable
  protected GameTaskDialog.ClickProxy click;

  @Bindable
  protected ApiResponse data;

  /**
   * Only stores the views the subclass found in its layout scan, so the subclass must pass them in
   * this parameter order.
   */
  protected DialogNewGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivGrowRedDot, View ivNewerRedDot, RecyclerView recyclerView, PullRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGrowRedDot = ivGrowRedDot;
    this.ivNewerRedDot = ivNewerRedDot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Nullable
  public Integer getType() {
    return type;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public GameTaskDialog.ClickProxy getClick() {
    return click;
  }

  public abstract void setClick(@Nullable GameTaskDialog.ClickProxy click);

  @Nullable
  public ApiResponse getData() {
    return data;
  }

  public abstract void setData(@Nullable ApiResponse data);

  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false leave the caller to add the returned root view to a
    // parent.
    return ViewDataBinding.<DialogNewGameTaskBinding>inflateInternal(inflater, R.layout.dialog_new_game_task, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewGameTaskBinding>inflateInternal(inflater, R.layout.dialog_new_game_task, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from dialog_new_game_task, and uses the default component.
   */
  public static DialogNewGameTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewGameTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewGameTaskBinding)bind(component, view, R.layout.dialog_new_game_task);
  }
}
