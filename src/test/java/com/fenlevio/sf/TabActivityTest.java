/*
 * Robolectric tests that start TabActivity with its HTTP requests sent to a local ContentServer,
 * then check what the home screen shows, stores in the database and asks the server for. Each test
 * gets a fresh server in startServer, and stopServer stops whatever server the field holds at the
 * end, so one test's request log never counts in another. Answers come back on background threads
 * and reach the views only through the main looper, so checks on fetched content poll with waitFor
 * or waitForArticles. The caching cases read and edit the stored ArticleBean, BannerBean and
 * AppSettingEntity rows through DBOperation and DBResultDao.
 */
package com.fenlevio.sf;

import static com.fenlevio.sf.TestSupport.articles;
import static com.fenlevio.sf.TestSupport.launch;
import static com.fenlevio.sf.TestSupport.page;
import static com.fenlevio.sf.TestSupport.pull;
import static com.fenlevio.sf.TestSupport.title;
import static com.fenlevio.sf.TestSupport.waitFor;
import static com.fenlevio.sf.TestSupport.waitForArticles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.common.app.BaseApp;
import com.bm.lib.common.util.db.DBOperation;
import com.bm.lib.common.util.db.dao.DBResultDao;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBMScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.fenlevio.sf.activity.ContentDetailWebActivity;
import com.fenlevio.sf.activity.TabActivity;
import com.fenlevio.sf.bean.ArticleBean;
import com.fenlevio.sf.bean.BannerBean;
import com.fenlevio.sf.dialog.UpdateNoticeDialog;
import com.fenlevio.sf.entity.AppSettingEntity;
import com.fenlevio.sf.fragment.TabMainFragment;
import com.sun.net.httpserver.HttpExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import example.api.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    /**
     * Reassigned in failedRefreshShowsThePageAndKeepsTheStoredArticles, so stopServer stops the
     * replacement server, not the one made in startServer.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Counts only article-list and banner requests, matched by path suffix, so the version check
     * and other calls made on a second launch don't change the total compared in
     * pageWithinTheHourShowsStoredArticlesWithoutRequest.
     */
    private int listRequests() {
        int count = 0;
        for (String path : server.getRequests()) {
            if (path.endsWith("GetPostList.html") || path.endsWith("SlideList.html")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void launchShowsTabsAndTheFirstCategoryFromTheServer() throws Exception {
        TabActivity activity = launch(server);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_logo).getVisibility());
        GridView labels = (GridView) activity.findViewById(R.id.res_gv_tsv_head_linebottom);
        // Five category tabs are expected, in the order of names below; the GridView adapter's
        // items are the label strings themselves.
        assertEquals(5, labels.getAdapter().getCount());
        String[] names = {"默认", "硬件", "行业", "游戏", "资源"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], labels.getAdapter().getItem(i));
        }

        // Waits for the ten rows of category 0's first page; title(list, 0) builds the row view
        // from the adapter, so no layout pass is needed before reading it.
        waitForArticles(activity, 0, 10);
        ListView list = articles(activity, 0);
        assertEquals("默认文章1", title(list, 0));
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.psv_home).getVisibility());
        // The banner area shows the first banner's text, and the banner pager holds all three
        // banners, the same number the database check below finds under catid=0.
        TextView bannerText = (TextView) page(activity, 0).findViewById(R.id.tv_bottom_text);
        assertEquals("默认焦点1", bannerText.getText().toString());
        assertEquals(3, ((android.support.v4.view.ViewPager) page(activity, 0).findViewById(R.id.ll_viewPager))
                .getAdapter().getCount());
        // A successful load must persist the ten articles and three banners under catid=0 and
        // record a positive home refresh time; the caching tests below rely on these rows.
        assertEquals(10, DBOperation.findAllByWhere(ArticleBean.class, "catid=0").size());
        assertEquals(3, DBOperation.findAllByWhere(BannerBean.class, "catid=0").size());
        assertTrue(DBResultDao.getResult(AppSettingEntity.class).getRefreshTimeHome() > 0);

        // Clicking the second label must move the main pager to page 1, and that category's
        // articles then load on their own.
        labels.performItemClick(labels.getChildAt(1), 1, 1);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.res_vp_switchview);
        assertEquals(1, pager.getCurrentItem());
        waitForArticles(activity, 1, 10);
        assertEquals("硬件文章1", title(articles(activity, 1), 0));
    }

    @Test
    public void newerVersionOpensTheUpdateDialog() throws Exception {
        final TabActivity activity = launch(server);
        // The version check answers asynchronously, so the test waits until the latest dialog is
        // an UpdateNoticeDialog instead of asserting right after launch.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateNoticeDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dlg_version_update_message),
                ((TextView) dialog.findViewById(R.id.dlg_tv_title)).getText().toString());
        // Confirming must hand the download URL to the system as an ACTION_VIEW intent and close
        // the dialog.
        dialog.findViewById(R.id.dlg_btn_confirm).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://update.example/download/sf-2.apk", intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionOpensNoDialogAndAFailureToastsItsMessage() throws Exception {
        // With versionCode "2" no update dialog is expected.
        BaseApp.Constant.versionCode = "2";
        launch(server);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getRequests().contains("/api/VrApp/CheckVersion.html");
            }
        });
        // A dialog that never appears can't be waited for, so the test waits for the CheckVersion
        // request to reach the server, gives its answer 200 ms to come back, then idles the main
        // looper so any dialog would already exist before the null check.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        // An empty versionCode must make the check fail with the server's message shown as a
        // toast; this second launch runs in the same test against the same server.
        BaseApp.Constant.versionCode = "";
        launch(server);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("参数错误");
            }
        });
    }

    @Test
    public void backTwiceExits() {
        TabActivity activity = launch(server);
        // Two extra activities: one alive, and one that is paused, stopped and destroyed without
        // being finished.
        ContentDetailWebActivity other = Robolectric.buildActivity(ContentDetailWebActivity.class).setup().get();
        ActivityController<ContentDetailWebActivity> closed = Robolectric.buildActivity(ContentDetailWebActivity.class).setup();
        closed.pause().stop().destroy(); // 如旋转屏幕时：销毁但未结束
        // Two BACK presses with no delay between them: the first only toasts the hint and keeps
        // the activity, the second finishes TabActivity and the other live activity but leaves the
        // destroyed one unfinished.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.com_exit_twice_back), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        assertFalse(closed.get().isFinishing());
    }

    @Test
    public void pageWithinTheHourShowsStoredArticlesWithoutRequest() throws Exception {
        // The first launch fetches and stores categories 0 and 1; requests then holds the list and
        // banner requests made so far.
        TabActivity first = launch(server);
        waitForArticles(first, 0, 10);
        waitForArticles(first, 1, 10);
        int requests = listRequests();

        TabActivity second = launch(server);
        // The second launch, within the hour of that refresh, must show the ten stored articles at
        // once, without any wait.
        assertEquals(10, articles(second, 0).getAdapter().getCount());
        assertEquals("默认文章1", title(articles(second, 0), 0));
        // 300 ms gives any request the second launch might send time to reach the server before
        // the counts are compared.
        Thread.sleep(300);
        assertEquals(requests, listRequests());
    }

    @Test
    public void pullingLoadsMorePagesAndReloads() throws Exception {
        final TabActivity activity = launch(server);
        waitForArticles(activity, 0, 10);
        final PullToRefreshBMScrollView psv = (PullToRefreshBMScrollView) page(activity, 0).findViewById(R.id.psv_home);
        // Each pull up asks for the next page: 10 rows become 20, with row index 10 as article 11,
        // then 23 after the next pull, a short last page.
        pull(psv, false);
        waitForArticles(activity, 0, 20);
        assertEquals("默认文章11", title(articles(activity, 0), 10));
        pull(psv, false);
        waitForArticles(activity, 0, 23);
        // A third pull up brings nothing new, so the no-more label appears and the view allows
        // pulling only from the start.
        pull(psv, false);
        final View nomore = page(activity, 0).findViewById(R.id.tv_article_nomore);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return nomore.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, psv.getMode());

        // Pulling down reloads from the first page, so the list drops back to 10 rows and pulling
        // up is allowed again.
        pull(psv, true);
        waitForArticles(activity, 0, 10);
        assertEquals(PullToRefreshBase.Mode.BOTH, psv.getMode());

        // With the stored refresh time set five minutes back, a 20 px downward drag that is never
        // released must show the header's earlier-refresh text built with "5".
        AppSettingEntity setting = DBResultDao.getResult(AppSettingEntity.class);
        setting.setRefreshTimeHome(System.currentTimeMillis() - 5 * 60 * 1000);
        DBOperation.update(setting);
        TestSupport.drag(psv, 20, false);
        TextView label = (TextView) psv.findViewById(R.id.pull_to_refresh_sub_text);
        assertEquals(activity.getString(R.string.gh_refresh_earlier_minutes, "5"), label.getText().toString());
    }

    @Test
    public void failedRefreshShowsThePageAndKeepsTheStoredArticles() throws Exception {
        // One successful launch stores ten articles; the refresh time is then moved two hours back
        // so the next launch must ask the server again.
        waitForArticles(launch(server), 0, 10);
        AppSettingEntity setting = DBResultDao.getResult(AppSettingEntity.class);
        long hoursAgo = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
        setting.setRefreshTimeHome(hoursAgo);
        DBOperation.update(setting);
        server.stop();
        // The replacement server answers every request, whatever its path, with isSuccess "1" and
        // a message, which the app is expected to treat as a failed answer.
        server = new ContentServer() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"isSuccess\":\"1\",\"message\":\"服务器忙\"}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        };
        final TabActivity activity = launch(server);
        // Once the loading view is hidden, the message must have been toasted, and neither the
        // stored articles nor the refresh time may have been replaced.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page(activity, 0).findViewById(R.id.rl_loading).getVisibility() == View.GONE;
            }
        });
        assertTrue(ShadowToast.showedToast("服务器忙"));
        assertEquals(10, DBOperation.findAllByWhere(ArticleBean.class, "catid=0").size());
        assertEquals(hoursAgo, DBResultDao.getResult(AppSettingEntity.class).getRefreshTimeHome());
    }

    @Test
    public void recreatedActivityHoldsOneMainFragment() {
        // Repeats launch()'s two setup steps by hand to keep the controller for recreate().
        server.useAsProxy();
        TabMainFragment.delInstance();
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        controller.recreate();
        // After recreation the fragment manager must hold exactly one fragment, and the tabs must
        // still be built.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        GridView labels = (GridView) controller.get().findViewById(R.id.res_gv_tsv_head_linebottom);
        assertEquals(5, labels.getAdapter().getCount());
    }

    @Test
    public void networkErrorShowsTheLoadingViewWithItsMessage() throws Exception {
        // With the server stopped before launch the requests fail; the first page must keep its
        // loading view visible with the network-error text, and a toast must follow.
        server.stop();
        final TabActivity activity = launch(server);
        final TextView loading = (TextView) page(activity, 0).findViewById(R.id.tv_loading_text);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getString(R.string.gh_refreshing_net_error).equals(loading.getText().toString());
            }
        });
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.rl_loading).getVisibility());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("网络错误");
            }
        });
    }
}
