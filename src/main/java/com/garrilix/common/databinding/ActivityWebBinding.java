/*
 * Declares the web page layout's view handles and three bindable variables, leaving their setters
 * to the implementing class. Every static inflate and bind overload resolves to the activity_web
 * layout. The short forms pass the default binding component to the deprecated forms, which call
 * ViewDataBinding's inflateInternal or bind. Each getter returns the value last stored, or null
 * before the first set.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.NetworkCallback;
import com.garrilix.common.web.JLWebView;

/**
 * Binding of the web page: status strip, title bar and the web view with its progress and error views.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final LayoutStatusBarBinding includeStatus;

  @NonNull
  public final LayoutTitleBarBinding includeTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rlWebView;

  @NonNull
  public final JLWebView webView;

  /**
   * The implementation unboxes null as false, so an unset value gives a white title bar and true
   * gives a transparent one.
   */
  @Bindable
  protected Boolean titleBarAlpha;

  /**
   * Null or empty text hides the error row, and any other text shows it in that row.
   */
  @Bindable
  protected String errorMessage;

  /**
   * Receives onRetry when the error row's button is tapped; the tap does nothing while this is
   * null.
   */
  @Bindable
  protected NetworkCallback networkCallback;

  /**
   * _localFieldCount is the number of observed sources the base class tracks; the implementation
   * passes 2, one for each included layout.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flTranslucent, LayoutStatusBarBinding includeStatus, LayoutTitleBarBinding includeTitleBar, ProgressBar progressBar, FrameLayout rlWebView, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.includeStatus = includeStatus;
    this.includeTitleBar = includeTitleBar;
    this.progressBar = progressBar;
    this.rlWebView = rlWebView;
    this.webView = webView;
  }

  @Nullable
  public Boolean getTitleBarAlpha() {
    return titleBarAlpha;
  }

  public abstract void setTitleBarAlpha(@Nullable Boolean titleBarAlpha);

  @Nullable
  public String getErrorMessage() {
    return errorMessage;
  }

  public abstract void setErrorMessage(@Nullable String errorMessage);

  @Nullable
  public NetworkCallback getNetworkCallback() {
    return networkCallback;
  }

  public abstract void setNetworkCallback(@Nullable NetworkCallback networkCallback);

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is null and attach is false, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_web instead of inflating a new one.
   */
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the activity_web layout id; the cast only holds for a
    // view of that layout.
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
