/*
 * Shows a horizontally paged image carousel, loaded from URL strings or resource ids, with a row
 * of indicator dots and optional timed auto-advance. Callers configure it with setLoopPlay and
 * setDot, then call show, which rebuilds the page and dot lists and refreshes the adapter, whose
 * pages are exactly the entries of paperViewList. Auto-advance runs on a single-thread scheduled
 * executor that bumps currentItem and posts an empty message, and handleMessage then moves the
 * pager on the handler's thread. Attaching to a window recreates the executor if needed and
 * restarts the timer, while detaching shuts it down and drops pending messages.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 轮播控件，高度自适应
 */
public class SlideShowWrapContentView extends FrameLayout implements ViewPager.OnPageChangeListener, Handler.Callback {

    private static final String TAG = "SlideShowView";
    private Context context;
    private int dotSelResId;
    private int dotUnselResId;
    private boolean isViewLoop;
    private boolean isShowDot;
    private long loopDelay; // 轮播延时
    private long loopInterval; // 轮播间隔
    private WrapContentHeightViewPager viewPager;
    private LinearLayout ll_dots;
    private View.OnClickListener onClickListener;
    /**
     * Volatile because PlayThread writes it on the executor thread, while handleMessage and
     * onPageSelected read and write it on the handler's thread.
     */
    private volatile int currentItem = 0;
    private SlideShowPagerAdapter pagerAdapter;
    private List<ImageView> paperViewList;
    private List<ImageView> dotViewList;
    private Handler handler;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Kept so that startAnimService can cancel the previous schedule before creating a new one.
     */
    private ScheduledFuture<?> playFuture; // 当前的轮播任务
    /**
     * PlayThread checks this on every tick: it is cleared while the user drags and set again once
     * the pager settles, so ticks during a drag do nothing while the schedule keeps running.
     */
    private volatile boolean isLoopPlaying = false;

    public SlideShowWrapContentView(Context context) {
        this(context, null);
    }

    public SlideShowWrapContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowWrapContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        this.context = context;

        isViewLoop = false;
        loopDelay = 0;
        loopInterval = 0;
        isShowDot = false;
        dotSelResId = 0;
        dotUnselResId = 0;
        paperViewList = new ArrayList<ImageView>();
        dotViewList = new ArrayList<ImageView>();

        // Bound to the thread that builds the view, with this as its callback, so ticks posted
        // from the executor thread reach handleMessage on that thread.
        handler = new Handler(this);

        LayoutInflater.from(context).inflate(R.layout.res_l_view_slideshow_wrapcontent, this, true);

