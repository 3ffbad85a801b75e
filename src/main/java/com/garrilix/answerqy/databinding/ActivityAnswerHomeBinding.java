/*
 * Declares the typed view references and the two bindable variables of the answer home layout,
 * plus the static inflate and bind entry points that return its implementation. The constructor
 * receives each view once from ActivityAnswerHomeBindingImpl, which takes them from its
 * mapBindings slots. Some views are stored in two fields each, so both names reach the same
 * object. homeResponse and listener are only held here; the abstract setters are where the
 * implementation marks them dirty and schedules a rebind.
 */
package com.garrilix.answerqy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answerqy.R;
import com.garrilix.answerqy.ui.customview.EnergyLayout;
import com.garrilix.answerqy.ui.customview.GoldView;
import com.garrilix.answerqy.ui.customview.HomeContentView;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.NetworkCallback;

/**
 * Binding of the answer home screen: top and bottom bars, the default page driven by homeResponse, and the entries between them.
 */
public abstract class ActivityAnswerHomeBinding extends ViewDataBinding {
  /**
   * Filled from slot 39 of the implementation's bindings array, the view with id cl_no_signup.
   * Every field here is cast from its slot, so a view of another class in the layout makes the
   * cast throw.
   */
  @NonNull
  public final ConstraintLayout clNoSignup;

  @NonNull
  public final ConstraintLayout clTakeMoneyTip;

  @NonNull
  public final ConstraintLayout clTree;

  @NonNull
  public final HomeContentView contentView;

  @NonNull
  public final EnergyLayout energyLayout;

  @NonNull
  public final FrameLayout flStatusBar;

  /**
   * Typed as a plain View, so any view class with id game_task_view passes the cast.
   */
  @NonNull
  public final View gameTaskView;

  @NonNull
  public final GoldView goldView;

  @NonNull
  public final LinearLayout gpAlipayMoneyEntry;

  @NonNull
  public final LinearLayout gpNoSignup;

  @NonNull
  public final LinearLayout gpRole;

  @NonNull
  public final LinearLayout gpSignuped;

  /**
   * Binding of the included default page from the common module, in slot 2. The implementation
   * pushes homeResponse and listener into it.
   */
  @NonNull
  public final LayoutDefaultPageBinding includeDefaultPage;

  @NonNull
  public final ViewHomeBottomBarBinding includeHomeBottomBar;

  /**
   * Slot 1. includeTopBar below is set to the same binding object.
   */
  @NonNull
  public final ViewHomeAnswerTopBarBinding includeHomeTopBar;

  /**
   * Same object as includeHomeTopBar, so changes made through either name act on one binding.
   */
  @NonNull
  public final ViewHomeAnswerTopBarBinding includeTopBar;

  @NonNull
  public final ImageView ivAlipayMoneyEntry;

  /**
   * Typed LinearLayout, as are ivFeedback, ivLogin, ivLookPictureGuess and
   * ivGetMoneyIdentifyWords, so callers get layout methods, not image methods, on them.
   */
  @NonNull
  public final LinearLayout ivAppLogo;

  @NonNull
  public final ImageView ivDailyWithdraw;

  @NonNull
  public final View ivDailyWithdrawRedDot;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final LinearLayout ivFeedback;

  @NonNull
  public final LinearLayout ivGetMoneyIdentifyWords;

  @NonNull
  public final ImageView ivGradeRole;

  @NonNull
  public final ImageView ivGradeRoleTip;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout ivLogin;

  @NonNull
  public final LinearLayout ivLookPictureGuess;

  @NonNull
  public final ImageView ivRoleIcon;

  @NonNull
  public final ImageView ivSetup;

  @NonNull
  public final ImageView ivSignHand;

  /**
   * Not a constructor argument. The constructor stores ivSignHand here as well, so both fields
   * name the view in slot 45.
   */
  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivTakeMoney;

  @NonNull
  public final ImageView ivTree;

  @NonNull
  public final LottieAnimationView lavCruchEgg;

  @NonNull
  public final LottieAnimationView lavDailyFingerGuide;

  @NonNull
  public final LottieAnimationView lavRoleUp;

  @NonNull
  public final LottieAnimationView lavRoleUp2;

  /**
   * Slot 5. swipeRefresh holds the same instance.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Same instance as refreshLayout, so a listener or refreshing state set through one shows
   * through the other.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView stvNoSignup;

  @NonNull
  public final TextView stvSignup;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvActivityTip;

  /**
   * Slot 43. tvActivityCountdown is the same TextView.
   */
  @NonNull
  public final TextView tvCountdown;

  /**
   * Same object as tvCountdown, so text written through either field ends up in one view.
   */
  @NonNull
  public final TextView tvActivityCountdown;

  @NonNull
  public final TextView tvTakeMoney;

  @NonNull
  public final TextView tvTaskConditionTip;

  @NonNull
  public final TextView tvTreeCountDown;

  /**
   * The last value passed to setHomeResponse, or null until one is set. The implementation reads
   * it in executeBindings.
   */
  @Bindable
  protected ApiResponse homeResponse;

  /**
   * The last value passed to setListener, read together with homeResponse during a rebind.
   */
  @Bindable
  protected NetworkCallback listener;

