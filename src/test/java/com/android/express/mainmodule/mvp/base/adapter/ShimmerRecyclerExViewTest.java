/*
 * Checks how ShimmerRecyclerExView switches to its placeholder and the list configurations from
 * BaseExpressLoadScreenUtils. The first test shows three things. The view starts on a
 * ShimmerExAdapter of ten rows, each a ShimmerLayout around one inflated child. Showing the
 * shimmer swaps in that same placeholder and a different layout manager. Hiding it restores the
 * exact adapter and manager set before. The second test checks that the grid type gives a
 * two-column GridLayoutManager with no decoration and that the second list type gives a
 * PaddingItemDecoration.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.mainmodule.commonutils.BaseExpressLoadScreenUtils;
import com.android.express.mainmodule.commonutils.PaddingItemDecoration;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShimmerRecyclerExViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void placeholderRowsShowUntilTheRealAdapterAndLayoutManagerAreRestored() {
        ShimmerRecyclerExView view = new ShimmerRecyclerExView(context);
        RecyclerView.Adapter placeholder = view.getAdapter();
        assertTrue(placeholder instanceof ShimmerExAdapter);
        // Ten is ShimmerExAdapter's default row count.
        assertEquals(10, placeholder.getItemCount());
        // The FrameLayout parent only supplies the context for inflation.
        RecyclerView.ViewHolder row = placeholder.onCreateViewHolder(new FrameLayout(context), 0);
        assertTrue(row.itemView instanceof ShimmerLayout);
        assertEquals(1, ((ShimmerLayout) row.itemView).getChildCount());

        RecyclerView.LayoutManager manager = BaseExpressLoadScreenUtils
                .getConfiguration(BaseExpressLoadScreenUtils.TYPE_LIST, context).getLayoutManager();
        view.setLayoutManager(manager);
        // The null factory is never reached: the list is empty, so no holder is ever created.
        BaseRcAdapter adapter = new BaseRcAdapter<>(new ArrayList<>(), null);
        view.setAdapter(adapter);
        view.showShimmerAdapter();
        assertSame(placeholder, view.getAdapter());
        // While the shimmer shows, the view uses a layout manager of its own in place of the one
        // set before.
        assertNotSame(manager, view.getLayoutManager());

        view.hideShimmerAdapter();
        assertSame(adapter, view.getAdapter());
        assertSame(manager, view.getLayoutManager());
    }

    @Test
    public void screenTypesGiveTheirLayoutManagerAndDecoration() {
        ConfigurationResource grid = BaseExpressLoadScreenUtils.getConfiguration(BaseExpressLoadScreenUtils.TYPE_GRID, context);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNull(grid.getItemDecoration());
        assertTrue(BaseExpressLoadScreenUtils.getConfiguration(BaseExpressLoadScreenUtils.TYPE_SECOND_LIST, context)
                .getItemDecoration() instanceof PaddingItemDecoration);
        // For type 4 the method returns null, so callers must check for it.
        assertNull(BaseExpressLoadScreenUtils.getConfiguration(4, context));
    }
}
