/*
 * Typed binding for the gold-egg dialog layout. It exposes ten views, one of them the included
 * default-page binding, and three bindable variables: a controller, an eggOpened flag and an
 * ApiResponse. The subclass attaches click listeners that call the controller and passes the
 * response to the included page. The other exposed views get no bindings from this code and are
 * left to the dialog. The inflate and bind overloads resolve to ViewDataBinding with this layout
 * id.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.GetGoldEggDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;

/**
 * Binding of the gold-egg dialog: taps on the egg fill the progress bar; the response drives the included default page.
 */
public abstract class DialogGetGoldEggBinding extends ViewDataBinding {
  /**
   * Comes from slot 3. A click on it calls controller.onEggClick, just as a click on lavEgg does.
   */
  @NonNull
  public final FrameLayout clBtn;

  /**
   * Nested binding for layout_default_page, taken from slot 5. Its view state follows the response
   * variable.
   */
  @NonNull
  public final LayoutDefaultPageBinding includeDefaultPage;

  /**
   * Comes from slot 2, and tapping it calls controller.onEggClick.
   */
  @NonNull
  public final LottieAnimationView lavEgg;

  /**
   * Found by id at slot 7 and has no binding or listener set by this code.
   */
  @NonNull
  public final LottieAnimationView lavEggOpen;

  @NonNull
  public final LottieAnimationView lavFinger;

  @NonNull
  public final LottieAnimationView lavHand;

  /**
   * Found by id at slot 10. No binding sets its progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView stvBtnText;

  @NonNull
  public final TextView stvGetRedNum;

  /**
   * Comes from slot 4. A click calls controller.onTakeMinMoneyClick.
   */
  @NonNull
  public final TextView tvTakeMoney;

  /**
   * Read at click time, so while it is null the four clicks do nothing.
   */
  @Bindable
  protected GetGoldEggDialog.Controller controller;

  /**
   * Boxed, so null is possible besides true and false.
   */
  @Bindable
  protected Boolean eggOpened;

  /**
   * Passed to includeDefaultPage.setViewState on every change and on every full rebind.
   */
  @Bindable
  protected ApiResponse response;

  /**
   * The parameter order is fixed, and the subclass passes slots 3, 5, 2, 7, 9, 8, 10, 11, 6, 4 in
   * that order. Swapping two arguments of the same type would still compile but would wire the
   * wrong view.
   */
  protected DialogGetGoldEggBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout clBtn, LayoutDefaultPageBinding includeDefaultPage, LottieAnimationView lavEgg, LottieAnimationView lavEggOpen, LottieAnimationView lavFinger, LottieAnimationView lavHand, ProgressBar progressBar, TextView stvBtnText, TextView stvGetRedNum, TextView tvTakeMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtn = clBtn;
    this.includeDefaultPage = includeDefaultPage;
    this.lavEgg = lavEgg;
    this.lavEggOpen = lavEggOpen;
    this.lavFinger = lavFinger;
    this.lavHand = lavHand;
    this.progressBar = progressBar;
    this.stvBtnText = stvBtnText;
    this.stvGetRedNum = stvGetRedNum;
    this.tvTakeMoney = tvTakeMoney;
  }

  @Nullable
  public GetGoldEggDialog.Controller getController() {
    return controller;
  }

  public abstract void setController(@Nullable GetGoldEggDialog.Controller controller);

  @Nullable
  public Boolean getEggOpened() {
    return eggOpened;
  }

  public abstract void setEggOpened(@Nullable Boolean eggOpened);

  @Nullable
  public ApiResponse getResponse() {
    return response;
  }

  public abstract void setResponse(@Nullable ApiResponse response);

  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogGetGoldEggBinding>inflateInternal(inflater, R.layout.dialog_get_gold_egg, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogGetGoldEggBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGetGoldEggBinding>inflateInternal(inflater, R.layout.dialog_get_gold_egg, root, attachToRoot, component);
  }

  public static DialogGetGoldEggBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGetGoldEggBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGetGoldEggBinding)bind(component, view, R.layout.dialog_get_gold_egg);
  }
}