  /**
   * _localFieldCount arrives as 3 from the implementation, one for each included binding it
   * watches.
   */
  protected ActivityAnswerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clNoSignup, ConstraintLayout clTakeMoneyTip, ConstraintLayout clTree, HomeContentView contentView, EnergyLayout energyLayout, FrameLayout flStatusBar, View gameTaskView, GoldView goldView, LinearLayout gpAlipayMoneyEntry, LinearLayout gpNoSignup, LinearLayout gpRole, LinearLayout gpSignuped, LayoutDefaultPageBinding includeDefaultPage, ViewHomeBottomBarBinding includeHomeBottomBar, ViewHomeAnswerTopBarBinding includeHomeTopBar, ImageView ivAlipayMoneyEntry, LinearLayout ivAppLogo, ImageView ivDailyWithdraw, View ivDailyWithdrawRedDot, ImageView ivEgg, LinearLayout ivFeedback, LinearLayout ivGetMoneyIdentifyWords, ImageView ivGradeRole, ImageView ivGradeRoleTip, ImageView ivLevel, LinearLayout ivLogin, LinearLayout ivLookPictureGuess, ImageView ivRoleIcon, ImageView ivSetup, ImageView ivSignHand, ImageView ivTakeMoney, ImageView ivTree, LottieAnimationView lavCruchEgg, LottieAnimationView lavDailyFingerGuide, LottieAnimationView lavRoleUp, LottieAnimationView lavRoleUp2, SwipeRefreshLayout refreshLayout, TextView stvNoSignup, TextView stvSignup, TextView tipText, TextView tvActivityTip, TextView tvCountdown, TextView tvTakeMoney, TextView tvTaskConditionTip, TextView tvTreeCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNoSignup = clNoSignup;
    this.clTakeMoneyTip = clTakeMoneyTip;
    this.clTree = clTree;
    this.contentView = contentView;
    this.energyLayout = energyLayout;
    this.flStatusBar = flStatusBar;
    this.gameTaskView = gameTaskView;
    this.goldView = goldView;
    this.gpAlipayMoneyEntry = gpAlipayMoneyEntry;
    this.gpNoSignup = gpNoSignup;
    this.gpRole = gpRole;
    this.gpSignuped = gpSignuped;
    this.includeDefaultPage = includeDefaultPage;
    this.includeHomeBottomBar = includeHomeBottomBar;
    this.includeHomeTopBar = includeHomeTopBar;
    // Both top-bar fields receive the single includeHomeTopBar argument, since the constructor
    // takes no separate includeTopBar parameter.
    this.includeTopBar = includeHomeTopBar;
    this.ivAlipayMoneyEntry = ivAlipayMoneyEntry;
    this.ivAppLogo = ivAppLogo;
    this.ivDailyWithdraw = ivDailyWithdraw;
    this.ivDailyWithdrawRedDot = ivDailyWithdrawRedDot;
    this.ivEgg = ivEgg;
    this.ivFeedback = ivFeedback;
    this.ivGetMoneyIdentifyWords = ivGetMoneyIdentifyWords;
    this.ivGradeRole = ivGradeRole;
    this.ivGradeRoleTip = ivGradeRoleTip;
    this.ivLevel = ivLevel;
    this.ivLogin = ivLogin;
    this.ivLookPictureGuess = ivLookPictureGuess;
    this.ivRoleIcon = ivRoleIcon;
    this.ivSetup = ivSetup;
    this.ivSignHand = ivSignHand;
    this.ivAnim = ivSignHand;
    this.ivTakeMoney = ivTakeMoney;
    this.ivTree = ivTree;
    this.lavCruchEgg = lavCruchEgg;
    this.lavDailyFingerGuide = lavDailyFingerGuide;
    this.lavRoleUp = lavRoleUp;
    this.lavRoleUp2 = lavRoleUp2;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = refreshLayout;
    this.stvNoSignup = stvNoSignup;
    this.stvSignup = stvSignup;
    this.tipText = tipText;
    this.tvActivityTip = tvActivityTip;
    this.tvCountdown = tvCountdown;
    this.tvActivityCountdown = tvCountdown;
    this.tvTakeMoney = tvTakeMoney;
    this.tvTaskConditionTip = tvTaskConditionTip;
    this.tvTreeCountDown = tvTreeCountDown;
  }

  @Nullable
  public ApiResponse getHomeResponse() {
    return homeResponse;
  }

  /**
   * The implementation stores the value, sets its dirty bit, notifies observers of this binding
   * and requests a rebind. The views change only once executeBindings runs.
   */
  public abstract void setHomeResponse(@Nullable ApiResponse homeResponse);

  @Nullable
  public NetworkCallback getListener() {
    return listener;
  }

  public abstract void setListener(@Nullable NetworkCallback listener);

  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // All inflate paths end here with the answer home layout id, and the mapper builds the
    // implementation from the inflated root.
    return ViewDataBinding.<ActivityAnswerHomeBinding>inflateInternal(inflater, R.layout.activity_answer_home, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityAnswerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAnswerHomeBinding>inflateInternal(inflater, R.layout.activity_answer_home, root, attachToRoot, component);
  }

  /**
   * Goes through DataBindingUtil and the merged mapper, which chooses the implementation from the
   * layout id and the view's tag.
   */
  public static ActivityAnswerHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnswerHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnswerHomeBinding)bind(component, view, R.layout.activity_answer_home);
  }
}
