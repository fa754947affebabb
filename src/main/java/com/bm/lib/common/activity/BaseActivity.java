/*
 * Base for title-less activities. onCreate hides the title bar, keeps the soft keyboard hidden and
 * hands the activity to BaseApp.pushActivity. It then runs initContentView, initView and initLogic
 * in that fixed order. onDestroy hands the activity to BaseApp.popActivity before the framework
 * teardown.
 */
package com.bm.lib.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bm.lib.common.app.BaseApp;

/**
 * 基础Activity弹出类，仅会加载主页面，并执行initView和initLogic，但并不会执行Load数据的操作。如果子类需要在队列中不被移缷，需要继承后覆盖
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);

        // This must run before initContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题栏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //防止键盘自动弹出

        BaseApp.pushActivity(this); // 把自己加入到BaseActivity队列中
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