        ll_dots = (LinearLayout) findViewById(R.id.ll_dot_Layout);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.ll_viewPager);

        pagerAdapter = new SlideShowPagerAdapter();

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        viewPager.setOnClickListener(onClickListener);

        // A single worker runs ticks one at a time; onAttachedToWindow replaces it once a detach
        // has shut it down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * 设置循环模式
     *
     * @param loopDelay    延时
     * @param loopInterval 间隔
     */
    public void setLoopPlay(long loopDelay, long loopInterval) {
        // Only stores the values; they take effect at the next show or attach, when
        // startAnimService reads them, and are counted in seconds.
        isViewLoop = true;
        this.loopDelay = loopDelay;
        this.loopInterval = loopInterval;
    }

    /**
     * 设置点
     *
     * @param dotSelResId   选中图片的id
     * @param dotUnselResId 未选中图片的id
     */
    public void setDot(int dotSelResId, int dotUnselResId) {
        isShowDot = true;
        this.dotSelResId = dotSelResId;
        this.dotUnselResId = dotUnselResId;
    }

    /**
     * show方法需要放在setLoopPlay、setDot之后，否则无效
     */
    public void show(Object[] images) {

        // Returns without change unless setDot was called first with positive ids, so a carousel
        // always needs both dot resources.
        if (images == null || dotSelResId <= 0 || dotUnselResId <= 0) {
            LogUtil.d(TAG, "show error");
            return;
        }
        // Only a String[] of URLs or an Integer[] of resource ids is accepted; any other array
        // type is rejected as a whole.
        if (!(images instanceof String[]) && !(images instanceof Integer[])) {
            LogUtil.d(TAG, "show error");
            return;
        }
        // Clearing before rebuilding keeps dot i and page i aligned with images[i].
        ll_dots.removeAllViews();
        paperViewList.clear();
        dotViewList.clear();
        for (int i = 0; i < images.length; i++) {
            if (isShowDot) { // 显示点
                initDotView(i);
            }
            if (images instanceof String[]) { // 网络图片
                // initPaperView adds the ImageView to paperViewList before the load starts, so the
                // page exists even while its image is still loading.
                ImageUtil.loadImage(context, (String) images[i], initPaperView());
            } else if (images instanceof Integer[]) { // 本地图片
                ImageUtil.loadImage(context, ((Integer) images[i]).intValue(), initPaperView());
            } else {
                LogUtil.d(TAG, "show error");
            }
        }
        // Because getItemPosition returns POSITION_NONE, this discards every existing page and
        // instantiates pages again from the new list.
        pagerAdapter.notifyDataSetChanged();
        // Starts or restarts auto-advance only when loop mode is on and the view is attached;
        // otherwise onAttachedToWindow starts it later.
        startAnimService();
    }

    /**
     * 初始化点
     */
    private void initDotView(int number) {
        if (number < 0 || dotSelResId <= 0 || dotUnselResId <= 0) {
            LogUtil.d(TAG, "initDotView error");
            return;
        }
        ImageView dotView = new ImageView(context);
        // Dot 0 starts selected; onPageSelected repaints all dots on later page changes.
        if (number == 0) {
            dotView.setImageResource(dotSelResId);
        } else {
            dotView.setImageResource(dotUnselResId);
        }
        dotViewList.add(dotView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not density-independent units.
        params.leftMargin = 8;
        params.rightMargin = 8;
        ll_dots.addView(dotView, params);
    }

    /**
     * 初始化图片控件
     */
    private ImageView initPaperView() {
        ImageView paperView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paperView.setLayoutParams(params);
        paperView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With full width and wrapped height, adjusting view bounds lets the page height follow
        // the image's aspect ratio.
        paperView.setAdjustViewBounds(true);
        paperViewList.add(paperView);
        return paperView;
    }

    /**
     * 开启循环轮播
     */
    private void startAnimService() {
        if (isViewLoop && ViewCompat.isAttachedToWindow(this)) { // 脱离窗口时不轮播，附着后恢复
            pagerAdapter.notifyDataSetChanged();
            isLoopPlaying = true;
            if (playFuture != null) {
                // cancel(false) lets a running tick finish but stops future ones, so repeated show
                // or attach calls never stack two timers.
                playFuture.cancel(false); // 只保留一个轮播任务
            }
            // Example: setLoopPlay(3, 5) gives the first advance 3 s after this call, then one
            // every 5 s; loopInterval must be positive, since scheduleAtFixedRate rejects a period
            // of zero or less with IllegalArgumentException.
            playFuture = scheduledExecutorService.scheduleAtFixedRate(new PlayThread(), loopDelay, loopInterval, TimeUnit.SECONDS);
        }

    }

    /**
     * 附着到窗口时（重新）建立轮播线程，恢复轮播
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor accepts no new tasks, so after a detach and reattach a fresh one is
        // needed before startAnimService schedules.
        if (scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // Restarts only if show has already built pages.
        if (!paperViewList.isEmpty()) {
            startAnimService();
        }
    }

    /**
     * 脱离窗口时结束轮播线程
     */
    @Override
    protected void onDetachedFromWindow() {
        // shutdownNow cancels the schedule and interrupts a running tick; removing queued messages
        // stops a late tick from moving the pager after detach.
        scheduledExecutorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 设置ViewPager OnClickListener
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
        viewPager.setOnClickListener(onClickListener);
    }

    private class PlayThread implements Runnable {

        @Override
        public void run() {
            if (isLoopPlaying) {
                // Example: with 3 images and currentItem 2, (2 + 1) % 3 = 0 wraps back to the
                // first page; the dot count equals the page count because show builds one of each
                // per image.
                currentItem = (currentItem + 1) % dotViewList.size();
                // The message carries no data; handleMessage reads currentItem itself.
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * Ignores msg entirely, which is why onPageSelected can call it with null, and returns true to
     * mark the message handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        //切换到 currentItem
        viewPager.setCurrentItem(currentItem);
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // A drag pauses auto-advance; any settling, including one started by an automatic
                // page change, resumes it, and the idle state changes nothing.
                isLoopPlaying = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isLoopPlaying = true;
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentItem in step with manual swipes so that the next tick advances from the
        // page the user chose.
        currentItem = position;

        handleMessage(null);
        if (isShowDot) {
            // Repaints every dot instead of toggling two, so the result is right whatever the
            // previous page was.
            for (int i = 0; i < dotViewList.size(); i++) {
                ImageView v = dotViewList.get(i);
                if (i == position) {
                    v.setImageResource(dotSelResId);
                } else {
                    v.setImageResource(dotUnselResId);
                }
            }
        }

    }

    //===================page点击监听=====================
    public interface onPageViewItemClickListener {
        void onClick(View view, int position);
    }

    private onPageViewItemClickListener pageViewItemClickListener;

    public void setOnPageViewItemClickListener(onPageViewItemClickListener onPageViewItemClickListener) {
        this.pageViewItemClickListener = onPageViewItemClickListener;
    }

    private class SlideShowPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paperViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages are the ImageViews prebuilt by show and reused here; the click listener is
            // bound again on each instantiation, capturing this position.
            ImageView view = paperViewList.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, so the listener can be set or replaced after the
                    // pages exist.
                    if (pageViewItemClickListener != null) {
                        pageViewItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // show()更换图片后重建页面
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the same ImageView be added to the container again when the
            // page is instantiated later.
            container.removeView((View) object);
        }

    }

}
