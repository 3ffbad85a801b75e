/*
 * Holds the eight views of the challenge screen as public final fields, which the subclass
 * constructor sets once, and offers static ways to get an instance. Every inflate overload ends in
 * inflateInternal with fragment_answer_qy, and the overloads that take no component fill in
 * DataBindingUtil's default one. bind instead wraps a view tree that was already inflated from
 * this layout. There are no bindable variables, so callers work with the views directly through
 * these fields.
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
 * Binding of fragment_answer_qy: the challenge's progress, lives, party time, question, choices and fast pass.
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View backIv;

  @NonNull
  public final android.widget.TextView energyTv;

  @NonNull
  public final android.widget.TextView fastPassTv;

  @NonNull
  public final android.widget.TextView idiomTv;

  @NonNull
  public final android.widget.TextView levelTv;

  @NonNull
  public final android.widget.LinearLayout optionsLayout;

  @NonNull
  public final android.widget.TextView partyTv;

  @NonNull
  public final android.widget.TextView resultTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view arguments must arrive in the same
   * order in which the subclass casts them from its bindings array, or fields would hold the wrong
   * views.
   */
  protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View backIv, android.widget.TextView energyTv, android.widget.TextView fastPassTv, android.widget.TextView idiomTv, android.widget.TextView levelTv, android.widget.LinearLayout optionsLayout, android.widget.TextView partyTv, android.widget.TextView resultTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.energyTv = energyTv;
    this.fastPassTv = fastPassTv;
    this.idiomTv = idiomTv;
    this.levelTv = levelTv;
    this.optionsLayout = optionsLayout;
    this.partyTv = partyTv;
    this.resultTv = resultTv;
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root is not attached anywhere and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Both deprecated overloads funnel here; component may be null, and it is passed on as given.
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, component);
  }

  public static FragmentAnswerQyBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_answer_qy tree for the cast in the overload below to
    // hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnswerQyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAnswerQyBinding)bind(component, view, R.layout.fragment_answer_qy);
  }
}
