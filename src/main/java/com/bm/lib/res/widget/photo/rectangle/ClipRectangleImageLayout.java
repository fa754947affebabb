/*
 * Lets the user pan a bitmap behind a fixed clipping frame and cut out the framed part. The frame
 * is recomputed from the view size each time: full width minus 20dp per side, height equal to
 * width times clipScale, centred vertically. fitImage scales the image to cover the frame whenever
 * the bitmap, ratio or size changes. Drags shift imageLeft and imageTop within limits, and onDraw
 * paints the image and then the frame. clip renders the same image, offset, into a bitmap the size
 * of the frame.
 */
package com.bm.lib.res.widget.photo.rectangle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bm.lib.common.util.DensityUtil;

/**
 * 矩形裁切：图片铺满视图中间的裁切框（高为宽乘以比例），可拖动图片调整裁切位置
 */
public class ClipRectangleImageLayout extends FrameLayout {

    private static final int FRAME_PADDING_DP = 20;

    private Bitmap bitmap;
    /**
     * Height-to-width ratio of the frame; 1 gives a square, and the round subclass sets 1.
     */
    private float clipScale = 1;
    /** 图片的缩放比例和左上角位置 */
    private float imageScale, imageLeft, imageTop;
    /**
     * Previous touch point, so each move is applied as a delta.
     */
    private float lastX, lastY;
    private final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    protected final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipRectangleImageLayout(Context context) {
        this(context, null);
    }

    public ClipRectangleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this, neither the image nor the frame would
        // be painted.
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    /**
     * 设置裁切框的高宽比
     */
    public void setClipRectangleScale(float scale) {
        this.clipScale = scale;
        fitImage();
    }

    /**
     * 裁切框：水平居中留边距，垂直居中
     */
    protected RectF getClipFrame() {
        float padding = DensityUtil.dip2px(getContext(), FRAME_PADDING_DP);
        float width = getWidth() - 2 * padding;
        float height = width * clipScale;
        float top = (getHeight() - height) / 2;
        return new RectF(padding, top, padding + width, top + height);
    }

    /**
     * 图片缩放到铺满裁切框并居中
     */
    private void fitImage() {
        // Before layout the width is 0 and the frame has no real size; onSizeChanged calls this
        // again once the size is known.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = getClipFrame();
        // The larger ratio makes the image cover the frame on both axes. A 1000x500 bitmap in a
        // 600x600 frame gets max(0.6, 1.2) = 1.2, i.e. 1200x600, which overflows only
        // horizontally.
        imageScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageLeft = frame.centerX() - bitmap.getWidth() * imageScale / 2;
        imageTop = frame.centerY() - bitmap.getHeight() * imageScale / 2;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawImage(canvas, imageLeft, imageTop);
        drawFrame(canvas, getClipFrame());
    }

    private void drawImage(Canvas canvas, float left, float top) {
        if (bitmap != null) {
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(imageScale, imageScale);
            canvas.drawBitmap(bitmap, 0, 0, imagePaint);
            canvas.restore();
        }
    }

    protected void drawFrame(Canvas canvas, RectF frame) {
        canvas.drawRect(frame, framePaint);
    }

    /**
     * 拖动图片，裁切框始终在图片内
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                RectF frame = getClipFrame();
                // Clamps so the frame stays inside the image. Left can be no greater than
                // frame.left and no less than frame.right minus the scaled width, so dragging
                // never uncovers empty space; top is clamped the same way.
                imageLeft = Math.min(frame.left, Math.max(frame.right - bitmap.getWidth() * imageScale,
                        imageLeft + event.getX() - lastX));
                imageTop = Math.min(frame.top, Math.max(frame.bottom - bitmap.getHeight() * imageScale,
                        imageTop + event.getY() - lastY));
                invalidate();
                // fall through
            case MotionEvent.ACTION_DOWN:
                // Also reached by falling through from MOVE, so the next move is measured from
                // this point.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        return true;
    }

    /**
     * 裁切出裁切框内的图片
     */
    public Bitmap clip() {
        RectF frame = getClipFrame();
        // Drawing the image shifted by the frame's origin puts the framed region at 0,0 in a
        // frame-sized bitmap; anything outside falls off its bounds.
        Bitmap result = Bitmap.createBitmap(Math.round(frame.width()), Math.round(frame.height()),
                Bitmap.Config.ARGB_8888);
        drawImage(new Canvas(result), imageLeft - frame.left, imageTop - frame.top);
        return result;
    }
}
