/*
 * Exposes every entry of the home bottom bar as a public final field: four LinearLayout groups for
 * task, shake, red rain and upgrade, the go-answer and target images, six Lottie animation views
 * and three labels. The layout declares no variables, so callers reach and drive these views only
 * through the fields. The protected constructor receives the views from the concrete binding. The
 * static inflate and bind overloads pass the default component from the short forms to the
 * deprecated forms.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.R;

/**
 * Binding of the home bottom bar: task, go-answer, shake, red rain, wheel and upgrade entries.
 */
public abstract class ViewHomeBottomBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout gpRedRain;

  @NonNull
  public final LinearLayout gpShake;

  @NonNull
  public final LinearLayout gpTask;

  @NonNull
  public final LinearLayout gpUpgrade;

  @NonNull
  public final ImageView ivGoAnswer;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Playing or stopping the six Lottie views is left to callers, since executeBindings sets
   * nothing on them.
   */
  @NonNull
  public final LottieAnimationView lavClassicAnswer;

  @NonNull
  public final LottieAnimationView lavRedRain;

  @NonNull
  public final LottieAnimationView lavRotate;

  @NonNull
  public final LottieAnimationView lavShake;

  @NonNull
  public final LottieAnimationView lavTask;

  @NonNull
  public final LottieAnimationView lavTaskTakeAward;

  @NonNull
  public final TextView tvBtnUpgrade;

  @NonNull
  public final TextView tvRedRain;

  @NonNull
  public final TextView tvShake;

  /**
   * Fifteen views in alphabetical field order; the concrete binding must pass its slots in exactly
   * this order, and mixing up two views of the same type, such as two LottieAnimationViews, would
   * compile yet wire up the wrong widget.
   */
  protected ViewHomeBottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout gpRedRain, LinearLayout gpShake, LinearLayout gpTask, LinearLayout gpUpgrade, ImageView ivGoAnswer, ImageView ivTarget, LottieAnimationView lavClassicAnswer, LottieAnimationView lavRedRain, LottieAnimationView lavRotate, LottieAnimationView lavShake, LottieAnimationView lavTask, LottieAnimationView lavTaskTakeAward, TextView tvBtnUpgrade, TextView tvRedRain, TextView tvShake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpRedRain = gpRedRain;
    this.gpShake = gpShake;
    this.gpTask = gpTask;
    this.gpUpgrade = gpUpgrade;
    this.ivGoAnswer = ivGoAnswer;
    this.ivTarget = ivTarget;
    this.lavClassicAnswer = lavClassicAnswer;
    this.lavRedRain = lavRedRain;
    this.lavRotate = lavRotate;
    this.lavShake = lavShake;
    this.lavTask = lavTask;
    this.lavTaskTakeAward = lavTaskTakeAward;
    this.tvBtnUpgrade = tvBtnUpgrade;
    this.tvRedRain = tvRedRain;
    this.tvShake = tvShake;
  }

  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflate: the root has no parent, so the caller must add it to a container.
    return ViewDataBinding.<ViewHomeBottomBarBinding>inflateInternal(inflater, R.layout.view_home_bottom_bar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHomeBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewHomeBottomBarBinding>inflateInternal(inflater, R.layout.view_home_bottom_bar, root, attachToRoot, component);
  }

  public static ViewHomeBottomBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeBottomBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the mapping for this class, and the cast assumes the view was inflated
    // from view_home_bottom_bar.
    return (ViewHomeBottomBarBinding)bind(component, view, R.layout.view_home_bottom_bar);
  }
}
