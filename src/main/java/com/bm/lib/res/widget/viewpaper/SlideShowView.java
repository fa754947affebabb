/*
 * Shows a pager of images that can advance automatically, with optional dot indicators and a
 * bottom bar whose text follows the current page. Callers set options with setLoopPlay, setDot and
 * the bottom-bar and text setters, then call show, which rebuilds the image and dot lists,
 * refreshes the adapter, applies the bottom-bar settings and starts looping. Each PlayThread
 * sleeps once, advances currentItem and posts a message. handleMessage then moves the pager on the
 * handler's thread, and the settling scroll that follows starts the next PlayThread, so the cycle
 * repeats. Attaching to the window restarts the cycle and detaching stops it.
 */
package com.bm.lib.res.widget.viewpaper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ClassName:SlideShowView
 * Description: viewpager组件，可以自动轮播，手动轮播，轮播位置下边点状指示器，底部文本框显示内容，可自由修改显示效果
 *
 * 调用步骤：
 * 1、调用setLoopPlay（），要设置循环周期，不设置不启动
 * 2、调用setDot(R.drawable.dotselect,R.drawable.dot_h2),不设置不显示点状指示器
 * 3、调用show（）
 */
public class SlideShowView extends FrameLayout implements ViewPager.OnPageChangeListener,Handler.Callback {
	private static final String TAG = "SlideShowView";

	private RelativeLayout rl_bottom_Layout; //底部背景图父类控件ViewGroup
	private TextView tv_bottom_text;  //底部文本显示控件，可将内容显示在该控件上，会随着轮播item显示对应的内容
	private LinearLayout ll_dots; //包裹圆点控件的边框
	private ViewPager viewPager; // 滚动展示控件。
	private Context context; // 上下文
	private List<String> contentList; //存储广告文本内容
	private List<ImageView> paperViewList; // 轮播ImageView列表
	private List<ImageView> dotViewList; // 圆点

	/**
	 * Holds only the most recent thread; startAnimService cancels any live one before replacing
	 * it.
	 */
	private PlayThread playThread; // 播放线程。
	/**
	 * Built with this view as its callback, so every message posted by PlayThread lands in
	 * handleMessage on the thread that constructed the view.
	 */
	private Handler handler; // 播放线程用Handler

	private View.OnClickListener onClickListener;

	private long loopInterval; // 播放间隔时间
	private long loopDelay; // 播放延迟
	/**
	 * Volatile because PlayThread writes it while the handler's thread reads it to pick the page
	 * and caption.
	 */
	private volatile int currentItem = 0; // 当前页面item
	/**
	 * Flipped by drag and settle events in onPageScrollStateChanged; it marks whether a scroll
	 * should restart the loop.
	 */
	private boolean isLoopPlaying = false; // 是否正在轮播
	private boolean isViewLoop; //是否自动轮播标志，为false表示不带轮播，手动滑动
	private boolean isShowDot; //为true 表示显示圆点
	private int dotSelResId;    //dot圆点背景图资源ID
	private int dotUnselResId;  //dot圆点非选中背景图资源ID
	/**
	 * Stored in pixels once setDotSpaceSize converts it; the default of 8 is used as-is. It is
	 * applied as both left and right margin, so adjacent dots sit twice this far apart.
	 */
	private int dotSpaceSize; //dot圆点间隔空间大小，默认8

	private int bottomBarBgResId; //父类底部栏背景图像ID
	private int bottomBarBgColor; //父类底部栏背景颜色
	/**
	 * Chooses which of the two fields above setBottomBarBg applies; the two bottom-bar setters
	 * each switch it.
	 */
	private boolean bottomBarBgResFlag;//类型区分，true 将bottomBarBgResId设置为父类背景图像资源，如果为false将bottomBarBgColor用作背景颜色
    /**
     * In pixels; 0 leaves the layout's own height untouched.
     */
    private int bottomBarBgHeight;     //父类底部栏背景大小，默认最小值

	private onPageViewItemClickListener pageViewItemClickListener;
	private SlideShowPagerAdapter pagerAdapter; //viewPage适配器变量

	public SlideShowView(Context context) {
		this(context,null);
	}

	public SlideShowView(Context context, AttributeSet attrs){
		this(context,attrs,0);
	}

