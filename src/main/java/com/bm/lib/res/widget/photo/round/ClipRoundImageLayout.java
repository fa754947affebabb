/*
 * Circular variant of the rectangular clipper. It sets the frame ratio to 1 and draws the frame as
 * a circle. After the parent's square clip, it masks the result so pixels outside the inscribed
 * circle become transparent.
 */
package com.bm.lib.res.widget.photo.round;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.bm.lib.res.widget.photo.rectangle.ClipRectangleImageLayout;

/**
 * 圆形裁切：裁切框为圆形，裁切结果在圆外透明
 */
public class ClipRoundImageLayout extends ClipRectangleImageLayout {

    public ClipRoundImageLayout(Context context) {
        this(context, null);
    }

    public ClipRoundImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipRectangleScale(1);
    }

    @Override
    protected void drawFrame(Canvas canvas, RectF frame) {
        canvas.drawOval(frame, framePaint);
    }

    @Override
    public Bitmap clip() {
        Bitmap square = super.clip();
        Bitmap result = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, square.getWidth(), square.getHeight()), paint);
        // The oval drawn first acts as the mask; SRC_IN then keeps the square's pixels only where
        // that oval has alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(square, 0, 0, paint);
        return result;
    }
}
