/*
 * A dialog anchored to the bottom of the screen and stretched to full width, with a replaceable
 * content area and an OK/Cancel button row. The constructor inflates a fixed layout, looks up its
 * views and wires the buttons, so every field is ready once construction returns. On each click
 * the subclass hook runs first, then the optional external listener. Cancel then dismisses the
 * dialog, but OK leaves it open. createContentView swaps a caller-supplied layout into the content
 * area.
 */
package com.bm.lib.res.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.R;

/**
 * 底部选择弹出dialog
 */
public class BottomDialog extends Dialog {

	protected Context context;
	protected TextView tv_ok;
	protected TextView tv_cancel;
	protected LinearLayout ll_content;
	protected LinearLayout ll_btn;
	/**
	 * This listener is optional. Both click handlers check it for null, so clicks work without
	 * one.
	 */
	protected onClickListener clickListener;

	public BottomDialog(Context context) {
		super(context, R.style.res_dialog_bottom_style);
		this.context = context;

		setContentView(R.layout.res_dlg_bottom);
		this.getWindow().setGravity(Gravity.BOTTOM);
		// Paired with bottom gravity, the MATCH_PARENT width makes the dialog a full-width sheet
		// along the bottom edge.
		this.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
		tv_ok = (TextView) findViewById(R.id.res_tv_ok);
		tv_cancel = (TextView) findViewById(R.id.res_tv_cancel);
		ll_content = (LinearLayout) findViewById(R.id.res_ll_content);
		ll_btn = (LinearLayout) findViewById(R.id.res_ll_btn);
		initBtn();

	}

	private void initBtn() {
		// 确认按钮监听
		tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The OK click never calls dismiss, so the subclass or listener must close the
				// dialog when it is done.
				onOkClick();
				if (clickListener != null) {
					clickListener.onOkClick();
				}
			}
		});
		// 取消按钮监听
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onCancelClick();
				if (clickListener != null) {
					clickListener.onCancelClick();
				}
				// The dialog is dismissed only after both cancel hooks have run, so they still see
				// it showing.
				dismiss();
			}
		});
	}

	/**
	 * 点击OK
	 */
	protected void onOkClick() {
	}

	/**
	 * 点击Cancel
	 */
	protected void onCancelClick() {
	}

	/**
	 * 设置按钮是否可见
	 * 
	 * @param visibility
	 */
	public void setButtonVisible(int visibility) {
		// These views come from findViewById in the constructor, so the call does nothing if the
		// layout lacks the ID.
		if (ll_btn != null) {
			ll_btn.setVisibility(visibility);
		}
	}

	public void setOkBtnVisible(int visibility) {
		if (tv_ok != null) {
			tv_ok.setVisibility(visibility);
		}
	}

	public void setCancelBtnVisible(int visibility) {
		if (tv_cancel != null) {
			tv_cancel.setVisibility(visibility);
		}
	}

	/**
	 * 加入布局文件
	 * 
	 * @param layoutId
	 * @return
	 */
	public View createContentView(final int layoutId) {
		// Inflating with a null parent means the layout_ attributes on the inflated root are not
		// applied inside ll_content.
		final View view = LayoutInflater.from(context).inflate(layoutId, null);
		// Clearing first makes each call replace the previous content instead of stacking it. The
		// new view is returned so the caller can look up its children.
		ll_content.removeAllViews();
		ll_content.addView(view);
		return view;
	}

	public void setOnClickListener(onClickListener listener) {
		clickListener = listener;
	}

	/**
	 * 按钮监听
	 */
	public interface onClickListener {

		public void onOkClick();

		public void onCancelClick();
	}
}
