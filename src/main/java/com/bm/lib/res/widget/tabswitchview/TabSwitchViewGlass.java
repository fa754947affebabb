/*
 * Draws TabSwitchView labels as rounded, glass-style tabs. It supplies the head layout and grid
 * id, and picks each label's background by whether it is selected and whether it is first, last or
 * in between. The icon is looked up but never changed, and the fragment-init hook does nothing.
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
 * 毛玻璃蒙版风格的顶部Label长页面.
 *
 */

public class TabSwitchViewGlass extends TabSwitchView {

    private static final String LOG_TAG = "TabSwitchViewGlass";

    public TabSwitchViewGlass(Context context) {
        super(context);
    }

    public TabSwitchViewGlass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSwitchViewGlass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getHeadLabelLayoutId() {
        return R.layout.res_l_tabswitchview_head_glass;
    }

    @Override
    protected int getHeadLabelGridViewLayoutId() {
        return R.id.dist_gv_tsv_head_glass;
    }

    @Override
    protected View getHeadLabelView(int position, View view, int selectedLabel, int labelCount) {
        // The holder stored in the view's tag lets reused rows skip inflating and the child
        // lookups.
        ViewHoder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(tsvContext).inflate(
                    R.layout.res_item_tabsswitchview_head_glass, null);
            viewHolder = new ViewHoder();
            viewHolder.image = (ImageView)
                    view.findViewById(R.id.res_tv_tabswitch_head_item_icon);
            viewHolder.name =
                    (TextView) view.findViewById(R.id.res_tv_tabswitch_head_item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHoder) view.getTag();
        }

        // The first matching check wins. With 3 labels, position 0 gets the left corner, position
        // 2 the right corner (2 + 1 == 3) and position 1 the plain shape. A single label gets only
        // the left corner.
        if (selectedLabel == position) {
            if (position == 0) {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_leftcorner_sel);
            } else if (position + 1 == labelCount) {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_rightcorner_sel);
            } else {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_normal_sel);
            }
        } else {
            if (position == 0) {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_leftcorner_unsel);
            } else if (position + 1 == labelCount) {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_rightcorner_unsel);
            } else {
                viewHolder.name.
                        setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_normal_unsel);
            }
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
