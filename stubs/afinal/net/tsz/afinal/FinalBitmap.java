/*
 * Stand-in for afinal's net.tsz.afinal.FinalBitmap (afinal is not served by any registry here):
 * loads a URL's image in the background and shows it in the view on the main thread.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalBitmap {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context;
    }

    /**
     * Returns a new instance on each call, and display keeps no memory or disk cache, so every
     * call downloads the image again, unlike afinal's FinalBitmap, which is a caching singleton.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    public void display(final View view, final String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        view.setTag(url);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(view.getTag())) {
                            return; // the view was reused for another image
                        }
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageBitmap(bitmap);
                        } else {
                            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                        }
                    }
                });
            }
        });
    }
}
