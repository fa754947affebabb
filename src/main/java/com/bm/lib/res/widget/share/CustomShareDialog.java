/*
 * Shows a bottom dialog whose grid lists share platforms from the given entity list. Tapping a
 * cell hands the app key, that entity's platform name and the shared content to ShareSDK.share,
 * then closes the dialog. The adapter and the click handler both read the same entityList field,
 * so a grid position is also a list index.
 */
package com.bm.lib.res.widget.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.res.widget.dialog.BottomDialog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;

/**
 * 底部分享对话框：列出各分享平台，选择后分享内容并关闭
 */
public class CustomShareDialog extends BottomDialog {

    private String appKey;
    private List<CustomShareEntity> entityList;
    private CustomParamEx params;

    public CustomShareDialog(Context context, String appKey, List<CustomShareEntity> entityList, CustomParamEx params) {
        super(context);
        this.appKey = appKey;
        this.entityList = entityList;
        this.params = params;

        // The base dialog's confirm button is hidden because tapping a platform both shares and
        // dismisses.
        tv_ok.setVisibility(View.GONE);
        // The grid is looked up inside the view that createContentView returns for the share
        // layout.
        GridView gv_share_item = (GridView) createContentView(R.layout.res_l_dlg_oneshare).findViewById(R.id.gv_share_item);
        gv_share_item.setAdapter(new ShareAdapter());
        gv_share_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is also the list index, since getView builds each cell from
                // entityList.get(position).
                share(CustomShareDialog.this.entityList.get(position));
            }
        });
    }

    private void share(CustomShareEntity entity) {
        ShareSDK.share(appKey, entity.getPlatformName(), params);
        // The dialog is dismissed right after the share call is made.
        dismiss();
    }

    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list gives an empty grid instead of a crash; with a count of 0 the grid asks
            // for no items.
            return entityList == null ? 0 : entityList.size();
        }

        @Override
        public Object getItem(int position) {
            return entityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused and only their logo and label are rewritten, so every
            // value shown in a cell must be set here for each position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.res_item_dlg_oneshare, null);
            }
            CustomShareEntity entity = entityList.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_logo)).setImageResource(entity.getEnableLogoId());
            ((TextView) convertView.findViewById(R.id.tv_text)).setText(entity.getLabel());
            return convertView;
        }
    }
}
