package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:  TabView
 *         heading: LabelView. adapt table label
 *         content: FragmentView. fragment's page
 */
public abstract class TabView extends LinearLayout {
	/**
	 * Abstract tab widget. Labels are 1-based in fragmentMap keys, getFragment and
	 * OnHeadItemClickListener. They are 0-based in fragmentList, the grid and the pager.
	 */
	private final static String TAG = "TabView";

	protected Context tsvContext = null;
	protected GridView gd_head = null; // table switch view's head label view list, provided by initHeadLabelGridView()
	protected OnHeadItemClickListener headItemClickListener; // table switch view head item click listener
	protected FragmentManager fgManager = null;
	protected FrameLayout fl_fragments;
	protected ViewPager vp_fragments;
	protected FrameLayout fl_switchview_headLabel = null; // table switch view's head label contain view
	protected HeadGridViewAdapter headViewAdapter; // table switch view's head view adapter
	protected List<String> headNameList; // table switch view's head text list.
	/**
	 * Keys are 1-based label positions assigned by addLabel. LinkedHashMap keeps them in insertion
	 * order.
	 */
	protected Map<Integer,Fragment> fragmentMap = null;
	/**
	 * Holds the same fragments as fragmentMap, in 0-based order. This exact list is handed to the
	 * pager adapter, so clearing it also empties the pager.
	 */
	protected List<Fragment> fragmentList;
	protected int labelHeight; // table switch view's head view height
	private int headBgColor; // table switch view's head background color
	protected boolean canFlip;

