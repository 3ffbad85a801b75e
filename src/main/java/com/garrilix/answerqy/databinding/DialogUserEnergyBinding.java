/*
 * Declares the typed view fields and bindable variables for the user energy dialog layout, plus
 * static ways to get an instance. The inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and end in inflateInternal with
 * R.layout.dialog_user_energy. bind wraps a view that is already inflated. The variables can only
 * be read here: their abstract setters are implemented by DialogUserEnergyBindingImpl, which sets
 * a dirty bit and requests a rebind.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.dialog.UserEnergyDialog;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.NetworkCallback;
import com.garrilix.common.widget.TextProgressBar;

public abstract class DialogUserEnergyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LayoutDefaultPageBinding layoutDefaultPage;

  @NonNull
  public final AppCompatImageView ivPrimary;

  @NonNull
  public final AppCompatImageView ivSecondary;

  @NonNull
  public final AppCompatImageView ivTertiary;

  @NonNull
  public final TextProgressBar tpbEnergy;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvFreeContent;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvVideoNum;

  /**
   * Each bindable variable stays null until its setter runs, and the getters below return the last
   * value set.
   */
  @Bindable
  protected NetworkCallback energyInfo;

  @Bindable
  protected UserEnergyDialog.ClickHandler clickHandler;

  @Bindable
  protected ApiResponse viewState;

  /**
   * Called by the subclass with views taken from its binding slots. _localFieldCount goes to
   * ViewDataBinding as the number of watched observable fields.
   */
  protected DialogUserEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRotateLottery, ConstraintLayout clTakeFree, FrameLayout flAdContainer,
      LayoutDefaultPageBinding layoutDefaultPage, AppCompatImageView ivBg,
      AppCompatImageView ivPrimary, AppCompatImageView ivSecondary, AppCompatImageView ivTertiary,
      AppCompatImageView ivHeart, TextProgressBar tpbEnergy, AppCompatTextView tvCountDown,
      AppCompatTextView tvFreeContent, AppCompatTextView tvFreeTitle,
      AppCompatTextView tvRotateLotteryContent, AppCompatTextView tvRotateLotteryTitle,
      AppCompatTextView tvTip, AppCompatTextView tvVideoNum, View vLine, View vLineOne,
      View vLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAdContainer = flAdContainer;
    this.layoutDefaultPage = layoutDefaultPage;
    this.ivPrimary = ivPrimary;
    this.ivSecondary = ivSecondary;
    this.ivTertiary = ivTertiary;
    this.tpbEnergy = tpbEnergy;
    this.tvCountDown = tvCountDown;
    this.tvFreeContent = tvFreeContent;
    this.tvTip = tvTip;
    this.tvVideoNum = tvVideoNum;
  }

  @Nullable
  public NetworkCallback getEnergyInfo() {
    return energyInfo;
  }

  /**
   * Callers must use this setter rather than the field for the views to update, because only the
   * setter marks the binding dirty and requests a rebind.
   */
  public abstract void setEnergyInfo(@Nullable NetworkCallback energyInfo);

  @Nullable
  public UserEnergyDialog.ClickHandler getClickHandler() {
    return clickHandler;
  }

  public abstract void setClickHandler(@Nullable UserEnergyDialog.ClickHandler clickHandler);

  @Nullable
  public ApiResponse getViewState() {
    return viewState;
  }

  public abstract void setViewState(@Nullable ApiResponse viewState);

  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<DialogUserEnergyBinding>inflateInternal(inflater, R.layout.dialog_user_energy, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogUserEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and a non-null root also
    // supplies the layout params.
    return ViewDataBinding.<DialogUserEnergyBinding>inflateInternal(inflater, R.layout.dialog_user_energy, root, attachToRoot, component);
  }

  public static DialogUserEnergyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserEnergyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.dialog_user_energy on view and casts it to this type.
    return (DialogUserEnergyBinding)bind(component, view, R.layout.dialog_user_energy);
  }
}
