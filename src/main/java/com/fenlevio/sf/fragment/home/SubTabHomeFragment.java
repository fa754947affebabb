/*
 * Shows one article category's home tab: a banner carousel above a paged article list, both inside
 * a pull-to-refresh scroll view. initLogic resets paging and request state and wires the views.
 * init() then checks a per-category timestamp in AppSettingEntity and either requests banners and
 * article page 0 from the server or fills both from the local database cache. A server page 0
 * replaces the category's cached rows and records the refresh time, while later pages only append.
 * Both request callbacks write their outcome into shared status fields, which checkLoadingStatus
 * reads to choose between the loading/error panel and the content.
 */
package com.fenlevio.sf.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.TimeUtil;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.db.DBOperation;
import com.bm.lib.common.util.db.dao.DBResultDao;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.image.ImageUtil;
import com.bm.lib.res.widget.BMListViewForScrollView;
import com.bm.lib.res.widget.BMScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBMScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.viewpaper.SlideShowView;
import com.fenlevio.sf.R;
import com.fenlevio.sf.activity.ContentDetailWebActivity;
import com.fenlevio.sf.bean.ArticleBean;
import com.fenlevio.sf.bean.ArticleDataBean;
import com.fenlevio.sf.bean.BannerBean;
import com.fenlevio.sf.entity.AppSettingEntity;
import com.fenlevio.sf.entity.ArticleEntity;
import com.fenlevio.sf.http.Http;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 主业首页指定标签界面
 *
 */
public class SubTabHomeFragment extends BaseFragment {
	private static final String TAG = "SubTabHomeFragment";
	/**
	 * Bundle key under which getInstance stores the category and initContentView reads it back.
	 */
	private static final String CONSTRUCTION_ARTICLE_TYPE = "1af5Gd0545766AcB40d3c25a6567c200001";

	/**
	 * Message code that makes mHandler re-run init() on the handler's looper.
	 */
	private static final int MSG_INIT = 1;

	/**
	 * 首页文章分类标识类型：\n
	 * 0：默认\n
	 * 1：硬件\n
	 * 2：行业\n
	 * 3：游戏\n
	 * 4：资源
	 */
	public static final class ArticleType {
		/**
		 * These values are also sent as the catid request parameter and used in the catid database
		 * filters, so the server and cache must use the same numbering.
		 */
		public static final int DEFAULT = 0;
		public static final int HARDWARE = 1;
		public static final int INDUSTRY = 2;
		public static final int GAME = 3;
		public static final int RESOURCE = 4;
	}

	/**
	 * Outcome of the latest banner and article requests; each onStart resets it to NONE, and
	 * checkLoadingStatus only tells NET_FAILURE apart from the rest.
	 */
	private static final class ReqState {
		public static final int NONE = 0;
		public static final int SUCCESS = 1;
		public static final int NET_FAILURE = 2;
		public static final int FAILUER = 3;
	}

	/** 标签页面类型，按{@link ArticleType}定义  */
	private int currentArticleType;

	private RelativeLayout rl_loading;
	private TextView tv_loading_text;

	private PullToRefreshBMScrollView psv_home;
	private BMListViewForScrollView lv_article;
	private ArticleListAdapter articleAdapter;

	private SlideShowView vp_banner; //轮播图
	private TextView tv_article_nomore;

	/** 文章列表当前页码，以0开始  */
	private int page;
	/** 文章列表每页显示的记录数  */
	private int pagesize;

	/** 是否正在加载文章列表标识  */
	private boolean isListLoading;
	/** 轮播图加载设置  */
	private List<BannerBean> bannerList;
	private List<ArticleBean> articleList;

	private boolean isFirstRequestAllFinished;
	/**
	 * Written by the banner request callbacks and read by checkLoadingStatus together with
	 * articlesLoadReqStatus.
	 */
	private int bannerLoadReqStatus;
	private int articlesLoadReqStatus;

