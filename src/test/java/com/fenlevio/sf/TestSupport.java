package com.fenlevio.sf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.fenlevio.sf.activity.TabActivity;
import com.fenlevio.sf.fragment.TabMainFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import example.api.ContentServer;

/** Helpers shared by the tests: running the main looper, starting the app, pulling. */
public final class TestSupport {

    /** Runs the main looper (where background threads hand their results) until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor advances the looper's clock, so delayed posts run as well as those already
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Lets the background threads make progress between checks.
            Thread.sleep(10);
        }
    }

    /** Starts the app as Android does (BaseApp is already created), with its requests going to the server. */
    public static TabActivity launch(ContentServer server) {
        server.useAsProxy();
        TabMainFragment.delInstance();
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        return controller.get();
    }

    /** The category page at a position of the launched app's tabs. */
    public static View page(TabActivity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.res_vp_switchview);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** The article list of the category page at a position. */
    public static ListView articles(TabActivity activity, int position) {
        return (ListView) page(activity, position).findViewById(R.id.lv_article);
    }

    /** The title that an article row shows. */
    public static String title(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.tv_article_title)).getText().toString();
    }

    /** Waits until the category page at a position lists that many articles. */
    public static void waitForArticles(final TabActivity activity, final int position, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return articles(activity, position).getAdapter().getCount() == count;
            }
        });
    }

    /** A drag on the view from y to y + distance, released unless release is false. */
    public static void drag(View view, int distance, boolean release) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten steps of a tenth each. A distance of 20 moves 2 px per step and ends at y + 20.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, x, y + distance * i / 10f, 0));
        }
        if (release) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 11, MotionEvent.ACTION_UP, x, y + distance, 0));
        }
    }

    /** A pull far enough to refresh: down from the top, or up after scrolling to the bottom. */
    public static void pull(PullToRefreshBase<?> view, boolean down) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out what the last answer showed
        // 1 << 20 (1048576 px) is a target far past the content, which puts the list at its bottom
        // before pulling up.
        view.getRefreshableView().scrollTo(0, down ? 0 : 1 << 20);
        // A drag of the view's full height, negative for pulling up.
        drag(view, (down ? 1 : -1) * view.getHeight(), true);
    }
}
