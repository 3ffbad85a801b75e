/*
 * Declares the typed handle to the settings dialog layout. The setting list is a final view field.
 * A click handler, two nullable switch flags and a response are bindable fields read through
 * getters. Setters are abstract, so the concrete subclass can mark what needs rebinding. Every
 * inflate and bind overload ends in ViewDataBinding with the dialog_new_setup layout, and the
 * shorter ones supply DataBindingUtil's default component.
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
import com.garrilix.answerqy.ui.dialog.NewSetupDialog;
import com.garrilix.common.network.ApiResponse;

/**
 * Binding of the settings dialog: music and voice switches over the list of setting rows.
 */
public abstract class DialogNewSetupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected NewSetupDialog.ClickHandler handler;

  /**
   * The concrete binding reads null here as off, the same as false; the voice flag is treated the
   * same way.
   */
  @Bindable
  protected Boolean isMusicOn;

  @Bindable
  protected Boolean isVoiceOn;

  @Bindable
  protected ApiResponse response;

  /**
   * Only stores the list view that the subclass found in its layout scan.
   */
  protected DialogNewSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @Nullable
  public NewSetupDialog.ClickHandler getHandler() {
    return handler;
  }

  public abstract void setHandler(@Nullable NewSetupDialog.ClickHandler handler);

  @Nullable
  public Boolean getIsMusicOn() {
    return isMusicOn;
  }

  public abstract void setIsMusicOn(@Nullable Boolean isMusicOn);

  @Nullable
  public Boolean getIsVoiceOn() {
    return isVoiceOn;
  }

  public abstract void setIsVoiceOn(@Nullable Boolean isVoiceOn);

  @Nullable
  public ApiResponse getResponse() {
    return response;
  }

  public abstract void setResponse(@Nullable ApiResponse response);

  @NonNull
  public static DialogNewSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNewSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the root is added to the given parent during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogNewSetupBinding>inflateInternal(inflater, R.layout.dialog_new_setup, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogNewSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNewSetupBinding>inflateInternal(inflater, R.layout.dialog_new_setup, root, attachToRoot, component);
  }

  /**
   * Expects a view that was inflated from dialog_new_setup, and uses the default component.
   */
  public static DialogNewSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNewSetupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNewSetupBinding)bind(component, view, R.layout.dialog_new_setup);
  }
}
