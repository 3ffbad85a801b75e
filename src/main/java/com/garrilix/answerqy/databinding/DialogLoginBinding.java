/*
 * Typed access to the login dialog layout, whose only bindable state is a LoginDialog.ClickHandler
 * and which exposes no views as fields. getHandler returns the stored handler. The concrete
 * binding implements setHandler, which stores the handler and requests a rebind. The inflate and
 * bind overloads all pass R.layout.dialog_login to the library, adding the default component when
 * none is given.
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
import com.garrilix.answerqy.ui.dialog.LoginDialog;

/**
 * Binding of the login dialog: close, WeChat and Alipay sign-in.
 */
public abstract class DialogLoginBinding extends ViewDataBinding {
  @Bindable
  protected LoginDialog.ClickHandler handler;

  protected DialogLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LoginDialog.ClickHandler getHandler() {
    return handler;
  }

  /**
   * Implementations may receive null, which makes later clicks do nothing until a handler is set
   * again.
   */
  public abstract void setHandler(@Nullable LoginDialog.ClickHandler handler);

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding with a null parent and no attachment, by way of the component
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLoginBinding>inflateInternal(inflater, R.layout.dialog_login, root, attachToRoot, component);
  }

  public static DialogLoginBinding bind(@NonNull View view) {
    // Use this form for a view already inflated from dialog_login; the layout id selects the
    // concrete binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogLoginBinding)bind(component, view, R.layout.dialog_login);
  }
}