	/**
	 * Only MSG_INIT triggers work here; any other message just passes to the base handler.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_INIT:
					init();
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * The category travels in the arguments Bundle instead of a constructor parameter, so it is
	 * available again when the framework recreates the fragment.
	 */
	public static SubTabHomeFragment getInstance(int articleType) {
		SubTabHomeFragment fragment = new SubTabHomeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(CONSTRUCTION_ARTICLE_TYPE, articleType);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LogUtil.i(TAG, "--initContentView--");
		// A null view is only logged and still returned, so initView and initLogic depend on the
		// layout inflating.
		rootView = createFragmentView(inflater, container, R.layout.fg_sub_tab_home);
		if (rootView == null) {
			LogUtil.d(TAG, "fragment view is not created！");
		}

		// 获取传递的参数值
		Bundle bundle = getArguments();
		// Without arguments the field keeps its default 0, which is ArticleType.DEFAULT.
		if (bundle != null)
			currentArticleType = bundle.getInt(CONSTRUCTION_ARTICLE_TYPE, ArticleType.DEFAULT);

		return rootView;
	}

	@Override
	protected void initView() {
		rl_loading = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		tv_loading_text = (TextView) rootView.findViewById(R.id.tv_loading_text);

		psv_home = (PullToRefreshBMScrollView) rootView.findViewById(R.id.psv_home);
		lv_article = (BMListViewForScrollView) rootView.findViewById(R.id.lv_article);
		vp_banner = (SlideShowView) rootView.findViewById(R.id.vp_banner);
		tv_article_nomore = (TextView) rootView.findViewById(R.id.tv_article_nomore);

		// Sizing is posted rather than done here because the banner has no measured width yet.
		setBannerViewSize();
	}

