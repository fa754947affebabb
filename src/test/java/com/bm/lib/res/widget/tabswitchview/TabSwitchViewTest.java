/*
 * Robolectric tests for the bottom-line tab switch view in grid mode and in single-frame mode.
 * tabs builds the view in a FragmentActivity with two labels and initializes it with the chosen
 * view type. It also attaches listeners that render each cell as "labelId:item", or
 * "labelId:single" when the data list is empty, and that log head clicks and item clicks into
 * events. The grid test fills the data list of each label, lays the view out, reads the grid of
 * the current page, and switches pages by clicking the head grid. The single-frame test checks the
 * post-initialize callback and the single container's content.
 */
package com.bm.lib.res.widget.tabswitchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.res.widget.tabswitchview.fragment.IFragmentTabSwitchView;
import com.bm.lib.res.widget.tabswitchview.fragment.TabSwitchViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabSwitchViewTest {
    /**
     * Records head and item clicks, and the init callback, in order.
     */
    private final List<String> events = new ArrayList<>();

    private TabSwitchViewLineBottom tabs(int viewType) {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabSwitchViewLineBottom view = new TabSwitchViewLineBottom(activity);
        activity.setContentView(view);
        view.addLabel("一", false);
        view.addLabel("二", false);
        // Both labels are added before initialize is called.
        view.initialize(activity, viewType);
        view.setOnSwitchViewListener(new IFragmentTabSwitchView.OnSwitchGetViewListener() {
            public View getView(int position, View convertView, List<?> dataList, int labelId) {
                TextView row = new TextView(activity);
                // In single-frame mode the data list is empty, so position is not used and the row
                // reads "labelId:single".
                row.setText(labelId + ":" + (dataList.isEmpty() ? "single" : dataList.get(position)));
                return row;
            }
        });
        view.setOnHeadItemClickListener(new TabSwitchView.OnHeadItemClickListener() {
            public void onClick(int position) {
                events.add("head " + position);
            }
        });
        view.setOnPullItemClickListener(new IFragmentTabSwitchView.OnPullItemClickListener() {
            public void onClick(int position, List<?> dataSet, int labelId) {
                // Item clicks report the clicked data item and the label id of the page it came
                // from.
                events.add("item " + dataSet.get(position) + "@" + labelId);
            }
        });
        return view;
    }

    private static void layout() {
        // Advances the paused looper so fragment transactions and layout passes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static GridView page(TabSwitchView view) {
        // The page grid is nested, so the page container is found first and the grid is looked up
        // inside it.
        return (GridView) view.findViewById(R.id.dist_ptr_tsv_gridView).findViewById(R.id.gridview);
    }

    private static String text(GridView grid, int position) {
        // Builds a fresh row from the adapter instead of reading a laid-out child, so the text
        // does not depend on which children are attached.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    @Test
    public void gridPagesShowTheirDataAndSwitchOnLabelClick() {
        TabSwitchViewLineBottom view = tabs(TabSwitchView.ViewType.GRIDVIEW);
        // Label ids start at 1 here. Items added after initialize still show up once layout runs,
        // so the page reads the same list that getDataList returns.
        List<String> first = view.getDataList(1);
        first.add("a");
        first.add("b");
        List<String> second = view.getDataList(2);
        second.add("c");
        layout();
        GridView grid = page(view);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("1:b", text(grid, 1));
        // Clicking position 1 on label 1's page reports item "b" with label id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("[item b@1]", events.toString());

        GridView head = (GridView) view.findViewById(R.id.res_gv_tsv_head_linebottom);
        // Head grid position 1 is reported as "head 2", so the listener receives 1-based
        // positions. After layout the page switches to label 2, whose first cell reads "2:c".
        head.performItemClick(head.getChildAt(1), 1, 1);
        layout();
        assertEquals("head 2", events.get(1));
        assertEquals("2:c", text(page(view), 0));

        // reset clears the head labels, leaving the head adapter empty.
        view.reset();
        assertEquals(0, head.getAdapter().getCount());
    }

    @Test
    public void singleFramePageHoldsTheListenersView() {
        TabSwitchViewLineBottom view = tabs(TabSwitchView.ViewType.SINGLE_FRAME);
        // The listener is set after initialize but still receives onInit once layout runs.
        view.setOnPostInitializeListener(new TabSwitchView.OnPostInitializeListener() {
            public void onInit() {
                events.add("init");
            }
        });
        layout();
        assertEquals("[init]", events.toString());
        // The fragment must be creatable by class name with no arguments, as when the framework
        // restores it, which requires a public no-argument constructor.
        assertNotNull(Fragment.instantiate(view.getContext(), TabSwitchViewFragment.class.getName())); // as on restore
        LinearLayout single = (LinearLayout) view.findViewById(R.id.dist_ll_tsv_single);
        // The single container's first child is the row the listener built for label 1.
        assertEquals("1:single", ((TextView) single.getChildAt(0)).getText().toString());
    }
}
