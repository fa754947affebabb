/*
 * Template for fragments: onCreateView asks the subclass for its root view, stores it in rootView,
 * then calls initView and then initLogic before returning the view. Both hooks can therefore
 * already look up children through rootView. createFragmentView is a helper a subclass can use
 * inside initContentView.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基础Fragment，创建视图后执行initView和initLogic
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = initContentView(inflater, container, savedInstanceState);
        initView();
        initLogic();
        return rootView;
    }

    /**
     * 加载布局文件
     */
    protected View createFragmentView(LayoutInflater inflater, ViewGroup container, int layoutId) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false);
    }

    /*##########################################################Abstract Method####################################################*/
    protected abstract View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();
}
