/*
 * RecyclerView that shows a placeholder adapter under a scroll-locked layout manager, then swaps
 * in the caller's own adapter and layout manager. The overridden setAdapter and setLayoutManager
 * remember every non-placeholder value passed in, so the caller can set its real ones at any time.
 * hideShimmerAdapter restores them and showShimmerAdapter puts the placeholder pair back. XML
 * attributes configure the placeholder row layout, row count, layout type, grid span, shimmer
 * angle, color and item background. The shared mCanScroll flag keeps the placeholder manager from
 * scrolling while the placeholder is shown.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.android.express.mainmodule.R;

public class ShimmerRecyclerExView extends RecyclerView {
  public enum LayoutMangerType {
    LINEAR_VERTICAL,
    LINEAR_HORIZONTAL,
    GRID
  }

  /**
   * Demo row layout, pushed to the placeholder adapter through setDemoLayoutReference.
   */
  private int mLayoutReference = R.layout.layout_sample_view;

  private ShimmerExAdapter mShimmerExAdapter;
  private LayoutManager mShimmerLayoutManager;
  /**
   * The caller's real manager and adapter, captured by the overrides so hideShimmerAdapter can put
   * them back.
   */
  private LayoutManager mActualLayoutManager;
  private Adapter mActualAdapter;
  private LayoutMangerType mLayoutMangerType = LayoutMangerType.LINEAR_VERTICAL;
  private int mGridCount = 2;
  /**
   * Read on every scroll query by the placeholder managers; false while the shimmer is shown.
   */
  private boolean mCanScroll;

  public ShimmerRecyclerExView(Context context) {
    super(context);
    init(null);
  }

  public ShimmerRecyclerExView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public ShimmerRecyclerExView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  /**
   * Every constructor calls this. The layout type and grid span must be read before
   * showShimmerAdapter at the end, because the placeholder manager is built from them only once,
   * on first show.
   */
  private void init(AttributeSet attrs) {
    mShimmerExAdapter = new ShimmerExAdapter();

    int demo_shimmer_color;
    int demo_shimmer_angle;
    Drawable demo_shimmer_item_background;

    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerExView, 0, 0);
    try {
      if (a.hasValue(R.styleable.ShimmerRecyclerExView_shimmer_demo_layout)) {
        setDemoLayoutReference(a.getResourceId(R.styleable.ShimmerRecyclerExView_shimmer_demo_layout, R.layout.layout_sample_view));
      }

      if (a.hasValue(R.styleable.ShimmerRecyclerExView_shimmer_demo_child_count)) {
        setDemoChildCount(a.getInteger(R.styleable.ShimmerRecyclerExView_shimmer_demo_child_count, 1));
      }

      if (a.hasValue(R.styleable.ShimmerRecyclerExView_shimmer_demo_layout_manager_type)) {
        // Maps the integer attribute: 1 is horizontal, 2 is grid, and any other value, including
        // 0, is vertical.
        switch (a.getInteger(R.styleable.ShimmerRecyclerExView_shimmer_demo_layout_manager_type, 0)) {
          case 1:
            setDemoLayoutManager(LayoutMangerType.LINEAR_HORIZONTAL);
            break;
          case 2:
            setDemoLayoutManager(LayoutMangerType.GRID);
            break;
          default:
            setDemoLayoutManager(LayoutMangerType.LINEAR_VERTICAL);
            break;
        }
      }

      if (a.hasValue(R.styleable.ShimmerRecyclerExView_shimmer_demo_grid_child_count)) {
        setGridChildCount(a.getInteger(R.styleable.ShimmerRecyclerExView_shimmer_demo_grid_child_count, 2));
      }

      // Angle, color and background are read every time; the color falls back to
      // default_shimmer_color, and the drawable is null when unset.
      demo_shimmer_angle = a.getInteger(R.styleable.ShimmerRecyclerExView_shimmer_demo_angle, 0);
      demo_shimmer_color = a.getColor(R.styleable.ShimmerRecyclerExView_shimmer_demo_shimmer_color, getColor(R.color.default_shimmer_color));
      demo_shimmer_item_background = a.getDrawable(R.styleable.ShimmerRecyclerExView_shimmer_demo_view_holder_item_background);

    } finally {
      // Recycling in finally returns the TypedArray even if a lookup throws.
      a.recycle();
    }

    mShimmerExAdapter.setShimmerAngle(demo_shimmer_angle);
    mShimmerExAdapter.setShimmerColor(demo_shimmer_color);
    mShimmerExAdapter.setShimmerItemBackground(demo_shimmer_item_background);

    showShimmerAdapter();
  }

  /***
   * Set grid child count. Default value is 2
   */
  public void setGridChildCount(int count) {
    // Read only when the grid placeholder manager is built, so changing it after the first
    // showShimmerAdapter has no effect.
    mGridCount = count;
  }

  /***
   * Set a default LayoutManager.
   * Keep in mind that if LayoutManager for your {@link RecyclerView} is GridLayoutManager,
   * you would rather need to use {@link #setGridChildCount} too.
   */
  public void setDemoLayoutManager(LayoutMangerType type) {
    // Like the grid count, the type is used only when the placeholder manager is first created.
    mLayoutMangerType = type;
  }

  /***
   * Set the child count of the demo adapter.
   */
  public void setDemoChildCount(int count) {
    mShimmerExAdapter.setMinItemCount(count);
  }

  /***
   * Shows shimmer LayoutManager and demo adapter
   */
  public void showShimmerAdapter() {
    // Scrolling is locked before the placeholder manager is attached.
    mCanScroll = false;
    // The placeholder manager is built lazily and reused on later shows.
    if (null == mShimmerLayoutManager)
      initShimmerManager();
    // These calls pass the placeholder objects through the overrides, which leaves the stored real
    // manager and adapter untouched.
    setLayoutManager(mShimmerLayoutManager);
    setAdapter(mShimmerExAdapter);
  }

  private void initShimmerManager() {
    // Each anonymous manager reads mCanScroll on every query, so flipping the flag unlocks
    // scrolling without rebuilding the manager.
    switch (mLayoutMangerType) {
      case LINEAR_VERTICAL:
        mShimmerLayoutManager = new LinearLayoutManager(getContext()) {
          @Override
          public boolean canScrollVertically() {
            return mCanScroll;
          }
        };
        break;
      case LINEAR_HORIZONTAL:
        mShimmerLayoutManager = new LinearLayoutManager(getContext(), HORIZONTAL, false) {
          @Override
          public boolean canScrollHorizontally() {
            return mCanScroll;
          }
        };
        break;
      case GRID:
        mShimmerLayoutManager = new GridLayoutManager(getContext(), mGridCount) {
          @Override
          public boolean canScrollVertically() {
            return mCanScroll;
          }
        };
        break;
    }
  }

  /***
   * Hide shimmer LayoutManager and demo adapter
   */
  public void hideShimmerAdapter() {
    // If no real manager or adapter was ever set, both are null here and the list shows nothing.
    mCanScroll = true;
    setLayoutManager(mActualLayoutManager);
    setAdapter(mActualAdapter);
  }

  @Override
  public void setLayoutManager(@Nullable LayoutManager layout) {
    // A null argument clears the stored real manager, so a later hideShimmerAdapter restores null.
    // The placeholder manager is never stored as the real one.
    if (null == layout)
      mActualLayoutManager = null;
    else {
      if (layout != mShimmerLayoutManager) {
        mActualLayoutManager = layout;
      }
    }
    super.setLayoutManager(layout);
  }

  @Override
  public void setAdapter(@Nullable Adapter adapter) {
    if (null == adapter)
      mActualAdapter = null;
    else {
      // Same rule as setLayoutManager: the placeholder adapter is never kept as the real adapter.
      if (adapter != mShimmerExAdapter) {
        mActualAdapter = adapter;
      }
    }
    super.setAdapter(adapter);
  }

  /***
   * Returns original adapter if already set one.
   */
  public Adapter getActualAdapter() {
    return mActualAdapter;
  }

  /***
   * Return the demo layout reference set to {@link ShimmerRecyclerExView}.
   * If none was set, R.layout.layout_sample_view is returned.
   */
  public int getLayoutReference() {
    return mLayoutReference;
  }

  /***
   * Set your layout reference which you want to show as demo layout.
   */
  public void setDemoLayoutReference(int ref) {
    mLayoutReference = ref;
    // Forwards the new layout to the adapter; the getter returns the value just stored.
    mShimmerExAdapter.setLayoutReference(getLayoutReference());
  }

  /***
   * Get color compatible with the minimum SDK version
   */
  private int getColor(int colorId) {
    // Context.getColor exists from API 23; older versions use Resources.getColor, which ignores
    // the theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return getContext().getColor(colorId);
    } else
      return getResources().getColor(colorId);
  }
}
