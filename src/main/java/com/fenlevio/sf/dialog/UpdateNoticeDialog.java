/*
 * Asks the user to update the app. It shows the given message or a default text. On confirm it
 * starts a view intent for the download address and closes; on cancel it only closes.
 */
package com.fenlevio.sf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bm.lib.common.util.StringUtils;
import com.fenlevio.sf.R;

/**
 * 版本更新提示对话框：确认后打开下载地址
 */
public class UpdateNoticeDialog extends Dialog {

    private TextView dlg_tv_title;
    private Button dlg_btn_cancel;
    private Button dlg_btn_confirm;

    public UpdateNoticeDialog(final Context context, final String downloadUrl, String message) {
        super(context, R.style.UpdateNoticeDialog);
        setContentView(R.layout.l_dlg_version_update);
        dlg_tv_title = (TextView) findViewById(R.id.dlg_tv_title);
        dlg_btn_cancel = (Button) findViewById(R.id.dlg_btn_cancel);
        dlg_btn_confirm = (Button) findViewById(R.id.dlg_btn_confirm);

        // An empty message falls back to the default string resource.
        if (StringUtils.isEmpty(message)) {
            dlg_tv_title.setText(R.string.dlg_version_update_message);
        } else {
            dlg_tv_title.setText(message);
        }

        dlg_btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse does not check the address. The intent is started with the context
                // given to the constructor, and only then is the dialog dismissed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                dismiss();
            }
        });
        dlg_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and does nothing else.
                dismiss();
            }
        });
    }
}