	public TabView(Context context) {
		super(context);
		initView(context);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * initialize table switch view
	 * @param context
	 */
	protected void initView(Context context) {
		tsvContext = context;
		
		//res/layout/res_l_tabswitchview.xml
		View.inflate(context, R.layout.res_l_tabswitchview, this);
		headNameList = new ArrayList<String>();
		fragmentMap = new LinkedHashMap<Integer, Fragment>();
		fragmentList = new ArrayList<>();
		headViewAdapter = new HeadGridViewAdapter(); 
		headBgColor = 0;
		labelHeight = 0;
		canFlip = false;

		fl_switchview_headLabel = (FrameLayout) findViewById(R.id.res_fl_switchview_headLabel);
		fl_fragments = (FrameLayout) findViewById(R.id.res_fl_switchview_fragments);
		vp_fragments = (ViewPager) findViewById(R.id.res_vp_switchview);
		if (fl_switchview_headLabel != null) {
			// This runs from the constructor, so a subclass override runs before that subclass's
			// own field initializers.
			fl_switchview_headLabel.addView(initHeadLabelContentView());
			// Opaque ARGB colours have the top bit set and so are negative ints. Those values and
			// 0 are used as colours, and positive values as resource ids. At construction the
			// value is 0, which gives a transparent background.
			if (headBgColor <= 0) {
				fl_switchview_headLabel.setBackgroundColor(headBgColor);
			} else {
				fl_switchview_headLabel.setBackgroundResource(headBgColor);
			}
		}

		// The grid is fetched after the head content view has been added, so it can live inside
		// that view.
		gd_head = initHeadLabelGridView();
		if (gd_head != null) {
			gd_head.setAdapter(headViewAdapter);
			gd_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					doHeadLabelItemClick(parent, position);
				}
			});
		}

		// This is the last step, after the adapter and the click listener are in place.
		initLogic();
	}

	/**
	 * initialize table switch view logic
	 * @attention if have subView, need't  initHeadLabelContentView() initHeadLabelGridView(); execute this method
	 */
	protected abstract void initLogic();

	/**
	 * initialize table switch view's layout resource
	 * @return
	 */
	protected abstract View initHeadLabelContentView();

	/**
	 * @attention subClass need implement this method,return headLabel gridview's grid label view
	 * @param position              gridView's child view's position.
	 * @param convertView        if is null,inflater xml
	 * @param selectPos            seletedPosition
	 * @param length                 dataList's length
	 * @return
	 */
	protected abstract View getHeadLabelView(int position, View convertView, int selectPos, int length);

	/**
	 * @attention subClass need implement this method, must have gridview, return this
	 * @return this table switch view's head label gridview
	 */
	protected abstract GridView initHeadLabelGridView();

	/**
	 * reset tableSwitchView's status.
	 */
	public void reset() {
		if (headNameList != null) {
			headNameList.clear();
		}

		if (fragmentMap != null) {
			fragmentMap.clear();
		}

		if (fragmentList != null){
			fragmentList.clear();
		}
		
		// With the lists empty, this sets 0 columns and resets the selection to index 0.
		setHeadList(); // 通知标签与页面的适配器
		if (vp_fragments.getAdapter() != null) {
			vp_fragments.getAdapter().notifyDataSetChanged();
		}
		gd_head.invalidate();
	}

	private void doHeadLabelItemClick(AdapterView<?> parent, int position) {
		changeFragment(position);

		if (headItemClickListener != null) {
			// Listeners receive 1-based positions, so the first label reports 1.
			int curPosition = position + 1;
			headItemClickListener.onClick(curPosition);
		}
		// The highlight moves only after the fragment switch has been requested.
		HeadGridViewAdapter adapter = (HeadGridViewAdapter)parent.getAdapter();
		adapter.setNotifyDataChange(position);
	}

	/**
	 * add Label and corresponding fragment to content view
	 * @param headLabelName
	 * @param fragment
	 */
	public void addLabel(String headLabelName, Fragment fragment) {
		if (headNameList != null) {
			headNameList.add(headLabelName);
		}
		
		if (fragmentMap != null) {
			// The key is the list size after the add, so the first label gets key 1 and the second
			// key 2. This matches labelPos + 1 in changeFragment and the 1-based argument of
			// getFragment.
			fragmentMap.put(headNameList.size(), fragment);
		}

		if (fragmentList != null){
			fragmentList.add(fragment);
		}
		
	}

	public void initialize(FragmentActivity fragmentActivity){
		initialize(fragmentActivity,false);
	}

	public void initialize(FragmentActivity fragmentActivity,boolean canFlip){
		if(fragmentActivity!=null){
			fgManager = fragmentActivity.getSupportFragmentManager();
		}
		initialize(canFlip);
	}

	/**
	 * This passes the current canFlip field, which is false unless an earlier initialize set it.
	 * The FragmentActivity overload always passes false.
	 */
	public void initialize(Fragment fragment){
		initialize(fragment,canFlip);
	}

	public void initialize(Fragment fragment,boolean canFlip){
		if(fragment!=null){
			// The child manager nests the tab pages inside the host fragment.
			fgManager = fragment.getChildFragmentManager();
		}
		initialize(canFlip);
	}

	/**
	 * initialize
	 * @attention after addLabel, execute this method
	 */
	private void initialize(boolean canFlip) {
		// Call this after every addLabel, because the grid column count is fixed here.
		this.canFlip = canFlip;
		setHeadList();
		initFragmentsView();
	}

	protected void initFragmentsView(){
		if(canFlip){
			initViewPager();
		}else{
			// Without paging, only the first fragment is committed now. The others are swapped in
			// on label clicks.
			changeFragment(0);
		}
	}

	private void initViewPager(){
		vp_fragments.setVisibility(VISIBLE);
		// The adapter shares fragmentList rather than copying it.
		TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(fgManager,fragmentList);
		vp_fragments.setAdapter(fragmentAdapter);
		vp_fragments.setCurrentItem(0);
		// Keeps the head highlight in step with swipes. Label clicks move the pager through
		// changeFragment and arrive here too.
		vp_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				if (headViewAdapter != null){
					headViewAdapter.setNotifyDataChange(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	/**
	 * initialize table label data, add to gridView, matching label and fragment
	 */
	protected void setHeadList() {
		if (headNameList != null && gd_head != null) {
			// One column per label, so all labels sit in a single row.
			gd_head.setNumColumns(headNameList.size());
		}

		if (headViewAdapter != null) {
			headViewAdapter.setNotifyDataChange(0);
		}
	}

	/**
	 * note after initialize, call setHeadLabelHeight(interger)
	 * @param labelHeight head label height(dp)
	 */
	public void setHeadLabelHeight(int labelHeight) {
		// The value is given in dp and stored in px. If the grid has no layout params yet, only
		// the field is updated.
		this.labelHeight = DensityUtil.dip2px(tsvContext, labelHeight);
		if (gd_head != null) {
			ViewGroup.LayoutParams lp = gd_head.getLayoutParams();
			if (lp != null) {
				lp.height = this.labelHeight;
				gd_head.setLayoutParams(lp);
			}

		}
	}

	protected <T> void changeFragment(int labelPos) {
		LogUtil.i(TAG, "--changeFragment--");

		if(canFlip){
			if (vp_fragments != null){
				// The selection highlight follows through onPageSelected.
				vp_fragments.setCurrentItem(labelPos);
			}
		}else{
			// Converts the 0-based grid position to the 1-based map key, so position 0 maps to key
			// 1.
			int curPosition = labelPos + 1;
			Fragment fragment = null;
			if (fragmentMap != null && curPosition > 0) {
				fragment = fragmentMap.get(curPosition);
			}

			// Skipping a fragment that is already visible keeps a repeated click on the current
			// label from replacing it with itself.
			if (fragment != null && !fragment.isVisible() && fgManager != null) {
				FragmentTransaction transaction = fgManager.beginTransaction();
				transaction.replace(R.id.res_fl_switchview_fragments, fragment);
				// commit() only schedules the replace, so the fragment appears when the manager
				// executes it.
				transaction.commit();
			}
		}
	}

	/**
	 * get Fragment by label position
	 * @param labelPos
	 */
	public Fragment getFragment(int labelPos) {
		Fragment fg = null;

		// labelPos is 1-based here, unlike in changeFragment, and 0 returns null.
		if (fragmentMap != null && labelPos > 0) {
			fg = fragmentMap.get(labelPos);
		} else {
			LogUtil.d(TAG, "fragmentMap is null or labelPos is <　0.");
		}
		
		return fg;
	}

	/**
	 * set head label background, a color value (<= 0) or a resource id (> 0)
	 */
	public void setHeadBackground(int colorRes) {
		this.headBgColor = colorRes;
		if (fl_switchview_headLabel != null) {
			// Same rule as in initView: 0 and negative values are colours, positive values are
			// resource ids.
			if (headBgColor <= 0) {
				fl_switchview_headLabel.setBackgroundColor(headBgColor);
			} else {
				fl_switchview_headLabel.setBackgroundResource(headBgColor);
			}
		}
	}

	public void setOnHeadItemClickListener(OnHeadItemClickListener l) {
		this.headItemClickListener = l;
	}
	
	public interface OnHeadItemClickListener{
		/**
		 * @param position input from 1
		 */
		void onClick(int position);
	}

	protected final class HeadGridViewAdapter extends BaseAdapter {
		private int selectItemPos;

		public HeadGridViewAdapter() {
			selectItemPos = 0;
		}

		@Override
		public int getCount() {
			return (headNameList == null) ? 0 : headNameList.size();
		}

		/**
		 * Stores the selected index and redraws every label so getHeadLabelView can style each one
		 * against it.
		 */
		public void setNotifyDataChange(int position) {
			selectItemPos = position;
			this.notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return (headNameList == null) ? null : headNameList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The subclass builds each label and receives the selected index and the label count.
			return getHeadLabelView(position, convertView, selectItemPos, getCount());
		}
	}

	/**
	 * Adapter for frFragments Label corresponding fragment, for ViewPaper change Page.
	 */
	protected class TabFragmentAdapter extends FragmentStatePagerAdapter{
		/**
		 * FragmentStatePagerAdapter destroys fragments whose pages leave the offscreen range and
		 * keeps their saved state.
		 */
		private List<Fragment> dataList = null;

		public TabFragmentAdapter(FragmentManager fm,List<Fragment> fragmentList) {
			super(fm);
			dataList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public int getCount() {
			return dataList.size();
		}
	}
}
