/*
 * Draws TabSwitchView labels with a line image shown under the selected one. It supplies the head
 * layout and grid id, and exposes findViewById to callers.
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
 * 下横线风格的顶部Label长页面.
 *
 */
public class TabSwitchViewLineBottom extends TabSwitchView {

    private static final String LOG_TAG = "TabSwitchViewLineBottom";

    public TabSwitchViewLineBottom(Context context) {
        super(context);
    }

    public TabSwitchViewLineBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSwitchViewLineBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Public wrapper so code outside the view can reach its child views, such as the header grid.
     */
    public View getViewById(int id) {
        return findViewById(id);
    }

    @Override
    protected int getHeadLabelLayoutId() {
        return R.layout.res_l_tabswitchview_head_linebottom;
    }

    @Override
    protected int getHeadLabelGridViewLayoutId() {
        return R.id.res_gv_tsv_head_linebottom;
    }

    @Override
    protected View getHeadLabelView(int position, View view, int selectedLabel, int labelCount) {
        // Reused rows carry their holder in the tag, so inflation and lookups happen once per row.
        ViewHoder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(tsvContext).inflate(
                    R.layout.res_item_tabsswitchview_head_linebottom, null);
            viewHolder = new ViewHoder();
            viewHolder.image = (ImageView)
                    view.findViewById(R.id.res_tv_tabswitch_head_item_icon);
            viewHolder.name =
                    (TextView) view.findViewById(R.id.res_tv_tabswitch_head_item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoder) view.getTag();
        }

        // INVISIBLE rather than GONE keeps the image's space, so labels do not shift when the
        // selection moves.
        if (selectedLabel == position) { // check seleteLabel is true.
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.INVISIBLE);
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
