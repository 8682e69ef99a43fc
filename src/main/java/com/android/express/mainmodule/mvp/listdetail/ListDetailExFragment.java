/*
 * Displays the news list for one top-menu tab inside a pull-to-refresh recycler. Its page position
 * comes from the arguments and is mapped to a menu id through CommonExpressUtils.headerMenuTop. A
 * lazily built ListDetailExPresenter fetches news for that id and answers through
 * getListNewsDetailSuccess or getListNewsDetailFail. A success rebuilds the adapter with the first
 * item as a header row, and tapping a row opens the detail screen under the current menu id.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.express.common.adapter.BaseRcAdapter;
import com.android.express.common.utils.ValidUtil;
import com.android.express.eventservice.DefaultNewsEventManager;
import com.android.express.mainmodule.R;
import com.android.express.mainmodule.commonutils.BaseExpressLoadScreenUtils;
import com.android.express.mainmodule.commonutils.CommonExpressUtils;
import com.android.express.mainmodule.commonutils.Constants;
import com.android.express.mainmodule.commonutils.FunctionUtils;
import com.android.express.mainmodule.commonutils.ScreenAction;
import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.event.ReloadMenuEvent;
import com.android.express.mainmodule.mvp.base.adapter.ConfigurationResource;
import com.android.express.mainmodule.mvp.base.adapter.ShimmerRecyclerExView;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExModel;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExRequest;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailExFactory;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListHeaderDetailExModel;

import java.util.ArrayList;
import java.util.List;

public class ListDetailExFragment extends Fragment implements IListDetail.View, OnItemClickListener {


    public static final String EXTRA_TYPE = "type";
    private SwipeRefreshLayout swipeContainer;
    /**
     * Stays empty when the tab position has no matching menu entry; an empty id suppresses every
     * fetch.
     */
    private String menuId = "";
    private int positionFragment;
    private ListDetailExFactory listDetailFactory;
    IListDetail.Presenter mPresenter;
    private ShimmerRecyclerExView shimmerRecycler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null; a missing POSITION_PAGE_KEY reads as 0, the first tab.
        positionFragment = getArguments().getInt(Constants.POSITION_PAGE_KEY);
        // The factory gets this fragment as its click listener, so row taps arrive in onItemClick.
        listDetailFactory = new ListDetailExFactory(getActivity(), this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        android.view.View rootView = inflater.inflate(R.layout.activity_list_ex_detail, container, false);
        initData(rootView);
        return rootView;
    }

    public void initData(android.view.View rootView) {
        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this::swipeRefresh);
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The layout type comes from the host activity's intent, defaulting to TYPE_LIST, and
        // selects the layout manager and optional decoration.
        int type = getActivity().getIntent().getIntExtra(EXTRA_TYPE, BaseExpressLoadScreenUtils.TYPE_LIST);

        ConfigurationResource configuration = BaseExpressLoadScreenUtils.getConfiguration(type, getContext());

        shimmerRecycler = rootView.findViewById(R.id.shimmer_recycler_view);
        if (configuration.getItemDecoration() != null)
            shimmerRecycler.addItemDecoration(configuration.getItemDecoration());

        shimmerRecycler.setLayoutManager(configuration.getLayoutManager());


        // Guards against a position past the end of the menu list; for example, position 3 with
        // only 2 menu entries keeps menuId empty.
        if (CommonExpressUtils.headerMenuTop.size() > positionFragment) {
            menuId = CommonExpressUtils.headerMenuTop.get(positionFragment).getId();
        }
        getListNews(menuId);

    }

    @Override
    public void getListNewsDetailSuccess(ArrayList<DetailExResponse> listDetail) {
        swipeContainer.setRefreshing(false);
        loadData(listDetail);
    }

    @Override
    public void getListNewsDetailFail(int errorCode) {
        swipeContainer.setRefreshing(false);

    }

    @Override
    public void showLoadingProgress(boolean status) {
    }

    @Override
    public void onItemClick(String id, String name) {
        // The name argument is ignored; the detail screen gets the item id and the tab's menu id.
        ScreenAction.openNewsDetail(getActivity(), id, menuId);
    }

    @Override
    public void setPresenter(IListDetail.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Built on first use; the presenter's constructor also hands itself back through setPresenter.
     */
    private IListDetail.Presenter getPresenter() {
        if (null == mPresenter) {
            mPresenter = new ListDetailExPresenter(getActivity(), this, UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    /**
     * A null or empty list changes nothing here, leaving the shimmer placeholder in place.
     */
    private void loadData(ArrayList<DetailExResponse> listDetail) {

        List listItem = new ArrayList<>();
        if (!ValidUtil.isListEmpty(listDetail)) {
            // count acts as a first-item flag: it rises to 2 after the first item and never
            // changes again. For three items the list becomes header (type 1), row (type 0), row
            // (type 0).
            int count = 1;
            for (DetailExResponse item : listDetail) {
                if (count == 1) {
                    ListHeaderDetailExModel detailModel = new ListHeaderDetailExModel(item);
                    detailModel.setViewType(1);
                    listItem.add(detailModel);
                    count++;
                } else {
                    ListDetailExModel listDetailModel = new ListDetailExModel(item);
                    listDetailModel.setViewType(0);
                    listItem.add(listDetailModel);
                }
            }
            // A new adapter replaces the old one on every non-empty result instead of updating it
            // in place.
            BaseRcAdapter adapter = new BaseRcAdapter<>(listItem, listDetailFactory);
            adapter.notifyDataSetChanged();
            shimmerRecycler.setAdapter(adapter);
            shimmerRecycler.hideShimmerAdapter();

        }
    }

    private void getListNews(String id) {
        // Fetches nothing for an empty id, and shows a toast instead of calling the presenter when
        // the network is off.
        if (!id.equalsIgnoreCase("")) {
            if (FunctionUtils.networkEnabled(getContext())) {
                getPresenter().getNewsDetailResponses(new ListDetailExRequest(id));
            } else {
                Toast.makeText(getContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void swipeRefresh() {
        // With a known menu id the list is fetched again; without one, a ReloadMenuEvent carrying
        // the empty id is published instead.
        if (!menuId.equals("")) {

            getListNews(menuId);

        } else {
            DefaultNewsEventManager.getInstance().publishEvent(new ReloadMenuEvent(menuId));
        }
        // The spinner is stopped at once, without waiting for the fetch; the callbacks stop it
        // again when the result arrives.
        swipeContainer.setRefreshing(false);
    }

}
