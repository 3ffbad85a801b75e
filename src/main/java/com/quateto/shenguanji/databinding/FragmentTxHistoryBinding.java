/*
 * Gives typed access to the withdrawal history layout's back button and record list. inflate and
 * bind create it through the data binding runtime with the default component, which picks
 * FragmentTxHistoryBindingImpl through the module's mapper.
 */
package com.quateto.shenguanji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quateto.shenguanji.R;

/**
 * Binding of the withdrawal history: the back button and the record list.
 */
public abstract class FragmentTxHistoryBinding extends ViewDataBinding {
  @NonNull
  public final View backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 and observes none.
   */
  protected FragmentTxHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, View backBtn, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentTxHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentTxHistoryBinding>inflateInternal(inflater, R.layout.fragment_tx_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be this layout's root and carry its layout tag; the mapper throws for a missing
   * or different tag.
   */
  public static FragmentTxHistoryBinding bind(@NonNull View view) {
    return (FragmentTxHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tx_history);
  }
}
