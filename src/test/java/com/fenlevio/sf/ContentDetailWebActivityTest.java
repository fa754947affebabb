package com.fenlevio.sf;

import static com.fenlevio.sf.TestSupport.articles;
import static com.fenlevio.sf.TestSupport.launch;
import static com.fenlevio.sf.TestSupport.waitForArticles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevio.sf.activity.ContentDetailWebActivity;
import com.fenlevio.sf.activity.TabActivity;
import com.fenlevio.sf.entity.ArticleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import example.api.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailWebActivityTest {
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Clicks an article row of the first category page and opens the page it starts. */
    private ContentDetailWebActivity openArticle(int row) throws Exception {
        // Launches a new app instance against this test's server.
        TabActivity activity = launch(server);
        // Rows must exist before a row view can be built and clicked.
        waitForArticles(activity, 0, 10);
        ListView list = articles(activity, 0);
        // Builds the row from the adapter instead of using a laid-out child, so the click works
        // whether or not that row is on screen.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // Under Robolectric the click only records the start, so the detail activity is built by
        // hand from that intent and gets exactly the extras the list sent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailWebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContentDetailWebActivity.class, intent).setup().get();
    }

    @Test
    public void articleRowOpensItsPost() throws Exception {
        ContentDetailWebActivity detail = openArticle(0);
        // The clicked row's entity travels as a Parcelable extra.
        ArticleEntity entity = detail.getIntent().getParcelableExtra(ContentDetailWebActivity.INTENT_BUNDLE_KEY_CONTENT_ENTITY);
        assertEquals("默认文章1", entity.getTitle());
        WebView webView = (WebView) detail.findViewById(R.id.wv_webview);
        // Row 0 is loaded by URL, while row 1 below is loaded as HTML data.
        assertEquals("http://box.api.example/post/1.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_loading).getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        // The loading panel stays visible until progress reaches 100 and then hides.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_loading).getVisibility());
        final boolean[] cancelled = {false};
        // The web view client must cancel on an SSL error, which the handler's flag records; the
        // error argument is null because it is not inspected.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // The title bar's back view finishes the activity.
        detail.findViewById(R.id.ll_title_back).performClick();
        assertTrue(detail.isFinishing());

        ContentDetailWebActivity html = openArticle(1);
        WebView htmlView = (WebView) html.findViewById(R.id.wv_webview);
        // The second article's HTML body goes through loadDataWithBaseURL.
        assertEquals("<h1>默认文章2</h1><p>正文</p>", shadowOf(htmlView).getLastLoadDataWithBaseURL().data);
        // The hardware back key also finishes the activity.
        html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(html.isFinishing());
    }

    @Test
    public void shareHandsTheArticleToThePlatform() throws Exception {
        ContentDetailWebActivity detail = openArticle(1);
        detail.findViewById(R.id.iv_title_share).performClick();
        // The share icon opens a dialog, which is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gv_share_item);
        // The three share targets must appear in this order.
        String[] labels = {"微信好友", "微信朋友圈", "QQ好友"};
        for (int i = 0; i < labels.length; i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            assertEquals(labels[i], ((TextView) item.findViewById(R.id.tv_text)).getText().toString());
        }
        // Clicking index 1 shares to the platform named by the second target. The recorded share
        // must carry the article's title, summary, post address and image address, and the dialog
        // must close.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        List<ShareSDK.Share> shares = ShareSDK.getShares();
        // The newest recorded share is the one this click produced.
        ShareSDK.Share share = shares.get(shares.size() - 1);
        assertEquals("WechatMoments", share.platformName);
        assertEquals("默认文章2", share.params.getTitle());
        assertEquals("默认文章2的简介", share.params.getText());
        assertEquals("http://box.api.example/post/2.html", share.params.getUrl());
        assertEquals("http://box.api.example/img/2.png", share.params.getImageUrl());
        assertFalse(dialog.isShowing());
    }
}
