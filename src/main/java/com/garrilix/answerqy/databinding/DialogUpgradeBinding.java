/*
 * Abstract binding for the upgrade dialog layout that exposes five views as public fields and
 * holds a bindable UpgradeDialog.ClickHandler named dialog. A concrete subclass supplies the view
 * instances through the protected constructor and implements setDialog. Callers obtain the binding
 * from the static inflate and bind factories. Overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() before reaching inflateInternal or bind with
 * R.layout.dialog_upgrade.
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
import com.garrilix.answerqy.ui.dialog.UpgradeDialog;
import com.garrilix.common.widget.StrokeTextView;

/**
 * Base binding of the upgrade dialog: close, upgrade (text and image) and take-money clicks go to the dialog's click handler.
 */
public abstract class DialogUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final StrokeTextView tvUpgrade;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTakeMoney;

  @Bindable
  protected UpgradeDialog.ClickHandler dialog;

  /**
   * Receives every view the layout maps, in this parameter order, but keeps only clContent,
   * ivUpgrade, tvUpgrade, ivClose and tvTakeMoney as fields. The other views are reachable only
   * through the root view. Callers must pass arguments in exactly this order, because the
   * assignments go by position and have no null checks.
   */
  protected DialogUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clTakeMoney, FrameLayout flAdContainer, AppCompatImageView ivUpgrade, AppCompatImageView ivBg, StrokeTextView tvUpgrade, AppCompatImageView ivClose, AppCompatImageView ivLastGrade, AppCompatImageView ivNextGrade, AppCompatTextView tvTakeMoney, AppCompatTextView tvLastGrade, AppCompatTextView tvNextGrade, View vLineOne, View vLineTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivUpgrade = ivUpgrade;
    this.tvUpgrade = tvUpgrade;
    this.ivClose = ivClose;
    this.tvTakeMoney = tvTakeMoney;
  }

  @Nullable
  public UpgradeDialog.ClickHandler getDialog() {
    return dialog;
  }

  /**
   * Left abstract; getDialog reads the field above, so an implementation has to assign it there
   * for getDialog to see the new handler.
   */
  public abstract void setDialog(@Nullable UpgradeDialog.ClickHandler dialog);

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached and with no parent, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, R.layout.dialog_upgrade, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both root and attachToRoot pass through to inflateInternal, so attaching happens only with a
    // parent and a true flag.
    return ViewDataBinding.<DialogUpgradeBinding>inflateInternal(inflater, R.layout.dialog_upgrade, root, attachToRoot, component);
  }

  public static DialogUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_upgrade, the layout id given to bind.
    return (DialogUpgradeBinding)bind(component, view, R.layout.dialog_upgrade);
  }
}
