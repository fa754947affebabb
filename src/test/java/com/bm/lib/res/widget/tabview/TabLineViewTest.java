/*
 * Robolectric tests for two tab views that switch fragments from a grid of head labels:
 * TabLineView shows the clicked label's fragment, and TabPagerLineView turns a ViewPager.
 * withLabels binds two labels to two fragments, installs a head-click listener, initializes the
 * view, and lets the looper run. It then clicks the second label and requires that the listener
 * received 2, and returns the head grid so each test can check what that click changed.
 */
package com.bm.lib.res.widget.tabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabLineViewTest {
    /**
     * One activity per test instance hosts the view and its fragments.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final List<Integer> clicked = new ArrayList<>();
    /**
     * Kept as fields so the tests can ask which fragment ended up added.
     */
    private final Fragment first = new Fragment();
    private final Fragment second = new Fragment();

    private GridView withLabels(TabLineView view) {
        activity.setContentView(view);
        view.addLabel("一", first);
        view.addLabel("二", second);
        view.setOnHeadItemClickListener(new TabView.OnHeadItemClickListener() {
            public void onClick(int position) {
                clicked.add(position);
            }
        });
        view.initialize(activity);
        // Runs the posted fragment transactions and layout, so the head grid has a child at
        // position 1 to click.
        shadowOf(Looper.getMainLooper()).idle();
        GridView head = (GridView) view.findViewById(R.id.res_gv_tsv_head_linebottom);
        assertEquals("二", head.getAdapter().getItem(1));
        head.performItemClick(head.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Grid position 1 is reported as 2, so click positions reach the listener 1-based.
        assertEquals("[2]", clicked.toString());
        return head;
    }

    @Test
    public void labelClickShowsItsFragment() {
        TabLineView view = new TabLineView(activity);
        GridView head = withLabels(view);
        // Only the clicked label's fragment is added; the first fragment never is.
        assertTrue(second.isAdded());
        assertFalse(first.isAdded());

        // The red number's index is the 0-based grid position, so index 1 badges the second label,
        // which the adapter view at position 1 then shows as a visible "5".
        view.setLabelRedNum(1, 5);
        TextView redNum = (TextView) head.getAdapter().getView(1, null, head)
                .findViewById(R.id.res_tv_tabswitch_head_item_red_num);
        assertEquals(View.VISIBLE, redNum.getVisibility());
        assertEquals("5", redNum.getText().toString());
    }

    @Test
    public void pagerLabelClickTurnsThePage() {
        TabPagerLineView view = new TabPagerLineView(activity);
        GridView head = withLabels(view);
        ViewPager pager = (ViewPager) view.findViewById(R.id.res_vp_switchview);
        // The click on label 2 moved the pager to item 1, which is 0-based.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.isAdded());

        view.reset();
        view.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out the pager and the labels
        // After reset and a new layout pass, the head grid has no children left.
        assertEquals(0, head.getChildCount());
    }
}
