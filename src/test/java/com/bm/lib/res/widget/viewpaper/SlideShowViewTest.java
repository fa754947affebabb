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
    private static final String[] IMAGES = {"http://img.example/1.png", "http://img.example/2.png", "http://img.example/3.png"};
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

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
        view.setDot(R.drawable.res_shap_tabswitchview_glass_normal_sel, R.drawable.res_shap_tabswitchview_glass_normal_unsel);
        view.setText(Arrays.asList("一", "二", "三"), SlideShowView.ViewAlign.LEFT);
        view.show(IMAGES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ViewPager pager = (ViewPager) view.findViewById(R.id.ll_viewPager);
        LinearLayout dots = (LinearLayout) view.findViewById(R.id.ll_dot_Layout);
        TextView text = (TextView) view.findViewById(R.id.tv_bottom_text);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertEquals("一", text.getText().toString());

        pager.setCurrentItem(1);
        assertEquals(R.drawable.res_shap_tabswitchview_glass_normal_unsel, dotResource(dots, 0));
        assertEquals(R.drawable.res_shap_tabswitchview_glass_normal_sel, dotResource(dots, 1));
        assertEquals("二", text.getText().toString());
        pager.getChildAt(1).performClick();
        assertEquals("[1]", clicked.toString());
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
    }
}
