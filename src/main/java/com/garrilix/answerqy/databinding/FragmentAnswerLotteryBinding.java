/*
 * Abstract binding for the fragment_answer_lottery layout that holds six views as public fields: a
 * back control typed only as View, four text views and a GridLayout. It declares no bindable
 * variables, so the binding itself supplies nothing beyond direct access to these views. The
 * static inflate and bind factories pass DataBindingUtil.getDefaultComponent() when no component
 * is given. They end in inflateInternal or bind with R.layout.fragment_answer_lottery.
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
 * Binding of fragment_answer_lottery: the lucky wheel's prizes, draws left, balance, energy and draw button.
 */
public abstract class FragmentAnswerLotteryBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so listener and visibility calls work directly, but anything
   * specific to a subtype needs a cast.
   */
  @NonNull
  public final android.view.View backIv;

  @NonNull
  public final android.widget.TextView drawTv;

  @NonNull
  public final android.widget.TextView energyTv;

  @NonNull
  public final android.widget.TextView lotteryNumTv;

  @NonNull
  public final android.widget.TextView moneyTv;

  /**
   * The prize views are reached through this grid rather than through separate fields.
   */
  @NonNull
  public final android.widget.GridLayout prizeGrid;

  /**
   * The views are assigned by position with no null checks, so the subclass must pass them in
   * exactly this parameter order.
   */
  protected FragmentAnswerLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View backIv, android.widget.TextView drawTv, android.widget.TextView energyTv, android.widget.TextView lotteryNumTv, android.widget.TextView moneyTv, android.widget.GridLayout prizeGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.drawTv = drawTv;
    this.energyTv = energyTv;
    this.lotteryNumTv = lotteryNumTv;
    this.moneyTv = moneyTv;
    this.prizeGrid = prizeGrid;
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root's layout params are not
    // resolved against a container.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerLotteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot reach inflateInternal unchanged; attaching needs both a
    // parent and a true flag.
    return ViewDataBinding.<FragmentAnswerLotteryBinding>inflateInternal(inflater, R.layout.fragment_answer_lottery, root, attachToRoot, component);
  }

  public static FragmentAnswerLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_answer_lottery, the layout id passed to
    // bind.
    return (FragmentAnswerLotteryBinding)bind(component, view, R.layout.fragment_answer_lottery);
  }
}
