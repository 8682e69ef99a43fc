/*
 * Builds one list fragment per pager page. It picks the fragment type from the shared header menu
 * and the global video flags in CommonExpressUtils, and passes the page index in the fragment's
 * arguments. The page count starts at 2 and changes only through setCount. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages, so they pick up new
 * categories and flags.
 */
package com.android.express.mainmodule.mvp.base.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.mvp.listdetail.ListDetailExFragment;
import com.android.express.mainmodule.mvp.listdetail.ListMyDetailExFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoAutoExFragment;
import com.android.express.mainmodule.mvp.listdetail.ListVideoExFragment;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
  private int numViews = 2;
  public ViewPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }
  @Override
  public Fragment getItem(int i) {
    // A missing menu or an index past its end gives an empty id, which falls through to the video
    // or detail fragment; with three menu entries, page 3 gets the id "".
    String idCate = CommonExpressUtils.headerMenuTop != null && CommonExpressUtils.headerMenuTop.size() > i ? CommonExpressUtils.headerMenuTop.get(i).getId() : "";
    // The my-news category always gets ListMyDetailExFragment. Otherwise isVideo takes precedence over
    // isVideoAuto.
    Fragment fragment = idCate.equals(Constants.MY_NEWS) ? new ListMyDetailExFragment(): CommonExpressUtils.isVideo ? new ListVideoExFragment() : CommonExpressUtils.isVideoAuto ? new ListVideoAutoExFragment() : new ListDetailExFragment();
    Bundle args = new Bundle();
    args.putInt(Constants.POSITION_PAGE_KEY, i);
    fragment.setArguments(args);
    return fragment;
  }
  @Override
  public int getCount() {
    return numViews;
  }

  /**
   * The pager reads getCount only when it refreshes, so call notifyDataSetChanged after changing
   * it.
   */
  public void setCount(int count){
    numViews = count;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }
}
