/*
 * Robolectric tests for the two slide-show views. In the first two tests the view is given dot
 * drawables and a list of image addresses, and the main looper is run so the pager adapter and the
 * dots are built. The tests then check page and dot counts, captions, dot images, and clicks, and
 * check that a second show replaces the first set of pages instead of adding to it. The loop test
 * turns on loop play, sleeps in real time on the test thread, then runs what the play threads
 * posted, expecting one page advance and no advance after a view is detached.
 */
package com.bm.lib.res.widget.viewpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlideShowViewTest {
    /**
     * Only the number of entries matters here; no test checks that images load.
     */
    private static final String[] IMAGES = {"http://img.example/1.png", "http://img.example/2.png", "http://img.example/3.png"};
    private static final String[] TWO_IMAGES = {"http://img.example/4.png", "http://img.example/5.png"};
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads, through the shadow, the resource id the dot's drawable was created from, which tells
     * a selected dot from an unselected one.
     */
    private static int dotResource(LinearLayout dots, int index) {
        return shadowOf(((ImageView) dots.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void slideShowPagesDotsTextAndClicks() {
        SlideShowView view = new SlideShowView(activity);
        activity.setContentView(view);
        final List<Integer> clicked = new ArrayList<>();
        view.setOnPageViewItemClickListener(new SlideShowView.onPageViewItemClickListener() {
            public void onClick(View v, int position) {
                clicked.add(position);
            }
        });
        // The first drawable marks the selected dot and the second marks the unselected ones, as
        // the assertions after setCurrentItem show.
        view.setDot(R.drawable.res_shap_tabswitchview_glass_normal_sel, R.drawable.res_shap_tabswitchview_glass_normal_unsel);
        // One caption per page, shown in the bottom text view and starting with page 0's caption.
        view.setText(Arrays.asList("一", "二", "三"), SlideShowView.ViewAlign.LEFT);
        view.show(IMAGES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ViewPager pager = (ViewPager) view.findViewById(R.id.ll_viewPager);
        LinearLayout dots = (LinearLayout) view.findViewById(R.id.ll_dot_Layout);
        TextView text = (TextView) view.findViewById(R.id.tv_bottom_text);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("一", text.getText().toString());

        // Moving to page 1 swaps the dot images and changes the caption to the second entry.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.res_shap_tabswitchview_glass_normal_unsel, dotResource(dots, 0));
        assertEquals(R.drawable.res_shap_tabswitchview_glass_normal_sel, dotResource(dots, 1));
        assertEquals("二", text.getText().toString());
        // A click on the pager child at index 1 reaches the page-item listener as position 1.
        pager.getChildAt(1).performClick();
        assertEquals("[1]", clicked.toString());
        // A click on the pager itself is handed to the listener set on the whole view.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicked.add(-1);
            }
        });
        pager.performClick();
        assertEquals("[1, -1]", clicked.toString());

        // Showing two addresses after three rebuilds the pages and the dots to 2 each, not 5.
        view.show(TWO_IMAGES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, pager.getChildCount());
        assertEquals(2, dots.getChildCount());
    }

    @Test
    public void wrapContentSlideShowPagesAndDots() {
        SlideShowWrapContentView view = new SlideShowWrapContentView(activity);
        activity.setContentView(view);
        view.setDot(R.drawable.res_shap_tabswitchview_glass_normal_sel, R.drawable.res_shap_tabswitchview_glass_normal_unsel);
        view.show(IMAGES);
        shadowOf(Looper.getMainLooper()).idle(); // 布局：未调用setLoopPlay时适配器也须已通知
        assertEquals(3, ((ViewPager) view.findViewById(R.id.ll_viewPager)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) view.findViewById(R.id.ll_dot_Layout)).getChildCount());

        ViewPager pager = (ViewPager) view.findViewById(R.id.ll_viewPager);
        final List<String> clicked = new ArrayList<>();
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicked.add("pager");
            }
        });
        // The wrap-content view also hands pager clicks to its own click listener.
        pager.performClick();
        assertEquals("[pager]", clicked.toString());

        view.show(TWO_IMAGES);
        shadowOf(Looper.getMainLooper()).idle();
        // After a second show the adapter count drops from 3 to 2.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        assertEquals(2, ((LinearLayout) view.findViewById(R.id.ll_dot_Layout)).getChildCount());
    }

    /** Waits a while on the test's own thread, then runs what the play threads posted. */
    private static void waitAndRun(long millis) throws InterruptedException {
        // Play threads run in real time during the sleep, and idle then runs the page changes they
        // posted to the main looper.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loopsAdvanceOncePerIntervalAndStopWhenDetached() throws Exception {
        SlideShowWrapContentView wrap = new SlideShowWrapContentView(activity);
        activity.setContentView(wrap);
        // With these settings the test expects exactly one page advance within the 1500 ms wait.
        wrap.setLoopPlay(1, 1);
        wrap.setDot(R.drawable.res_shap_tabswitchview_glass_normal_sel, R.drawable.res_shap_tabswitchview_glass_normal_unsel);
        wrap.show(IMAGES);
        // show is called twice, but the pager must still advance only once in the wait, so the
        // second call must not add a second play loop.
        wrap.show(IMAGES);
        waitAndRun(1500);
        ViewPager wrapPager = (ViewPager) wrap.findViewById(R.id.ll_viewPager);
        assertEquals(1, wrapPager.getCurrentItem());

        SlideShowView slide = new SlideShowView(activity);
        // Replacing the content detaches wrap, and its pager must stay on item 1 through another
        // 1500 ms wait.
        activity.setContentView(slide); // wrap is detached
        slide.setLoopPlay(1, 1);
        slide.show(IMAGES);
        // slide is detached before any waiting, so its pager never leaves item 0.
        activity.setContentView(new View(activity)); // slide is detached
        waitAndRun(1500);
        assertEquals(1, wrapPager.getCurrentItem());
        assertEquals(0, ((ViewPager) slide.findViewById(R.id.ll_viewPager)).getCurrentItem());
    }
}
