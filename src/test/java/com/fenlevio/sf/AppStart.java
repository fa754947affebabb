/*
 * Starts the app through TestSupport.launch against a ContentServer and waits until the home page
 * shows articles, or shows its loading panel together with a toast. It then builds a text dump of
 * the screen: tab labels, banner caption, each article title, and, when present, the loading text,
 * the open dialog's title and the latest toast. Last it draws the window's decor view into a
 * bitmap, saves it as PNG, and stops the server.
 */
package com.fenlevio.sf;

import static com.fenlevio.sf.TestSupport.page;
import static com.fenlevio.sf.TestSupport.waitFor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlevio.sf.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import example.api.ContentServer;

/**
 * The start (not a test; the plain test run leaves it out): runs the app under Robolectric as Android would,
 * BaseApp then TabActivity, against the content server stand-in, prints what the screen shows and writes
 * target/screenshot.png. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts before the launch so the app's first requests can reach it.
        ContentServer server = new ContentServer();
        TabActivity activity = TestSupport.launch(server);
        // Page 0 is the first tab, and every home lookup below goes through it.
        final View home = page(activity, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends on success (at least one article) or on failure (loading panel
                // visible and at least one toast). Because && binds tighter than ||, the toast
                // requirement applies only to the loading branch.
                return ((ListView) home.findViewById(R.id.lv_article)).getAdapter().getCount() > 0
                        || home.findViewById(R.id.rl_loading).getVisibility() == View.VISIBLE
                        && ShadowToast.shownToastCount() > 0;
            }
        });

        StringBuilder screen = new StringBuilder("== ").append(activity.getString(R.string.app_name)).append(" ==\n");
        GridView labels = (GridView) activity.findViewById(R.id.res_gv_tsv_head_linebottom);
        screen.append("tabs:");
        // The head grid adapter's items are the tab label texts.
        for (int i = 0; i < labels.getAdapter().getCount(); i++) {
            screen.append(' ').append(labels.getAdapter().getItem(i));
        }
        screen.append("\nbanner: ").append(((TextView) home.findViewById(R.id.tv_bottom_text)).getText());
        ListView list = (ListView) home.findViewById(R.id.lv_article);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            screen.append("\narticle: ").append(TestSupport.title(list, i));
        }
        // A loading panel still visible means the article list did not fill, so its text is
        // reported.
        if (home.findViewById(R.id.rl_loading).getVisibility() == View.VISIBLE) {
            screen.append("\nloading: ").append(((TextView) home.findViewById(R.id.tv_loading_text)).getText());
        }
        // getLatestDialog is null when no dialog was created, and a dialog that was already
        // dismissed is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("\ndialog: ").append(((TextView) dialog.findViewById(R.id.dlg_tv_title)).getText());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(screen);

        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the process's working directory.
        File file = new File("target/screenshot.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
