/*
 * Hosts the app's main screen: a title bar with a logo, a tab RadioGroup and a container that
 * receives the main fragment on first creation. During setup it posts the app's version code to an
 * update endpoint and, when the response flags an update, shows a dialog with the download link
 * that outside taps cannot close. The back key must be pressed twice within 2 seconds to exit, and
 * onDestroy calls TabMainFragment.delInstance before the activity goes away.
 */
package com.fenlevio.sf.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bm.lib.common.activity.BaseFragmentActivity;
import com.bm.lib.common.app.BaseApp;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.fenlevio.sf.R;
import com.fenlevio.sf.bean.VersionBean;
import com.fenlevio.sf.bean.VersionUpdateBean;
import com.fenlevio.sf.dialog.UpdateNoticeDialog;
import com.fenlevio.sf.fragment.TabMainFragment;
import com.fenlevio.sf.http.Http;

import net.tsz.afinal.http.AjaxParams;

public class TabActivity extends BaseFragmentActivity {

    private static final String TAG = "TabActivity";
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long exitTime=0;

    private FragmentManager fragmentManager;
    private RadioGroup tabRadioGroup;
    private FrameLayout fl_title;
    private ImageView iv_title_logo;
    
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_tab);
    }

    @Override
    protected void initView() {
        fl_title = (FrameLayout) findViewById(R.id.fl_title);
        iv_title_logo = (ImageView) findViewById(R.id.iv_title_logo);
        tabRadioGroup = (RadioGroup) findViewById(R.id.tab_buttons);
    }

    @Override
    protected void initLogic() {
        LogUtil.i(TAG, "--initialize--");
        fragmentManager = getSupportFragmentManager();

        fl_title.setBackgroundResource(R.color.title_bar_bg);
        iv_title_logo.setVisibility(View.VISIBLE);
        iv_title_logo.setImageResource(R.drawable.logo);

        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Tab changes reach changeFragment, which only logs them.
                changeFragment(checkedId);
            }
        });

        // The version check runs every time initLogic runs, with no local record of an earlier
        // check.
        sendVersionRequest();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LogUtil.i(TAG, "--onPostCreate--");
        // Adding the fragment again on a restore would put a second copy into the container.
        if (savedInstanceState == null) { // 重建时主页Fragment已由系统恢复
            initMainFragment();
        }
    }

    private void initMainFragment() {
        if (null != fragmentManager) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment comes from TabMainFragment.getInstance, paired with the delInstance
            // call in clearAllFragment.
            Fragment fragment = TabMainFragment.getInstance();
            transaction.add(R.id.tab_fragments, fragment);
            transaction.commit();
        }
    }

    private void changeFragment(int id) {
        LogUtil.i(TAG, "--changeFragment--");
    }

    private void clearAllFragment() {
        LogUtil.i(TAG, "--clearAllFragment--");
        TabMainFragment.delInstance();
    }

    //===============版本检查================
    private void sendVersionRequest() {
        AjaxParams params = Http.getParams();
        // Adds the version code as "version" to the parameters Http.getParams returns.
        params.put("version", BaseApp.Constant.versionCode);

        // The response is parsed into VersionUpdateBean, which arrives in onSuccess and is handed
        // on to parseVersionResponse.
        HttpUtil.post("http://update.example/api/VrApp/CheckVersion.html", params,
                VersionUpdateBean.class, new INetCallBack() {

                    @Override
                    public void onSuccess(Object t) {
                        parseVersionResponse(t);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNetError(Throwable strMsg, int errorNo, String headers) {
                        // Network and server failures only show a toast; nothing retries the
                        // check.
                        ToastUtil.showShort("网络错误");
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        ToastUtil.showShort(strMsg);
                    }

                });
    }

    private void parseVersionResponse(Object obj) {
        if (obj != null) {
            boolean isNeedUpdate = false;
            VersionUpdateBean dataBean = (VersionUpdateBean) obj;
            if (dataBean != null) {
                String updateStatuString = dataBean.getUpdate();
                // Only the exact string "1" means an update is needed; null, empty or any other
                // value means none.
                if (!StringUtils.isEmpty(updateStatuString)
                        && updateStatuString.equals("1")) {
                    isNeedUpdate = true;
                }
            }

            if (isNeedUpdate) {
                VersionBean versionBean = dataBean.getVersionInfo();
                // An update flag without version details logs an error and shows nothing.
                if (versionBean != null) {
                    String downloadUrl = versionBean.getV_url();
                    LogUtil.v(TAG, "download url:" + downloadUrl);
                    UpdateNoticeDialog dialog = new UpdateNoticeDialog(this, downloadUrl, "");
                    // Taps outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    LogUtil.e(TAG, "data error");
                }

            }
        }
    }

    //===============end===================

    @Override
    protected void onDestroy() {
        // The fragment instance is released before the base class finishes destroying the
        // activity.
        clearAllFragment();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn = false;
        // The back key is consumed here and never reaches the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            bReturn = true;
        } else {
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }


    private void exit() {
        // Example: a press at 10000 ms finds 10000 - 0 > 2000, so it shows the hint and sets
        // exitTime to 10000; a press at 11500 finds 1500 ≤ 2000 and exits, while a press at 12500
        // would show the hint again and restart the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this,
                    R.string.com_exit_twice_back,
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            BaseApp.clearAllActivity();
        }
    }
}
