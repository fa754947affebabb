/*
 * Draws TabSwitchView labels as plain rectangles, with the black_overlay colour behind the
 * selected label and black behind the others. It supplies the head layout and grid id, and the
 * fragment-init hook does nothing.
 */
package com.bm.lib.res.widget.tabswitchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.res.widget.tabswitchview.fragment.IFragmentTabSwitchView;

/**
 * Label为矩形的顶部控件样式.
 *
 */

public class TabSwitchViewRectangle extends TabSwitchView {

    private static final String LOG_TAG = "TabSwitchViewRectangle";

    /**
     * Assigned only after the super constructor returns, and that constructor has already run
     * initView and the hooks; getHeadLabelView uses tsvContext, which initView sets first.
     */
    private Context context;

    public TabSwitchViewRectangle(Context context) {
        super(context);
        this.context = context;
    }

    public TabSwitchViewRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TabSwitchViewRectangle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected int getHeadLabelLayoutId() {
        return R.layout.res_l_tabswitchview_head_rectangle;
    }

    @Override
    protected int getHeadLabelGridViewLayoutId() {
        return R.id.dist_gv_tsv_head_rectangle;
    }

    @Override
    protected View getHeadLabelView(int position, View view, int itemValue, int itemCount) {
        ViewHoder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(tsvContext).inflate(
                    R.layout.res_item_tabsswitchview_head_rectangle, null);
            // Only the name view is looked up for this layout.
            viewHolder = new ViewHoder();
            viewHolder.name =
                    (TextView) view.findViewById(R.id.dist_tv_tabswitch_head_item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoder) view.getTag();
        }

        // itemValue is the adapter's 0-based selection, compared directly with the grid position.
        if (itemValue == position) { // check seleteLabel is true.
            viewHolder.name.setBackgroundResource(R.color.black_overlay);
        } else {
            viewHolder.name.setBackgroundResource(R.color.black);
        }

        // Falls back to empty text when no label array has been built yet.
        String labelName = "";
        if (headNameArray != null) {
            labelName = headNameArray[position];
        }
        viewHolder.name.setText(labelName);

        return view;
    }

    @Override
    protected void postFragmentsInit(IFragmentTabSwitchView<?> fgList) {

    }

    private static class ViewHoder {
        public ImageView image;
        public TextView name;
    }
}
