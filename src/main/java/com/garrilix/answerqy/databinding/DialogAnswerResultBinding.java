/*
 * Declares the view fields and two bindable variables, type and clickHandler, for
 * dialog_answer_result, plus the usual inflate and bind entry points. The getters read the
 * protected fields directly. The setters are abstract, so the subclass can record a dirty flag,
 * notify observers and request a rebind whenever either value changes. The subclass constructor
 * fills the five public TextViews once from the mapped view array, and the inflate overloads
 * without a component supply DataBindingUtil.getDefaultComponent().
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
import com.garrilix.answerqy.ui.dialog.AnswerResultDialog;

/**
 * Binding of the challenge result: type 0 shows the reward part, any other type the answered count and the remaining chances.
 */
public abstract class DialogAnswerResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView stvReSignup;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPassNumDes;

  @NonNull
  public final TextView tvRentNum;

  @NonNull
  public final TextView tvTotalNum;

  /**
   * Boxed so it may be null; the binding treats null the same as 0 when choosing which section to
   * show.
   */
  @Bindable
  protected Integer type;

  /**
   * The subclass callbacks read this at click time, so a click that arrives while it is null does
   * nothing.
   */
  @Bindable
  protected AnswerResultDialog.ResultDialogClickHandler clickHandler;

  /**
   * The parameter order is stvReSignup, tvMoney, tvPassNumDes, tvRentNum, tvTotalNum, which the
   * subclass fills from slots 5, 6, 8, 9 and 7.
   */
  protected DialogAnswerResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView stvReSignup, TextView tvMoney, TextView tvPassNumDes, TextView tvRentNum, TextView tvTotalNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stvReSignup = stvReSignup;
    this.tvMoney = tvMoney;
    this.tvPassNumDes = tvPassNumDes;
    this.tvRentNum = tvRentNum;
    this.tvTotalNum = tvTotalNum;
  }

  @Nullable
  public Integer getType() {
    return type;
  }

  /**
   * Implementations must trigger a rebind, because executeBindings is what updates section
   * visibility from this value.
   */
  public abstract void setType(@Nullable Integer type);

  @Nullable
  public AnswerResultDialog.ResultDialogClickHandler getClickHandler() {
    return clickHandler;
  }

  public abstract void setClickHandler(@Nullable AnswerResultDialog.ResultDialogClickHandler clickHandler);

  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerResultBinding>inflateInternal(inflater, R.layout.dialog_answer_result, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAnswerResultBinding>inflateInternal(inflater, R.layout.dialog_answer_result, root, attachToRoot, component);
  }

  public static DialogAnswerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnswerResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAnswerResultBinding)bind(component, view, R.layout.dialog_answer_result);
  }
}
