/*
 * Tells the data binding runtime how to build bindings for this module. It handles only the
 * withdrawal history layout and returns null for any other layout, leaving those to the base
 * adapters mapper listed as a dependency.
 */
package com.quateto.shenguanji;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quateto.shenguanji.databinding.FragmentTxHistoryBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app module's own data-binding layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The root's tag must be this layout's tag string. A missing tag or a different tag means the
    // view was not inflated from this layout, and both cases throw.
    if (layoutId == R.layout.fragment_tx_history) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/fragment_tx_history_0".equals(tag)) {
        return new FragmentTxHistoryBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_tx_history is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id; any unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_tx_history_0".equals(tag) ? R.layout.fragment_tx_history : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
