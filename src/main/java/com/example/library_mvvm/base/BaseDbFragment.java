/*
 * Fills its three fields across three lifecycle callbacks: mActivity on attach, mDatabind when the
 * view is inflated, and mViewModel once the view exists. None of them is set before its callback
 * has run, so layoutId and anything called from onCreateView cannot use mViewModel. The hooks in
 * onViewCreated run after both mDatabind and mViewModel are set.
 */
package com.example.library_mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

/**
 * Base of the data-binding fragments: binds layoutId(), creates the view model named by the first
 * type argument, then calls initView, createObserver and initData.
 */
public abstract class BaseDbFragment<VM extends BaseViewModel, DB extends ViewDataBinding> extends Fragment {
    public VM mViewModel;
    public DB mDatabind;
    public AppCompatActivity mActivity;

    public abstract int layoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void createObserver();

    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        // Using the view's lifecycle owner, not the fragment's, stops LiveData updates once the
        // view is destroyed while the fragment stays in the back stack.
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so a view recreated after a
        // back-stack return gets the same instance.
        mViewModel = new ViewModelProvider(this).get(BaseDbActivity.<VM>viewModelClass(getClass()));
        initView(savedInstanceState);
        createObserver();
        initData();
    }
}
