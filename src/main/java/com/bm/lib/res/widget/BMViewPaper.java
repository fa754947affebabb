/*
 * Pairs a ViewPager with a list of page views and an enter button. The inner adapter shows the
 * pages from the views list. The inner page-change listener makes the button visible once the user
 * scrolls again after coming to rest on the final page. Both inner classes read the outer fields
 * directly, so views, viewPager and iv_btn_enter must be set before paging starts.
 */
package com.bm.lib.res.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class BMViewPaper{

	private ViewPager viewPager;
	private ViewPagerAdapter vpAdapter;
	private List<View> views;
	private ImageView iv_btn_enter;
	/**
	 * This flag is true only while the pager last came to rest on the final page. It gates when
	 * the enter button may appear.
	 */
	private boolean isPaperScroll = false;

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// A null list reports zero pages, so the pager shows nothing instead of failing.
			return views == null ? 0 : views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			View viewTemp = null;
			if (views != null) {
				// The page view itself is returned as the key object, which is why
				// isViewFromObject can use an identity comparison.
				viewTemp = views.get(position);
				((ViewPager) container).addView(viewTemp, 0);
			}

			return viewTemp;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			if (views != null) {
				((ViewPager) container).removeView(views.get(position));
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	private class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int arg0) {
			
		}

		public void onPageScrolled(int pageNo, float arg1, int arg2) {
			// With 3 views, lastPageNo is 2. Coming to rest on item 2 sets the flag, and the next
			// drag there reports pageNo 2, so the button shows.
			int lastPageNo = viewPager.getAdapter().getCount() - 1;
			// 是否启动按钮
			if (isPaperScroll && pageNo == lastPageNo) {
				iv_btn_enter.setVisibility(View.VISIBLE);
			}
		}

		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE: {
				// 判断是否停在最后一页
				int lastPageNo = viewPager.getAdapter().getCount() - 1;
				if (viewPager.getCurrentItem() == lastPageNo) {
					isPaperScroll = true;
				} else {
					isPaperScroll = false;
				}

				break;
			}
			case ViewPager.SCROLL_STATE_DRAGGING: {
				
				break;
			}
			case ViewPager.SCROLL_STATE_SETTLING:
				break;

			default:
				break;
			}
		}
	}

}