	@Override
	protected void initLogic() {
		// initLogic resets all paging and request state before wiring listeners, so a second call
		// starts again from page 0 with empty lists.
		page = 0;
		pagesize = 10;
		isListLoading = false;
		bannerList = new ArrayList<>();
		articleList = new ArrayList<>();
		isFirstRequestAllFinished = false;
		bannerLoadReqStatus = ReqState.NONE;
		articlesLoadReqStatus = ReqState.NONE;

		// The loading panel stays visible until a request callback calls checkLoadingStatus, or
		// until init() takes the cache path and hides it.
		tv_loading_text.setText(R.string.gh_refreshing);
		showLoadingView(true);
		initBannerView();
		initPullView();

		lv_article.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 跳转到主页指定文章详情web页面
				if (articleList == null || articleList.size() <= 0)
					return;
				// The position can index articleList directly because the adapter is backed by
				// this same list object.
				ArticleBean arcBean = articleList.get(position);
				if (arcBean == null)
					return;
				ArticleEntity entity = new ArticleEntity();
				entity.setAid(arcBean.getAid());
				entity.setCatid(arcBean.getCatid());
				entity.setIntro(arcBean.getIntro());
				entity.setPost(arcBean.getPost());
				entity.setPost_original(arcBean.getPost_original());
				entity.setTitle(arcBean.getTitle());
				entity.setThumb(arcBean.getThumb());
				toContentDetailWebPage(entity);
			}
		});
		// The adapter keeps a reference to articleList, so code elsewhere must mutate this list in
		// place and call notifyDataSetChanged; assigning a new list would disconnect the ListView.
		articleAdapter = new ArticleListAdapter(rootView.getContext(), articleList);
		lv_article.setAdapter(articleAdapter);

		init();
	}

	/**
	 * 根据刷新重新请求数据
	 */
	private void init() {
		// When the cache is stale, both requests are sent and the loading panel stays up.
		// Otherwise the cached banners and articles are shown at once with no network call.
		if (checkRefreshTime()) {
			sendBannerRequest();
			reSendArticleRequest();
		} else {
			showLoadingView(false);
			// 加载本地数据
			List<BannerBean> bannerListTmp = DBOperation.findAllByWhere(BannerBean.class, "catid=" + currentArticleType);
			// isFromServer is false so the cached banner rows are neither deleted nor saved again.
			parseBannerResponse(bannerListTmp, false);
			List<ArticleBean> articleListTmp = DBOperation.findAllByWhere(ArticleBean.class, "catid=" + currentArticleType);
			// An empty cache leaves the current list untouched instead of clearing it.
			if (articleListTmp.size() > 0) {
				articleList.clear();
				articleList.addAll(articleListTmp);
				articleAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The loading panel and the scroll view are mutually exclusive, and exactly one is visible
	 * after each call.
	 */
	private void showLoadingView(boolean show) {
		if (show) {
			rl_loading.setVisibility(View.VISIBLE);
			psv_home.setVisibility(View.GONE);
		} else {
			rl_loading.setVisibility(View.GONE);
			psv_home.setVisibility(View.VISIBLE);
		}
	}

	private void showNoMoreArticleView(boolean show) {
		LogUtil.i(TAG, "--showNoMoreArticleView--");
		LogUtil.v(TAG, "show:" + show);

		// 上拉滚动加载，只从头加载才显示后端的数据没了
		if (show) {
			// PULL_FROM_START disables pull-up loading, so no further page can be requested until
			// a successful page switches the mode back to BOTH.
			psv_home.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			tv_article_nomore.setVisibility(View.VISIBLE);
		} else {
			psv_home.setMode(PullToRefreshBase.Mode.BOTH);
			tv_article_nomore.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断是否跟木缓存的刷新时间大于1小时
	 * @return true：需要重新刷新一次
	 */
	private boolean checkRefreshTime() {
		// Elapsed time is converted to whole hours by integer division, so a refresh only happens
		// once a full hour has passed. For example, 59 minutes gives 0 and no refresh, while 61
		// minutes gives 1 and a refresh.
		boolean isNeedAutoRefresh = false;
		// 如果刷新时间大于1小时 自动刷新一次，否则不做操作
		long lastRefreshTime = getLastRefreshTime();
		if (lastRefreshTime <= 0) {
			isNeedAutoRefresh = true;
		} else {
			long currentTime = TimeUtil.getTimestamp();
			int hourTime = (int) ((currentTime - lastRefreshTime) / (60 * 60 * 1000));
			if (hourTime > 0)
				isNeedAutoRefresh = true;
		}

		return isNeedAutoRefresh;
	}

	/**
	 * 获取指定文章分类的最后刷新时间缓存
	 * @return 毫秒值
	 */
	private long getLastRefreshTime() {
		// -1 stays when there is no settings row or the category is outside 0–4, and
		// checkRefreshTime treats any value ≤ 0 as needing a refresh.
		long lastRefreshTime = -1;
		AppSettingEntity appSettingEntity = DBResultDao.getResult(AppSettingEntity.class);
		if (appSettingEntity != null) {
			switch (currentArticleType) {
				case ArticleType.DEFAULT:
					lastRefreshTime = appSettingEntity.getRefreshTimeHome();
					break;
				case ArticleType.HARDWARE:
					lastRefreshTime = appSettingEntity.getRefreshTimeHardware();
					break;
				case ArticleType.INDUSTRY:
					lastRefreshTime = appSettingEntity.getRefreshTimeIndustry();
					break;
				case ArticleType.GAME:
					lastRefreshTime = appSettingEntity.getRefreshTimeGame();
					break;
				case ArticleType.RESOURCE:
					lastRefreshTime = appSettingEntity.getRefreshTimeResource();
					break;
			}
		}
		return lastRefreshTime;
	}

	/**
	 * 更新当前文章分类的刷新时间到DB中
	 */
	private void updateRefreshTimeToDB() {
		// The settings row is read, the current category's timestamp field is set, and the row is
		// written back. A category outside 0–4 still writes the row, but with no timestamp
		// changed.
		long currentTime = TimeUtil.getTimestamp();
		AppSettingEntity appSettingEntity = DBResultDao.getResult(AppSettingEntity.class);

		switch (currentArticleType) {
			case ArticleType.DEFAULT:
				appSettingEntity.setRefreshTimeHome(currentTime);
				break;
			case ArticleType.HARDWARE:
				appSettingEntity.setRefreshTimeHardware(currentTime);
				break;
			case ArticleType.INDUSTRY:
				appSettingEntity.setRefreshTimeIndustry(currentTime);
				break;
			case ArticleType.GAME:
				appSettingEntity.setRefreshTimeGame(currentTime);
				break;
			case ArticleType.RESOURCE:
				appSettingEntity.setRefreshTimeResource(currentTime);
				break;
		}

		DBOperation.update(appSettingEntity);
	}

	/**
	 * 设定banner的显示大小（宽高）
	 */
	private void setBannerViewSize() {
		// The Runnable runs after the view has been laid out, so getWidth normally returns the
		// real width; a width of 0 falls back to the screen width.
		vp_banner.post(new Runnable() {
			@Override
			public void run() {
				int width = vp_banner.getWidth();
				LogUtil.v(TAG, "banner width:" + width);
				// The banner's parent in the layout must be a LinearLayout, or this cast throws.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp_banner.getLayoutParams();
				if (width <= 0)
					width = DisplayUtils.getScreenWidth(rootView.getContext());
				// Keeps a 2:1 aspect ratio, e.g. a width of 1080 gives a height of 540.
				layoutParams.height = (int) Math.round(width * 0.5);
				LogUtil.v(TAG, "banner height:" + layoutParams.height);
				vp_banner.setLayoutParams(layoutParams);
			}
		});
	}

	/**
	 * 初始化轮播图
	 */
	private void initBannerView() {
		Resources resources = getResources();
		// When resources are unavailable the carousel is left with no loop, dots, text style or
		// click listener.
		if (resources == null) {
			LogUtil.e(TAG, "getResources is error");
		} else {
			// 设置自动轮播
			vp_banner.setLoopPlay(3L, 3L);
			vp_banner.setDot(R.drawable.shap_dot_sel, R.drawable.shap_dot_unsel);
			vp_banner.setBottomBarResource(R.drawable.shap_gradient_banner_text_bg);
			vp_banner.setBottomBarHeight(resources.getInteger(R.integer.banner_bottom_bar_height));
			vp_banner.setTextSize(resources.getInteger(R.integer.banner_bottom_text_size));
			vp_banner.setTextColor(Color.WHITE);
			vp_banner.setDotAlign(SlideShowView.ViewAlign.RIGHT);
			vp_banner.setDotSpaceSize(resources.getInteger(R.integer.banner_dot_space));
			vp_banner.setOnPageViewItemClickListener(new SlideShowView.onPageViewItemClickListener() {
				@Override
				public void onClick(View view, int position) {
					onSlideViewItemClick(view, position);
				}
			});
		}
	}

	/**
	 * Titles and image URLs are matched by index in the carousel.
	 */
	private void setBannerView(List<String> contentList, String[] imagesArray) {
		vp_banner.setText(contentList, SlideShowView.ViewAlign.LEFT);
		vp_banner.show(imagesArray);
	}

	private void onSlideViewItemClick(View view, int position) {
		// The carousel position is taken as an index into bannerList; positions past its end are
		// ignored.
		if (bannerList == null || position >= bannerList.size())
			return;
		BannerBean beanTmp = bannerList.get(position);
		if (beanTmp == null)
			return;

		// 跳转到主页指定文章详情web页面
		ArticleEntity entity = new ArticleEntity();
		// The banner's sid becomes the article id and its img becomes the thumb; intro is not set
		// for banners.
		entity.setAid(beanTmp.getSid());
		entity.setCatid(beanTmp.getCatid());
		entity.setPost(beanTmp.getPost());
		entity.setPost_original(beanTmp.getPost_original());
		entity.setTitle(beanTmp.getTitle());
		entity.setThumb(beanTmp.getImg());
		toContentDetailWebPage(entity);
	}

	/**
	 * 初始化刷新控件组件
	 */
	private void initPullView() {
		// Header labels (pull-down) keep the standard loading layout with a logo, an animated
		// image and a "last updated" line.
		ILoadingLayout startLabels = psv_home
				.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel(getString(R.string.gh_refresh_justnow));
		startLabels.setLoadingBgImage(getResources().getDrawable(R.drawable.icon_logo));
		startLabels.setLoadingBgGif(getResources().getDrawable(R.drawable.icon_loading));
		startLabels.setSubHeaderTextRefreshing(getString(R.string.gh_refreshing));

		// The footer (pull-up) is replaced by a custom layout whose image and text are toggled in
		// the pull listener below.
		View endLabelView = psv_home
				.getLoadingLayoutProxy(false, true)
				.setCustomLayout(R.layout.l_pullrefresh_custom);
		final TextView endTextView = (TextView) endLabelView.findViewById(R.id.tv_pull_text);
		final ImageView endImageView = (ImageView) endLabelView.findViewById(R.id.iv_pull_pic);

		psv_home.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<BMScrollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<BMScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				if (PullToRefreshBase.Mode.PULL_FROM_START == direction) {
					// The "refreshed x ago" label is recomputed each time a pull-down begins, so
					// it reflects the stored timestamp at that moment.
					if (PullToRefreshBase.State.PULL_TO_REFRESH == state) {
						// 设置显示： xx天前 刷新
						setRefreshTimeText();
					}
				} else if (PullToRefreshBase.Mode.PULL_FROM_END == direction) {
					// While loading more, the footer shows its text; in every other state it shows
					// the image instead.
					if (PullToRefreshBase.State.REFRESHING == state) {
						endImageView.setVisibility(View.GONE);
						endTextView.setVisibility(View.VISIBLE);
					} else {
						endImageView.setVisibility(View.VISIBLE);
						endTextView.setVisibility(View.GONE);
					}
				}
			}
		});

		psv_home.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BMScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<BMScrollView> refreshView) {
				// Pull-down reloads the banners and restarts the list from page 0; pull-up only
				// fetches the next article page.
				sendBannerRequest();
				reSendArticleRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<BMScrollView> refreshView) {
				sendArticleRequest();
			}
		});
	}

	/**
	 * 设置刷新时间显示文本（xx前刷新）
	 */
	private void setRefreshTimeText() {
		// Picks the coarsest unit that fits: under 60 s "just now", under 60 minutes in minutes,
		// under 24 hours in hours, under 7 days in days, otherwise the date. For example,
		// 5,400,000 ms is 90 minutes, which reaches the hours tier and shows 1 hour. With no
		// stored time it stays "just now".
		int refreshTextId = R.string.gh_refresh_justnow;
		String leftTimeText = "";

		long lastRefreshTime = getLastRefreshTime();
		if (lastRefreshTime > 0) {
			long currentTime = TimeUtil.getTimestamp();
			long intervalTime = currentTime - lastRefreshTime;
			if (intervalTime / 1000 < 60) {
				refreshTextId = R.string.gh_refresh_justnow;
			} else {
				long leftTime = intervalTime / (60 * 1000);
				if (leftTime < 60) {
					refreshTextId = R.string.gh_refresh_earlier_minutes;
					leftTimeText = String.valueOf(leftTime);
				} else {
					leftTime = intervalTime / (60 * 60 * 1000);
					if (leftTime < 24) {
						refreshTextId = R.string.gh_refresh_earlier_hours;
						leftTimeText = String.valueOf(leftTime);
					} else {
						leftTime = intervalTime / (24 * 60 * 60 * 1000);
						if (leftTime < 7) {
							refreshTextId = R.string.gh_refresh_earlier_days;
							leftTimeText = String.valueOf(leftTime);
						} else {
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
							// The timestamp is formatted as year-month-day in the device's default
							// time zone.
							leftTimeText = dateFormat.format(new Date(lastRefreshTime));
							refreshTextId = R.string.gh_refresh_earlier_date;
						}
					}
				}
			}
		}

		// 显示刷新文本
		String refreshText = getString(refreshTextId);
		// The string resource is formatted with an argument only when a number or date was
		// produced; "just now" is used as is.
		if (!StringUtils.isEmpty(leftTimeText))
			refreshText = getString(refreshTextId, leftTimeText);
		ILoadingLayout startLabels = psv_home.getLoadingLayoutProxy(true, false);
		startLabels.setLastUpdatedLabel(refreshText);
	}

	/**
	 * 发送获取轮播图请求
	 */
	private void sendBannerRequest() {
		AjaxParams params = Http.getParams();
		params.put("catid", String.valueOf(currentArticleType));
		HttpUtil.post("http://box.api.example/api/VrApp/SlideList.html", params, BannerBean.class, new INetCallBack() {
			@Override
			public void onStart() {
				// onStart resets the status so an earlier net error does not keep the error panel
				// showing during a retry.
				bannerLoadReqStatus = ReqState.NONE;
			}

			@Override
			public void onSuccess(Object data) {
				bannerLoadReqStatus = ReqState.SUCCESS;
				if (data != null)
					parseBannerResponse((List<BannerBean>) data, true);
				// Both requests call checkLoadingStatus as they finish, so the last one to
				// complete decides which panel is shown.
				checkLoadingStatus();
			}

			@Override
			public void onFailure(String errorMsg) {
				bannerLoadReqStatus = ReqState.FAILUER;
				checkLoadingStatus();
				ToastUtil.showShort(errorMsg);
			}

			@Override
			public void onNetError(Throwable t, int errorNo, String errorMsg) {
				bannerLoadReqStatus = ReqState.NET_FAILURE;
				checkLoadingStatus();
				ToastUtil.showShort(errorMsg);
			}
		});
	}

	/**
	 * A null list changes nothing. A non-null list, even an empty one, clears bannerList and
	 * redraws the carousel. Server data first deletes the category's cached banners, then saves
	 * each non-null entry.
	 */
	private void parseBannerResponse(List<BannerBean> bannerBeanList, boolean isFromServer) {
		if (bannerBeanList != null) {
			bannerList.clear();
			if (isFromServer)
				DBOperation.deleteByWhere(BannerBean.class, "catid=" + currentArticleType);

			List<String> contentList = new ArrayList<>();
			// The array is sized to the input list, so a skipped null entry leaves a null slot at
			// its index.
			String[] imagesArray = new String[bannerBeanList.size()];
			if (bannerBeanList != null && bannerBeanList.size() > 0) {
				for (int i = 0; i < bannerBeanList.size(); i++) {
					BannerBean beanTmp = bannerBeanList.get(i);
					if (beanTmp == null)
						continue;
					imagesArray[i] = beanTmp.getImg();
					contentList.add(beanTmp.getTitle());
					bannerList.add(beanTmp);

					if (isFromServer)
						DBOperation.save(beanTmp);
				}
			}

			setBannerView(contentList, imagesArray);
		}
	}

	private void reSendArticleRequest() {
		// The page counter and the visible list are reset before the request is sent, so the list
		// empties at once while page 0 loads.
		page = 0;
		articleList.clear();
		articleAdapter.notifyDataSetChanged();
		sendArticleRequest();
	}

	/**
	 * 发送加载文章列表请求
	 */
	private void sendArticleRequest() {
		// Prevents overlapping article loads. The flag is raised in onStart and cleared in each
		// completion callback.
		if (isListLoading)
			return;

		AjaxParams params = Http.getParams();
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(pagesize));
		params.put("catid", String.valueOf(currentArticleType));
		HttpUtil.post("http://box.api.example/api/VrApp/GetPostList.html", params, ArticleDataBean.class, new INetCallBack() {
			@Override
			public void onSuccess(Object data) {
				articlesLoadReqStatus = ReqState.SUCCESS;
				if (psv_home != null)
					psv_home.onRefreshComplete();
				isListLoading = false;
				if (data != null)
					parseArticleResponse((ArticleDataBean) data);
				checkLoadingStatus();
			}

			@Override
			public void onStart() {
				articlesLoadReqStatus = ReqState.NONE;
				isListLoading = true;
			}

			@Override
			public void onFailure(String errorMsg) {
				articlesLoadReqStatus = ReqState.FAILUER;
				if (psv_home != null)
					psv_home.onRefreshComplete();
				isListLoading = false;
				// A server failure also disables pull-up and shows the no-more text; a network
				// error leaves the mode unchanged.
				showNoMoreArticleView(true);
				checkLoadingStatus();
				ToastUtil.showShort(errorMsg);
			}

			@Override
			public void onNetError(Throwable t, int errorNo, String errorMsg) {
				articlesLoadReqStatus = ReqState.NET_FAILURE;
				if (psv_home != null)
					psv_home.onRefreshComplete();
				isListLoading = false;
				checkLoadingStatus();
				ToastUtil.showShort(errorMsg);
			}
		});
	}

	/**
	 * 填充文章列表数据
	 * @param dataBean
	 */
	private void parseArticleResponse(ArticleDataBean dataBean) {
		if (dataBean != null) {
			// The cache deletion and the timestamp update happen whenever page 0 returns a
			// non-null body, even when that page turns out to be empty.
			if (page == 0) { // 从头加载成功后才替换缓存、记录刷新时间
				DBOperation.deleteByWhere(ArticleBean.class, "catid=" + currentArticleType);
				updateRefreshTimeToDB();
			}
			List<ArticleBean> articleBeanList = dataBean.getPost();
			// An empty or missing page means the end of the list; page is not incremented, and
			// pull-up is disabled.
			if (articleBeanList == null || articleBeanList.size() <= 0) {
				showNoMoreArticleView(true);
			} else {
				if (page == 0)
					articleList.clear();

				// Only rows from page 0 are saved, so the cache holds at most one page per
				// category.
				for (ArticleBean articleBean: articleBeanList) {
					articleList.add(articleBean);
					// 缓存前一屏即可
					if (page < 1)
						DBOperation.save(articleBean);
				}

				articleAdapter.notifyDataSetChanged();
				// After page 0 succeeds this becomes 1, so the next pull-up requests page 1.
				page++;
				showNoMoreArticleView(false);
			}
		}
	}

	/**
	 * 检查轮播图和文章列表请求完成情况，如果发现网络错误，则显示网络错误提示
	 */
	private void checkLoadingStatus() {
		// A network error in either request shows the error panel. Any other combination,
		// including one request still at NONE, shows the content. For example, banners SUCCESS and
		// articles NET_FAILURE shows the error text.
		if (ReqState.NET_FAILURE == bannerLoadReqStatus
				|| ReqState.NET_FAILURE == articlesLoadReqStatus) {
			tv_loading_text.setText(R.string.gh_refreshing_net_error);
			showLoadingView(true);
		} else {
			showLoadingView(false);
		}
	}

	/**
	 * 为文章列表创建的适配器
	 */
	private class ArticleListAdapter extends BaseAdapter {
		/**
		 * Same list object as the fragment's articleList, so the fragment's changes appear after
		 * notifyDataSetChanged.
		 */
		private List<ArticleBean> dataList;
		private Context context;

		public ArticleListAdapter(Context context, List<ArticleBean> dataList) {
			this.dataList = dataList;
			this.context = context;
		}

		@Override
		public int getCount() {
			return dataList == null ? 0 : dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is just the position, so ids change when rows are inserted or removed.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Row views are recycled: the child lookups are done once per inflated row and kept in
			// the tag as a ViewHolder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.l_item_article, null);
				holder.iv_article_pic = (ImageView) convertView.findViewById(R.id.iv_article_pic);
				holder.iv_article_panorama = (ImageView) convertView.findViewById(R.id.iv_article_panorama);
				holder.tv_article_title = (TextView) convertView.findViewById(R.id.tv_article_title);
				holder.tv_article_content = (TextView) convertView.findViewById(R.id.tv_article_content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (dataList != null && dataList.size() > 0) {
				// A position past the end returns the row without rebinding, leaving its previous
				// content.
				if (position >= dataList.size())
					return convertView;

				ArticleBean dataBean = dataList.get(position);
				if (dataBean != null) {
					ImageUtil.loadImage(context, dataBean.getThumb(), holder.iv_article_pic);

					// A panorama value of 1 shows the badge. INVISIBLE rather than GONE keeps the
					// row layout the same for other rows.
					if (PanoramaType.PANORAMA == dataBean.getPanorama()) {
						holder.iv_article_panorama.setVisibility(View.VISIBLE);
					} else {
						holder.iv_article_panorama.setVisibility(View.INVISIBLE);
					}

					String textString = dataBean.getTitle();
					// Empty or null text is set explicitly to "" so a recycled row does not keep
					// the previous article's title.
					if (StringUtils.isEmpty(textString))
						holder.tv_article_title.setText("");
					else
						holder.tv_article_title.setText(textString);

					textString = dataBean.getIntro();
					if (StringUtils.isEmpty(textString))
						holder.tv_article_content.setText("");
					else
						holder.tv_article_content.setText(textString);
				}
			}
			return convertView;
		}

		/**
		 * Per-row cache of child views, stored in the row's tag so getView can skip findViewById
		 * on reuse.
		 */
		private class ViewHolder {
			/** 文章列表的文章图片  */
			private ImageView iv_article_pic;
			/** 文章列表的文章全景标识  */
			private ImageView iv_article_panorama;
			/** 文章列表的文章标题  */
			private TextView tv_article_title;
			/** 文章列表的文章内容  */
			private TextView tv_article_content;
		}
	}

	/**
	 * 跳转到轮播图或者文章列表指定的文章详情web页面
	 * @param entity
	 */
	private void toContentDetailWebPage(ArticleEntity entity) {
		Intent intent = new Intent(rootView.getContext(), ContentDetailWebActivity.class);
		// putExtra only accepts the entity if ArticleEntity is Serializable or Parcelable; the
		// detail activity reads it back under the same key.
		intent.putExtra(ContentDetailWebActivity.INTENT_BUNDLE_KEY_CONTENT_ENTITY, entity);
		startActivity(intent);
	}

	/**
	 * 全景类型
	 */
	private static final class PanoramaType {
		/** 非全景  */
		public static final int NONE = 0;
		/** 全景  */
		public static final int PANORAMA = 1;
	}
}
