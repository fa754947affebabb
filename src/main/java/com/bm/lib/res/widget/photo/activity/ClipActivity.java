/*
 * Base screen for cropping an image, driven by an intent extra "path" that names a source file.
 * onCreate decodes the file, passing 600 by 600 to ImageUtil.convertToBitmap, then hands the
 * bitmap to the subclass's initClipView. If decoding fails, it shows a toast and finishes.
 * Pressing the clip button shows a progress dialog and, on a new thread, asks the subclass to crop
 * and saves the result as a PNG. The saved path goes back under the same "path" key with
 * RESULT_OK. Subclasses must call setContentView in initContentView with a layout containing the
 * id_action_clip button.
 */
package com.bm.lib.res.widget.photo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.bm.lib.R;
import com.bm.lib.common.util.image.ImageUtil;

import java.io.File;

/**
 * 头像裁切
 */
public abstract class ClipActivity extends Activity {

	private ProgressDialog loadingDialog;
	private String path;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so this comes before
		// initContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		initContentView();
		
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 去加载图片
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("请稍后...");
		path = getIntent().getStringExtra("path");
		// Finishing here without setResult gives the caller RESULT_CANCELED, the same as for a
		// failed decode below.
		if (TextUtils.isEmpty(path) || !new File(path).exists()){
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		Bitmap bitmap = ImageUtil.convertToBitmap(path, 600, 600);
		if (null == bitmap){
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initClipView(bitmap);
		
		// This lookup depends on initContentView having already set the subclass layout.
		Button mSubmitBtn = (Button) findViewById(R.id.id_action_clip);
		mSubmitBtn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				loadingDialog.show();
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// Cropping and saving run off the main thread, so clipBitmap
						// implementations are called from this worker thread.
						saveBitmap();
					}
				}).start();

			}
		});

	}
	
	/**
	 * 保存照片
	 */
	private void saveBitmap(){
		// 返回
		Bitmap bitmap = clipBitmap();
		// The file name is a constant, so every crop passes the same name to savePhotoToInternal.
		String path = ImageUtil.savePhotoToInternal(this, bitmap, "2F2504D04F8911D39A030305E82C3301" + ".png");
		loadingDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("path", path);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * 初始化视图
	 */
	protected abstract void initContentView();
	
	/**
	 * 初始化裁剪浮层
	 * @param bmp
	 */
	protected abstract void initClipView(Bitmap bmp);
	
	/**
	 * 裁剪照片
	 * @return
	 */
	protected abstract Bitmap clipBitmap();
}
