/*
 * Shows one tab's video list. The page position from the fragment arguments selects a menu entry
 * in the shared CommonExpressUtils.headerMenuTop list, and that entry's id is requested through a
 * lazily created presenter with getListVideoByMenuLeftId. Results return through
 * getListNewsDetailSuccess or getListNewsDetailFail. On success the first entry becomes a header
 * row and the rest become plain rows. Pull-to-refresh repeats the request and publishes a
 * ReloadMenuEvent for the same id.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.express.common.BaseRcViewModel;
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
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListDetailExFactory;
import com.android.express.mainmodule.mvp.listdetail.viewholder.ListHeaderDetailExModel;

import java.util.ArrayList;
import java.util.List;

public class ListVideoAutoExFragment extends Fragment implements IListDetail.View, OnItemClickListener {
    public static final String EXTRA_TYPE = "type";

    @Override
    public void showLoadingProgress(boolean isShow) {

    }

    /**
     * Package-visible so setPresenter can inject a presenter; if none is set, getPresenter builds
     * one on the first request.
     */
    IListDetail.Presenter mPresenter;
    private ListDetailExFactory listDetailFactory;
    private SwipeRefreshLayout swipeContainer;
    private ShimmerRecyclerExView shimmerRecycler;
    /**
     * Index into CommonExpressUtils.headerMenuTop; a missing argument key reads as 0, which
     * selects the first entry.
     */
    private int positionFragment;
    private String menuId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle, and the position must be known before onCreateView calls
        // initData.
        positionFragment = getArguments().getInt(Constants.POSITION_PAGE_KEY);
        listDetailFactory = new ListDetailExFactory(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_ex_detail, container, false);
        initData(view);
        return view;
    }

    /**
     * The decoration and layout manager are set before the first request is sent, so results reach
     * a recycler that is already configured.
     */
    public void initData(View root) {
        swipeContainer = root.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(() -> swipeRefresh());

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A missing extra passes TYPE_LIST to the configuration lookup.
        int type = getActivity().getIntent().getIntExtra(EXTRA_TYPE, BaseExpressLoadScreenUtils.TYPE_LIST);
        ConfigurationResource configuration = BaseExpressLoadScreenUtils.getConfiguration(type, getContext());
        shimmerRecycler = root.findViewById(R.id.shimmer_recycler_view);

        if (configuration.getItemDecoration() != null) {
            shimmerRecycler.addItemDecoration(configuration.getItemDecoration());
        }
        shimmerRecycler.setLayoutManager(configuration.getLayoutManager());
        // With three menu entries, positions 0 to 2 resolve an id; position 3 leaves menuId empty,
        // so no request is made.
        if (CommonExpressUtils.headerMenuTop.size() > positionFragment) {
            menuId = CommonExpressUtils.headerMenuTop.get(positionFragment).getId();
        }
        getListNews(menuId);
    }

    @Override
    public void getListNewsDetailSuccess(ArrayList<DetailExResponse> listDetailExResponse) {
        swipeContainer.setRefreshing(false);
        loadData(listDetailExResponse);
    }

    @Override
    public void getListNewsDetailFail(int error) {
        // Only the spinner is reset; the shown list and the shimmer placeholder stay as they are,
        // and the error code is not shown to the user.
        swipeContainer.setRefreshing(false);

    }

    @Override
    public void onItemClick(String id, String title) {
        // The tab's menuId is passed along with the clicked item id; the title is not forwarded.
        ScreenAction.openNewsDetail(getActivity(), id, menuId);

    }

    @Override
    public void setPresenter(IListDetail.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The first call builds a ListDetailExPresenter bound to this view and to the shared
     * UseCaseRxHandler instance; later calls reuse it.
     */
    private IListDetail.Presenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ListDetailExPresenter(getActivity(), this, UseCaseRxHandler.getInstance());
        }
        return mPresenter;
    }

    /**
     * A null or empty list changes nothing and leaves the shimmer visible; otherwise a new adapter
     * replaces any previous one instead of updating it.
     */
    private void loadData(ArrayList<DetailExResponse> detailExResponses) {
        List<BaseRcViewModel> viewModels = new ArrayList<>();
        if (!ValidUtil.isListEmpty(detailExResponses)) {
            int i = 1;
            // The first item is shown as header (view type 1), the rest as content (view type 0)
            for (DetailExResponse detailEx : detailExResponses) {
                // Example: responses A, B, C give header A (type 1), then rows B and C (type 0); i
                // moves from 1 to 2 only once.
                if (i == 1) {
                    ListHeaderDetailExModel model = new ListHeaderDetailExModel(detailEx);
                    model.setViewType(1);
                    viewModels.add(model);
                    i++;
                } else {
                    ListDetailExModel model = new ListDetailExModel(detailEx);
                    model.setViewType(0);
                    viewModels.add(model);
                }
            }
            BaseRcAdapter adapter = new BaseRcAdapter(viewModels, listDetailFactory);
            adapter.notifyDataSetChanged();
            shimmerRecycler.setAdapter(adapter);
            shimmerRecycler.hideShimmerAdapter();
        }
    }

    /**
     * Skips an empty menu id; when offline it shows a short toast instead of calling the
     * presenter, so no callback follows.
     */
    private void getListNews(String menuId) {
        if (!menuId.equalsIgnoreCase("")) {
            if (FunctionUtils.networkEnabled(getContext())) {
                getPresenter().getListVideoByMenuLeftId(menuId);
            } else {
                Toast.makeText(getContext(), getString(R.string.check_connect_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The spinner is stopped right after the request is sent, not when results arrive; the event
     * is published even when menuId is empty.
     */
    private void swipeRefresh() {
        getListNews(menuId);
        DefaultNewsEventManager.getInstance().publishEvent(new ReloadMenuEvent(menuId));
        swipeContainer.setRefreshing(false);
    }
}
