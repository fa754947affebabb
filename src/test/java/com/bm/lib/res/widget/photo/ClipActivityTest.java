/*
 * Robolectric tests for the rectangle and round clip activities, run with native graphics so
 * bitmaps hold real pixels. redPicture writes a solid red 400×300 PNG into the cache dir and
 * returns its path. clip starts an activity with an intent carrying that path, presses the clip
 * action, waits until the activity is finishing, and requires RESULT_OK with a "path" extra
 * pointing into the files dir. It then decodes that file so the tests can check its shape and
 * pixel colours. The last test passes a path that does not exist and expects a toast and no
 * result.
 */
package com.bm.lib.res.widget.photo;

import static com.fenlevio.sf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.bm.lib.R;
import com.bm.lib.res.widget.photo.activity.ClipActivity;
import com.bm.lib.res.widget.photo.activity.ClipRectangleActivity;
import com.bm.lib.res.widget.photo.activity.ClipRoundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipActivityTest {

    /**
     * The picture is one uniform colour, so any pixel inside the clipped area must come out red
     * whatever region the frame covers.
     */
    private static String redPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the red decodes back exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** Starts the clip activity as a caller would, clips, and returns the saved picture. */
    private static Bitmap clip(Class<? extends ClipActivity> type, Intent intent) throws Exception {
        // setClass points the caller's intent at the activity under test and keeps the extras
        // already on it.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        activity.findViewById(R.id.id_action_clip).performClick();
        // The result is read only after the activity has called finish, with isFinishing as the
        // condition given to waitFor.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        // The saved file must sit directly in the app's files dir.
        assertEquals(activity.getFilesDir(), new File(path).getParentFile());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void rectangleClipHasTheFramesScale() throws Exception {
        Intent intent = new Intent().putExtra("path", redPicture())
                .putExtra(ClipRectangleActivity.INTENT_KEY_CLIP_RECTANGLE_SCALE, 0.5f);
        Bitmap clipped = clip(ClipRectangleActivity.class, intent);
        assertEquals(clipped.getWidth(), 2 * clipped.getHeight());
        assertEquals(Color.RED, clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2));
    }

    @Test
    public void roundClipIsTransparentOutsideItsCircle() throws Exception {
        Bitmap clipped = clip(ClipRoundActivity.class, new Intent().putExtra("path", redPicture()));
        // The round clip must come out square.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        // Pixel (0,0) is a corner of the square and lies outside the circle inscribed in it, so
        // its alpha must be 0; the centre lies inside the circle and stays red.
        assertEquals(0, Color.alpha(clipped.getPixel(0, 0)));
        assertEquals(Color.RED, clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2));
    }

    @Test
    public void missingPictureToastsAndReturnsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipRoundActivity.class)
                .putExtra("path", "/no/such/picture.png");
        Activity activity = Robolectric.buildActivity(ClipRoundActivity.class, intent).setup().get();
        // A failed load shows this toast text. No result is set, so the result code stays at the
        // default RESULT_CANCELED and the result intent stays null.
        assertEquals("图片加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
