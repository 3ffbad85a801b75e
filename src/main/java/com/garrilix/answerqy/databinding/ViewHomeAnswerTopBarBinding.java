/*
 * Exposes the home top bar's views as public final fields, so callers set the lives, their
 * countdown text and the withdraw amount, and attach click handlers, directly. The protected
 * constructor receives each view from the concrete binding, which finds them by id. The static
 * inflate and bind overloads pass the default component from the short forms to the deprecated
 * forms. No layout variables are declared, so every update happens in caller code.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;

/**
 * Binding of the home top bar: lives, their countdown and the withdraw amount.
 */
public abstract class ViewHomeAnswerTopBarBinding extends ViewDataBinding {
  /**
   * Each field is assigned once in the constructor and then stays the same for the life of the
   * binding.
   */
  @NonNull
  public final ImageView ivAddLife;

  @NonNull
  public final TextView lifeSumTv;

  @NonNull
  public final TextView lifeTimeTv;

  @NonNull
  public final ImageView lifeView;

  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final ImageView toTxIv;

  @NonNull
  public final TextView txMoneyTv;

  /**
   * The argument order must match the order in which the concrete binding passes its array slots;
   * swapping two views of the same type would compile but wire up the wrong widget.
   */
  protected ViewHomeAnswerTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAddLife, TextView lifeSumTv, TextView lifeTimeTv, ImageView lifeView, ImageView toTxIv, TextView txMoneyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddLife = ivAddLife;
    this.lifeSumTv = lifeSumTv;
    this.lifeTimeTv = lifeTimeTv;
    this.lifeView = lifeView;
    this.ivSkip = lifeView;
    this.toTxIv = toTxIv;
    this.txMoneyTv = txMoneyTv;
  }

  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeAnswerTopBarBinding>inflateInternal(inflater, R.layout.view_home_answer_top_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHomeAnswerTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeAnswerTopBarBinding>inflateInternal(inflater, R.layout.view_home_answer_top_bar, root, attachToRoot, component);
  }

  public static ViewHomeAnswerTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeAnswerTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHomeAnswerTopBarBinding)bind(component, view, R.layout.view_home_answer_top_bar);
  }
}
