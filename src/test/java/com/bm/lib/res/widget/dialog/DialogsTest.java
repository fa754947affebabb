/*
 * Robolectric tests checking that both dialog types put the view from createContentView into their
 * content container and send button clicks to their listener. Both tests share checkButtons, which
 * requires ok to leave the dialog open and cancel to dismiss it, in that click order. Each test
 * then checks that the two visibility setters hide the matching button.
 */
package com.bm.lib.res.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Records "ok" and "cancel" in the order the listener receives them; the list is new for each
     * test.
     */
    private final List<String> clicks = new ArrayList<>();
    /**
     * Built per test instance, because dialogs need an activity context to be shown.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Precondition: the dialog is already showing, and its listener appends to clicks. content
     * must be the view returned by createContentView.
     */
    private void checkButtons(android.app.Dialog dialog, View content) {
        LinearLayout ll_content = (LinearLayout) dialog.findViewById(R.id.res_ll_content);
        // The created view must be the container's first child.
        assertEquals(content, ll_content.getChildAt(0));
        // Finding the logo shows that the layout passed to createContentView is the one that was
        // inflated.
        assertTrue(content.findViewById(R.id.iv_logo) != null);
        // Ok reports to the listener but leaves the dialog showing.
        dialog.findViewById(R.id.res_tv_ok).performClick();
        assertTrue(dialog.isShowing());
        // Cancel both reports and dismisses.
        dialog.findViewById(R.id.res_tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[ok, cancel]", clicks.toString());
    }

    @Test
    public void bottomDialog() {
        BottomDialog dialog = new BottomDialog(activity);
        dialog.setOnClickListener(new BottomDialog.onClickListener() {
            public void onOkClick() {
                clicks.add("ok");
            }

            public void onCancelClick() {
                clicks.add("cancel");
            }
        });
        View content = dialog.createContentView(R.layout.res_item_dlg_oneshare);
        dialog.show();
        checkButtons(dialog, content);
        // The setter takes a View visibility constant and applies it directly to the cancel
        // button.
        dialog.setCancelBtnVisible(View.GONE);
        assertEquals(View.GONE, dialog.findViewById(R.id.res_tv_cancel).getVisibility());
        dialog.setOkBtnVisible(View.GONE);
        assertEquals(View.GONE, dialog.findViewById(R.id.res_tv_ok).getVisibility());
    }

    @Test
    public void shareDialog() {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setOnClickListener(new ShareDialog.onClickListener() {
            public void onOkClick() {
                clicks.add("ok");
            }

            public void onCancelClick() {
                clicks.add("cancel");
            }
        });
        View content = dialog.createContentView(R.layout.res_item_dlg_oneshare);
        dialog.show();
        checkButtons(dialog, content);
        dialog.setCancelBtnVisible(View.GONE);
        assertEquals(View.GONE, dialog.findViewById(R.id.res_tv_cancel).getVisibility());
        dialog.setOkBtnVisible(View.GONE);
        assertEquals(View.GONE, dialog.findViewById(R.id.res_tv_ok).getVisibility());
    }
}
