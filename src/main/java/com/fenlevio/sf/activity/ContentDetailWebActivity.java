/*
 * Shows one article in the inherited WebView, with back and share buttons in the title bar. The
 * article arrives as a Parcelable ArticleEntity in the launching intent; its post field goes to
 * initWebview, which loads it as a URL or as HTML, while the progress callbacks toggle the loading
 * overlay. The share button builds three target entries and a parameter set from the same article
 * and opens CustomShareDialog with them.
 */
package com.fenlevio.sf.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.share.CustomParamEx;
import com.bm.lib.res.widget.share.CustomShareDialog;
import com.bm.lib.res.widget.share.CustomShareEntity;
import com.fenlevio.sf.R;
import com.fenlevio.sf.entity.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailWebActivity extends BaseWebActivity {

    private static final String TAG = "ContentDetailWebActivity";
    // intent
    public static final String INTENT_BUNDLE_KEY_CONTENT_ID = "3af5Gd0545766AcB40d3c25a6567c200001";// 内容ID
    /**
     * These constants are used as intent extra names, so the sender must use the same constant to
     * pass the matching value.
     */
    public static final String INTENT_BUNDLE_KEY_CONTENT_URL = "3af5Gd0545766AcB40d3c25a6567c200002";// 内容链接
    public static final String INTENT_BUNDLE_KEY_CONTENT_ENTITY = "3af5Gd0545766AcB40d3c25a6567c200003";// 内容对象

    // view
    private LinearLayout ll_title_back;
    private TextView tv_title_name;
    private ImageView iv_title_share;

    // entity
    private ArticleEntity articleEntity;

    private String contentUrl;

    @Override
    protected void initView() {
        ll_title_back = (LinearLayout) findViewById(R.id.ll_title_back);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        iv_title_share = (ImageView) findViewById(R.id.iv_title_share);
    }

    @Override
    protected void initLogic() {
        // Both title buttons are made visible here because the shared layout is used by other
        // screens too.
        ll_title_back.setVisibility(View.VISIBLE);
        ll_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWebBack();
            }
        });

        iv_title_share.setVisibility(View.VISIBLE);
        iv_title_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShareDialog();
            }
        });

        // The overlay is shown before any load starts, and only the progress listener below hides
        // it again.
        showLoadingView(true);

        // If the extra is absent this returns null, and the branch below only logs it.
        articleEntity = getIntent().getParcelableExtra(INTENT_BUNDLE_KEY_CONTENT_ENTITY);
        if (articleEntity == null) {
            LogUtil.e(TAG, "entity is error");
        } else {
            // Passed to initWebview as the object that page scripts can call.
            JsInteface jsInteface = new JsInteface();

            initWebview(articleEntity.getPost(), this, jsInteface,
                    new onWebProgressListener() {

                @Override
                public void onProgressStart() {
                    // Called on every progress value below 100, so it may run several times per
                    // page.
                    showLoadingView(true);
                }

                @Override
                public void onProgressComplete() {
                    showLoadingView(false);
                }
            });
        }
    }

    private class JsInteface {

        @JavascriptInterface
        public void send(String getData) {
        }

    }

    //=============share================
    private void popupShareDialog() {
        // Checked again because the article may have been missing from the intent.
        if (articleEntity == null) {
            LogUtil.e(TAG, "entity is error");
        } else {
            List<CustomShareEntity> eList = new ArrayList<>();
            // Entries are added in order, and each pairs a logo, a visible label and a platform
            // name.
            CustomShareEntity entity01 = new CustomShareEntity();
            entity01.setEnableLogoId(R.drawable.ssdk_oks_logo_wechat);
            entity01.setLabel("微信好友");
            entity01.setPlatformName("Wechat");
            eList.add(entity01);

            CustomShareEntity entity02 = new CustomShareEntity();
            entity02.setEnableLogoId(R.drawable.ssdk_oks_logo_wechatmoments);
            entity02.setLabel("微信朋友圈");
            entity02.setPlatformName("WechatMoments");
            eList.add(entity02);

            CustomShareEntity entity03 = new CustomShareEntity();
            entity03.setEnableLogoId(R.drawable.ssdk_oks_logo_qq);
            entity03.setLabel("QQ好友");
            entity03.setPlatformName("QQ");
            eList.add(entity03);

            // The article's title, intro, original post link and thumbnail become the shared
            // title, text, link and image.
            CustomParamEx paramsEx = new CustomParamEx();
            paramsEx.setTitle(articleEntity.getTitle());
            paramsEx.setText(articleEntity.getIntro());
            paramsEx.setUrl(articleEntity.getPost_original());
            paramsEx.setImageUrl(articleEntity.getThumb());

            CustomShareDialog dialog = new CustomShareDialog(this, "YOUR_SHARESDK_APP_KEY", eList, paramsEx);
            dialog.show();
        }

    }
    //============end================
}
