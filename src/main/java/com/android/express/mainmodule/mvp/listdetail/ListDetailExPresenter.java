/*
 * Fetches news and video lists over Retrofit for an IListDetail view and reports each result back
 * through the view it was built with. The constructor registers itself on that view through
 * setPresenter, so creating one is enough to wire the pair. Each fetch creates an endpoint from
 * ApiExpressClient and enqueues the call asynchronously. On completion it stops the loading
 * indicator, then passes either the list or an error code. The UseCaseRxHandler is only resumed
 * and released through subscribe and unsubscribe; the Retrofit calls do not pass through it.
 */
package com.android.express.mainmodule.mvp.listdetail;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.express.mainmodule.event.OnItemClickListener;
import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExRequest;
import com.android.express.mainmodule.restretrofif.ApiExpressClient;
import com.android.express.mainmodule.restretrofif.ApiExpressInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDetailExPresenter implements IListDetail.Presenter, OnItemClickListener {

    private final static String TAG = ListDetailExPresenter.class.toString();
    IListDetail.View mListNewsDetailView;
    UseCaseRxHandler mUseCaseRxHandler;
    FragmentActivity activity;

    public ListDetailExPresenter(FragmentActivity context, @NonNull IListDetail.View listDetailResponseView,
                                 UseCaseRxHandler useCaseHandler) {
        mUseCaseRxHandler = useCaseHandler;
        mListNewsDetailView = listDetailResponseView;
        // Must run after mListNewsDetailView is assigned, since it calls back into the view with
        // this presenter.
        mListNewsDetailView.setPresenter(this);
        activity = context;
    }

    @Override
    public void start() {
    }

    @Override
    public void getNewsDetailResponses(ListDetailExRequest listDetailRequest) {
        // A fresh endpoint is created on every call rather than cached in a field.
        ApiExpressInterface endpoint = ApiExpressClient.getClient().create(ApiExpressInterface.class);

        // Only the request's menu value is passed to the endpoint.
        Call<ArrayList<DetailExResponse>> call = endpoint.getListNews(listDetailRequest.getMenu());
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailExResponse>> call, Response<ArrayList<DetailExResponse>> response) {
                mListNewsDetailView.showLoadingProgress(false);
                // Retrofit leaves the body null for non-success HTTP statuses, so a 404 reaches
                // the view as getListNewsDetailFail(404), while an empty 200 array still counts as
                // success.
                if (null != response.body()) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());
                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailExResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mListNewsDetailView.showLoadingProgress(false);
                // 0 marks a transport failure, such as no connection or an unparsable body, which
                // no HTTP status uses.
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }

    /**
     * Same flow as getNewsDetailResponses, but against the video-by-menu endpoint, with the raw id
     * passed through.
     */
    @Override
    public void getListVideoByMenuId(String id) {
        ApiExpressInterface endpoint = ApiExpressClient.getClient().create(ApiExpressInterface.class);

        Call<ArrayList<DetailExResponse>> call = endpoint.getVideoByMenuId(id);
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailExResponse>> call, Response<ArrayList<DetailExResponse>> response) {
                mListNewsDetailView.showLoadingProgress(false);
                if (null != response.body()) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());
                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailExResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mListNewsDetailView.showLoadingProgress(false);
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }

    /**
     * Same flow again for the left-menu video endpoint; all three report to the same view
     * callbacks, so the view cannot tell which fetch answered.
     */
    @Override
    public void getListVideoByMenuLeftId(String id) {
        ApiExpressInterface endpoint = ApiExpressClient.getClient().create(ApiExpressInterface.class);

        Call<ArrayList<DetailExResponse>> call = endpoint.getListVideoByMenuLeftId(id);
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DetailExResponse>> call, Response<ArrayList<DetailExResponse>> response) {
                mListNewsDetailView.showLoadingProgress(false);
                if (null != response.body()) {
                    mListNewsDetailView.getListNewsDetailSuccess(response.body());
                } else {
                    mListNewsDetailView.getListNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DetailExResponse>> call, Throwable t) {
                Log.e(TAG, t.toString());
                mListNewsDetailView.showLoadingProgress(false);
                mListNewsDetailView.getListNewsDetailFail(0);
            }
        });
    }



    @Override
    public void onItemClick(String id, String title) {
    }

    @Override
    public void subscribe() {
        // Resumes the handler passed in at construction, which the fragments obtain from
        // UseCaseRxHandler.getInstance.
        mUseCaseRxHandler.resume();
    }

    @Override
    public void unsubscribe() {
        mUseCaseRxHandler.release();
    }
}