	public SlideShowView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		isViewLoop = false; //不带轮播
        loopDelay = 0;
		loopInterval = 0;
        isShowDot = false; //区分是否有小圆点显示，默认不显示，setDot方法内进行赋值
		dotSelResId = 0; //dotSelResId为0表示没有小圆点显示,存储dot选中背景图ID
        dotUnselResId = 0;//dot非选中的背景图ID
		dotSpaceSize = 8; //dot间隔大小，默认间隔
		paperViewList = new ArrayList<>();
        dotViewList = new ArrayList<>();
		contentList = new ArrayList<>();
		// Must be created before any PlayThread runs, because the thread posts through it.
		handler = new Handler(this);  // 设置Handler
		bottomBarBgResId = 0;
		bottomBarBgColor = 0;
		bottomBarBgResFlag = true;
		bottomBarBgHeight = 0;

		// 或得View View填充到SlideShowView
		LayoutInflater.from(context).inflate(R.layout.res_l_view_slideshow,this,true);

		rl_bottom_Layout = (RelativeLayout) findViewById(R.id.rl_bottom_Layout);
		tv_bottom_text = (TextView) findViewById(R.id.tv_bottom_text);
		ll_dots = (LinearLayout) findViewById(R.id.ll_dot_Layout);
		viewPager = (ViewPager) findViewById(R.id.ll_viewPager);
		pagerAdapter = new SlideShowPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		//设置viewPager点击监听
		viewPager.setOnClickListener(onClickListener);
	}

	/**
	 * 设置可自动轮播
	 *
     * delay       首次播放延时时间
     * interval    播放间隔
	 */
	public void setLoopPlay(long delay,long interval) {
        // Delay and interval are in seconds; PlayThread multiplies them by 1000 before sleeping.
        isViewLoop = true; //自动轮播
        this.loopDelay = delay; //首次轮播延迟
		this.loopInterval = interval;//间隔时间
	}

	/**
	 * 设置小圆点背景图ID,当setLoopPlay（）后，若有需要可添加小圆点
	 * 不调用该设置，不显示小圆点
	 *
	 * @param dotSelResId
	 * @param dotUnselResId
	 */
	public void setDot(int dotSelResId,int dotUnselResId) {
		// Both ids must be positive, or show logs an error and displays nothing.
		isShowDot = true;
		this.dotSelResId = dotSelResId;
		this.dotUnselResId = dotUnselResId;
	}

	/**
	 * 接通ViewPage轮播功能，添加数据
	 *
	 * @param images ,string或者int数组
	 */
	public void show(Object images[]) {
		//服务终止
		stopAnimService();

		// Any running loop has already been stopped above, so a rejected call leaves the pager
		// without auto-play.
		if (images == null) {
			LogUtil.e(TAG, "show error");
		} else if (isShowDot && (dotSelResId <= 0 || dotUnselResId <= 0)) {
			LogUtil.e(TAG, "show error");
		} else {
			// Only String[] or Integer[] arrays are accepted; for example, an int[] cannot be
			// passed as Object[], and an Object[] holding strings fails this check.
			if (images instanceof String[]) { // String类型数组
				paperViewList.clear();
				dotViewList.clear();
				ll_dots.removeAllViews();

				for (int i = 0; i < images.length; i++) {
					if (isShowDot){
						// 添加圆点
						initDotView(i);
					}

					// 添加ImageView到ViewPaper
					ImageUtil.loadImage(context,(String) images[i],initPaperView());
				}
			} else if (images instanceof Integer[]) { // Integer的数组
				paperViewList.clear();
				dotViewList.clear();
				ll_dots.removeAllViews();

				for (int i = 0; i < images.length; i++) {
					if (isShowDot){
						// 添加圆点
						initDotView(i);
					}

					// 添加ImageView到ViewPaper
					ImageUtil.loadImage(context,((Integer) images[i]).intValue(),initPaperView());
				}
			} else { // 其他类型，无法显示
				LogUtil.e(TAG, "show error");
				return;
			}
			// getItemPosition returns POSITION_NONE, so this rebuilds every page from the new
			// paperViewList.
			if (pagerAdapter != null){
				pagerAdapter.notifyDataSetChanged();
			}
			// Bottom-bar colour, image and height are applied only here, so their setters must be
			// called before show to take effect.
			setBottomBarBg();   //图片加载完成后设置背景图像
            setBottomBarHeight();
            // Does nothing unless setLoopPlay was called and the view is attached; otherwise
            // onAttachedToWindow starts the loop later.
            startAnimService();
            setCurrentContentText();
		}
	}

	/**
	 * 设置圆点，
     * dot selection background image
     * dotSelResId is ResID of dot selection background image
	 *
	 * @param number
	 * number从0开始，若有图片4张，就需要调用initDotView四次
	 */
	private void initDotView(int number) {
        // The first dot, number 0, starts selected to match the initial page; later dots start
        // unselected until onPageSelected updates them.
        if(number >= 0 && dotSelResId > 0 && dotUnselResId > 0){ //如果设置，可正常显示圆点
            ImageView dotView = new ImageView(context); // 圆点
            //第一个设置为选中版本
            if (number == 0) {
                dotView.setImageResource(dotSelResId);
            }else{
                dotView.setImageResource(dotUnselResId);
            }
            dotViewList.add(dotView);

            // 设置圆点间间隔大小
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dotSpaceSize;
            layoutParams.rightMargin = dotSpaceSize;

            // 添加圆点
            ll_dots.addView(dotView, layoutParams);
        }else{
            LogUtil.e(TAG,"initDotView error");
        }
	}

	/**
	 * 产生ImageView添加到paper中
	 *
	 * @return
	 */
	private ImageView initPaperView() {
		// Each page view is both added to paperViewList and returned as the target for the image
		// loader, so list order follows array order.
		ImageView imageView = new ImageView(context);

		// 设置高以及包裹内容
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(lp);

		// FIT_CENTER together with adjustViewBounds lets the wrap-content height follow the
		// image's aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//居中
		imageView.setAdjustViewBounds(true);

		// 将ImageView存储到列表
		paperViewList.add(imageView);

		return imageView;
	}

	/**
	 * stop playing thread.
	 */
	public void stopAnimService(){
		// cancel only sets a flag; the thread still sleeps out its time and then skips the page
		// advance.
		if (playThread != null && playThread.isAlive()) {
			playThread.cancel();
		}
	}

	// 启动进程进行播放图像
	public void startAnimService(){
		// Loop play starts only if setLoopPlay was called and the view is in a window.
		if(isViewLoop && ViewCompat.isAttachedToWindow(this)){ // 脱离窗口时不轮播，附着后恢复
			if (pagerAdapter !=null){
				pagerAdapter.notifyDataSetChanged();
			}
			isLoopPlaying = true;

			// Keeps one live thread, so repeated starts from scroll events cannot stack several
			// pending advances.
			if (playThread != null && playThread.isAlive()) {
				playThread.cancel();
			}
			playThread = new PlayThread();
			playThread.start();
		}
	}

	private void shutdownTermination(ExecutorService pool) {
		if (pool != null) {
			pool.shutdown(); // 拒绝提交一个新的任务

			try {
				if (!pool.awaitTermination(60, TimeUnit.SECONDS)) { // 等待60秒,
					pool.shutdownNow(); // 尝试停止所有等待执行

					if (!pool.awaitTermination(60, TimeUnit.SECONDS)) {
						System.err.println("Pool did not terminate");
					}
				}
			} catch (InterruptedException ie) {
				// (重新)取消如果目前线程也中断所有调用
				pool.shutdownNow();
				// 保留中断状态
				Thread.currentThread().interrupt();
			}
		}
	}

	// 保存点击监听并设置到viewPager，不设置到当前控件
	@Override
	public void setOnClickListener(OnClickListener l) {
		// The listener goes to the inner ViewPager, not to this FrameLayout.
		onClickListener = l;
		viewPager.setOnClickListener(onClickListener);
	}

	// 重新附着到窗口时恢复轮播
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts auto-play only when show has already produced pages.
		if (!paperViewList.isEmpty()) {
			startAnimService();
		}
	}

	// 脱离窗口时停止轮播线程
	@Override
	protected void onDetachedFromWindow() {
		// Stops the thread, then drops any advance it already posted, so the pager does not move
		// while it is detached.
		stopAnimService();
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	/**
	 * 设置bottom textview的text read color
	 *
	 * @param colorRes
	 */
	public void setTextColor(int colorRes){
		if (tv_bottom_text != null) {
			// Values of 0 or less are used as literal ARGB colours; opaque colours such as
			// 0xFF000000 are negative ints. Positive values are looked up as colour resource ids.
			if (colorRes <= 0) {
				tv_bottom_text.setTextColor(colorRes);
			} else {
				if (context != null){
					Resources resTmp = context.getResources();
					if (resTmp != null){
						tv_bottom_text.setTextColor(resTmp.getColor(colorRes));
					}
				}
			}
		}
	}

	// 设置bottom textview的文字大小(sp)
	public void setTextSize(int size){
		if (tv_bottom_text != null) {
			// The size is interpreted in scale-independent pixels.
			tv_bottom_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		}
	}

	// 设置bottom textview的text,数组初始化
	public void setText(List<String> contentList,int alignFlag){
		if (tv_bottom_text != null){
			// 正文相关初始化设置
			this.contentList.clear();
			// Copied into the view's own list; captions are matched to pages by index, so caption
			// i appears on page i.
			this.contentList.addAll(contentList);
			setCurrentContentText();
			tv_bottom_text.setVisibility(VISIBLE);

			// 设置文本对齐方式
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tv_bottom_text.getLayoutParams();
			// Unknown flags fall back to left alignment, unlike setDotAlign, which falls back to
			// centre.
			switch (alignFlag){
				case ViewAlign.LEFT:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					break;
				case ViewAlign.MIDDLE:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					break;
				case ViewAlign.RIGHT:
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					break;
				default:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
			}
            tv_bottom_text.setLayoutParams(params);
		}
	}

	/**
	 * 设置底部Layout背景色
     * 默认值，背景为透明色
	 *
	 * @param colorRes
	 */
	public void setBottomBarColor(int colorRes){
		// Takes effect only on the next show call.
		bottomBarBgResFlag = false;
		this.bottomBarBgColor = colorRes;
	}

	/**
	 * 设置底部栏背景图像
	 *
	 * @param res 背景图像ID
	 */
	public void setBottomBarResource(int res){
		bottomBarBgResFlag = true;
		this.bottomBarBgResId = res;
	}

    /**
     * 设置底部栏的高度，dp的最小值
     */
    public void setBottomBarHeight(int height){ //单位dip
        // Converted from dp to pixels now and applied in show.
        bottomBarBgHeight = DensityUtil.dip2px(context,height);
    }

	/**
	 * 设置dot圆点的摆放位置
	 *
	 * @param alignFlag;
	 * 		1，左边；2，中间，默认居中；3，右边
	 */
	public void setDotAlign(int alignFlag){
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)ll_dots.getLayoutParams();

		switch (alignFlag){
			case ViewAlign.LEFT:
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				break;
			case ViewAlign.MIDDLE:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				break;
			case ViewAlign.RIGHT:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				break;
			default:
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}

		if (ll_dots != null){
			ll_dots.setLayoutParams(params);
		}
	}

	/**
	 * 设置dot图像的间隔大小
	 *
	 * @param dotSpaceSize
	 */
	public void setDotSpaceSize(int dotSpaceSize){
		// Only dots created by a later show use the new spacing.
		this.dotSpaceSize = DensityUtil.dip2px(context,dotSpaceSize);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// setCurrentItem with a different index causes a settling scroll, which
		// onPageScrollStateChanged turns into the next PlayThread.
		if(viewPager !=null){
			viewPager.setCurrentItem(currentItem); // 跳转到该页
		}
		setCurrentContentText();

		// Returning true tells the Handler that the message was handled.
		return true;
	}

	/**
	 * 设置底部背景图像
	 */
	private void setBottomBarBg(){
		// With the defaults, flag true and id 0, the bottom bar is given a background resource of
		// 0, which clears its background.
		if (bottomBarBgResFlag){
			if (rl_bottom_Layout !=null){
				rl_bottom_Layout.setBackgroundResource(bottomBarBgResId); //背景图资源
			}
		}else{
			if (rl_bottom_Layout !=null){
				// Same rule as setTextColor: 0 or less is an ARGB value, and a positive value is a
				// resource id.
				if (bottomBarBgColor <= 0){
					rl_bottom_Layout.setBackgroundColor(bottomBarBgColor); // 背景色
				}else{
					rl_bottom_Layout.setBackgroundResource(bottomBarBgColor); // 背景色
				}
			}
		}
	}


    /**
     * 设置底部栏高
     */
    private void setBottomBarHeight(){
        ViewGroup.LayoutParams layoutParams = rl_bottom_Layout.getLayoutParams();
        // The height is set only when setBottomBarHeight was given a positive value.
        if (layoutParams != null && bottomBarBgHeight > 0){
            layoutParams.height = bottomBarBgHeight;
            rl_bottom_Layout.setLayoutParams(layoutParams);
        }
    }

	/**
	 * 由于图片的位置是不定的，所以选中的图片显示的的文字也应该不一样。
	 */
	private void setCurrentContentText() {
		// Pages without a matching caption keep the previous text, for example page 3 when only
		// three captions were given.
		if (contentList != null && tv_bottom_text != null &&
				currentItem < contentList.size()){
			tv_bottom_text.setText(contentList.get(currentItem));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:// 当前页面没有动作时
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:// 页面在滑动中
				// When a user drag begins while looping, only the flag is cleared; a thread that
				// is already sleeping still advances once.
				if (isLoopPlaying) {
					isLoopPlaying = false;
				} else {
					isLoopPlaying = true;
					startAnimService();
				}
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 页面正在滑向目标位置
				// This branch keeps auto-play going: every settle, from a user fling or from
				// handleMessage, replaces the thread with a fresh one.
				isLoopPlaying = true;
				startAnimService();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	// 页面切换时更新当前文本和圆点
    @Override
    public void onPageSelected(int position) {
        // Syncs currentItem with manual swipes, so the next automatic advance continues from the
        // page the user chose.
        currentItem = position;
        handleMessage(null);

		// Exactly one dot, the one at position, gets the selected image; if there are fewer dots
		// than pages, none is selected.
		if (isShowDot){
            // 设置圆点效果
            for (int i = 0; i < dotViewList.size(); i++) {
                ImageView imageView = dotViewList.get(i);
                if (i == position) { // 如果是正在选中的
                    imageView.setImageResource(dotSelResId);
                } else { // 如果不是正在选中的
                    imageView.setImageResource(dotUnselResId);
                }
            }
        }
    }

	/**
	 * 设置ViewPage的点击监听
	 * reference public void setOnClickListener(OnClickListener l)
	 * 由于在ViewPage中，每个在paperList中的每个imageView要高于viewPage控件
	 * 要想在原设置viewPage点击事件不进行互相干扰，可在这里单独对imageView进行设置
	 *
	 * @param listener
	 */
	public void setOnPageViewItemClickListener(onPageViewItemClickListener listener){
		pageViewItemClickListener = listener;
	}

	public interface onPageViewItemClickListener{

		void onClick(View v,int position);
	}

	public static final class ViewAlign{
		public static final int LEFT = 1;
		public static final int MIDDLE = 2;
		public static final int RIGHT = 3;
	}

	// 存放数据
	private class SlideShowPagerAdapter extends PagerAdapter{
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the ImageViews themselves, so identity comparison matches a view to its
			// page object.
			return view == object;
		}

		@Override
		public int getCount() {
			return paperViewList.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces the pager to discard and recreate every page whenever the adapter is
			// notified.
			return POSITION_NONE; // show()更换图片后重建页面
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = null;

			// Positions beyond the list add nothing and return null.
			if(position < paperViewList.size()) {
                imageView = paperViewList.get(position);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (pageViewItemClickListener != null){
                            pageViewItemClickListener.onClick(view,position);
                        }
                    }
                });
                container.addView(imageView);
            }
			// The ImageView is returned as the page key that isViewFromObject and destroyItem
			// receive.
			return imageView;
		}
	}

    // 轮播执行进程
	private class PlayThread extends Thread {
		volatile boolean cancelFlag = false;

		@Override
		public void run() {
            // The first delay is consumed and set to 0, so later threads sleep for loopInterval
            // instead.
            if (loopDelay > 0) { //首次播放延时特殊处理
                long delayTime = loopDelay;
                loopDelay = 0; //只使用一次
                // Seconds to milliseconds; a delay of 3 sleeps 3000 ms.
                delayTime = delayTime * 1000L;
                try {
                    sleep(delayTime);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            } else { //延时时间设置，秒单位
                try {
                    // With an interval of 0 the thread does not wait, so pages advance as fast as
                    // settle events arrive.
                    sleep(loopInterval * 1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }

			// A cancelled thread still wakes up but posts nothing.
			if (!cancelFlag) {
				try {
					// Wraps around with the pre-increment: with 3 pages, 2 becomes 3, and 3 % 3
					// gives 0. With no pages, the division by zero throws and the index resets to
					// 0.
					currentItem = ++currentItem % paperViewList.size();
				} catch (Exception e) {
					currentItem = 0;
				}
				// Each thread posts only one message, so each thread advances the pager by only
				// one page.
				handler.obtainMessage().sendToTarget();
			}
		}

		public void cancel() {
			// Not an interrupt; run checks the flag only after its sleep ends.
			cancelFlag = true;
		}
	}
}
