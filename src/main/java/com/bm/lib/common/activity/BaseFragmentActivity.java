/*
 * Support-library counterpart of BaseActivity, without the title and keyboard window settings.
 * onCreate registers the activity through BaseApp.pushActivity, then calls initContentView,
 * initView and initLogic in that order. onDestroy unregisters it through BaseApp.popActivity
 * before the framework teardown.
 */
package com.bm.lib.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bm.lib.common.app.BaseApp;

/**
 * 基础BaseFragmentActivity弹出类，仅会加载主页面，并执行initView和initLogic，但并不会执行Load数据的操作。如果子类需要在队列中不被移缷，需要继承后覆盖
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        BaseApp.pushActivity(this); // 把自己加入到BaseActivity队列中，如有的子Activity不需要退出，则可继承后覆盖
        initContentView(sis);
        initView();
        initLogic();
    }

    @Override
    protected void onDestroy() {
        BaseApp.popActivity(this); // 销毁时移出队列
        super.onDestroy();
    }

    /*##########################################################Abstract Method####################################################*/
    protected abstract void initContentView(Bundle sis);

    protected abstract void initView();

    protected abstract void initLogic();

}
