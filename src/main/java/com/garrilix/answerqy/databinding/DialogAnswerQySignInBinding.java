/*
 * Offers typed inflate and bind entry points for dialog_answer_qy_sign_in without any view fields.
 * The one-argument and three-argument inflate calls add DataBindingUtil.getDefaultComponent() and
 * pass through to the component-taking variants, which call inflateInternal with the layout id.
 * bind likewise adds the default component and casts the library result.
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
 * Binding of dialog_answer_qy_sign_in; the layout has no views that code looks up or binds.
 */
public abstract class DialogAnswerQySignInBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no view references to store.
   */
  protected DialogAnswerQySignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is null the view is inflated detached and attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogAnswerQySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerQySignInBinding>inflateInternal(inflater, R.layout.dialog_answer_qy_sign_in, root, attachToRoot, component);
  }

  public static DialogAnswerQySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerQySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding for dialog_answer_qy_sign_in, the layout id
    // passed here.
    return (DialogAnswerQySignInBinding)bind(component, view, R.layout.dialog_answer_qy_sign_in);
  }
}
