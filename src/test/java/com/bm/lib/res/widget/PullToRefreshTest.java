/*
 * Robolectric tests for the pull-to-refresh scroll view and for the list that sits inside a scroll
 * view. pullView builds a pull container around a 3000-pixel-tall content view and records every
 * pull state name and every refresh callback, in call order, into the shared events list. It also
 * lays the view out before handing it back to the test. Each pull test then drags with the drag
 * helper and compares the recorded sequence as one string, so both which events fire and their
 * order matter.
 */
package com.bm.lib.res.widget;

import static com.fenlevio.sf.TestSupport.drag;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBMScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    /**
     * Receives state names from the pull listener and "down" or "up" from the refresh listener;
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private static void layout() {
        // The main looper is paused under Robolectric, so layout passes and delayed work posted by
        // the views only run once it is advanced, here by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private PullToRefreshBMScrollView pullView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshBMScrollView view = new PullToRefreshBMScrollView(activity);
        View content = new View(activity);
        // The content is much taller than the screen, so the scroll view has a real bottom to
        // scroll to in the pull-up test.
        view.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        activity.setContentView(view);
        view.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<BMScrollView>() {
            public void onPullEvent(PullToRefreshBase<BMScrollView> v, PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode direction) {
                events.add(state.name());
            }
        });
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BMScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<BMScrollView> v) {
                events.add("down");
            }

            public void onPullUpToRefresh(PullToRefreshBase<BMScrollView> v) {
                events.add("up");
            }
        });
        // Layout must have run before the tests use view.getHeight() as a drag distance.
        layout();
        return view;
    }

    @Test
    public void pullDownAtTheTopRefreshes() {
        PullToRefreshBMScrollView view = pullView();
        // A 30-pixel drag goes to PULL_TO_REFRESH and back to RESET on release, and neither
        // refresh callback fires.
        drag(view, 30, true);
        assertEquals("[PULL_TO_REFRESH, RESET]", events.toString());

        events.clear();
        // A drag as long as the whole view passes through RELEASE_TO_REFRESH into REFRESHING, and
        // the pull-down callback comes only after that.
        drag(view, view.getHeight(), true);
        assertEquals("[PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, down]", events.toString());
        // Ending the refresh returns the view to RESET.
        view.onRefreshComplete();
        assertEquals(PullToRefreshBase.State.RESET, view.getState());
    }

    @Test
    public void pullUpAtTheBottomNeedsTheEndMode() {
        PullToRefreshBMScrollView view = pullView();
        // The offset is far larger than the content, which puts the scroll view at its bottom end.
        view.getRefreshableView().scrollTo(0, 1 << 20);
        // A negative distance drags upward, and in the default mode it produces no events at all.
        drag(view, -view.getHeight(), true);
        assertEquals("[]", events.toString());

        // With BOTH the same upward drag is handled, and its last event is the pull-up callback.
        view.setMode(PullToRefreshBase.Mode.BOTH);
        drag(view, -view.getHeight(), true);
        assertEquals("up", events.get(events.size() - 1));
    }

    @Test
    public void listInScrollViewShowsAllRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BMScrollView scrollView = new BMScrollView(activity);
        BMListViewForScrollView list = new BMListViewForScrollView(activity);
        list.setDividerHeight(0);
        // The array gives 30 null items and getView ignores them, so only the count of 30 matters;
        // layout id 0 is never inflated because getView is overridden.
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[30]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return row;
            }
        });
        scrollView.addView(list);
        activity.setContentView(scrollView);
        layout();
        // Divider height is 0 and every row is 50 pixels, so the list must measure to 30 × 50 =
        // 1500 pixels, which means every row is counted even inside the scroll view.
        assertEquals(30 * 50, list.getHeight());
    }
}
