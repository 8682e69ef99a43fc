/*
 * Issues the detail screen's network requests through Retrofit and forwards each outcome to the
 * view. Each of the six request methods builds an ApiExpressInterface from ApiExpressClient and
 * enqueues one asynchronous call. When that call completes, the method turns progress off, then
 * calls either a success method with the body or a fail method with a code. The three ResponseBody
 * requests (article, video, auto video) feed getNewsDetailSuccess or getNewsDetailFail. The three
 * list requests feed getListNewsRelativeSuccess or getListNewsRelativeFail. subscribe and
 * unsubscribe only resume and release the UseCaseRxHandler, which none of the request methods use.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.express.mainmodule.mvp.base.usecase.UseCaseRxHandler;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.restretrofif.ApiExpressClient;
import com.android.express.mainmodule.restretrofif.ApiExpressInterface;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailExpressPresenter implements IExpressDetail.Presenter {
    /**
     * Class.toString() prefixes the name with "class ", so that prefix appears in the log tag.
     */
    private static final String TAG = DetailExpressPresenter.class.toString();
    UseCaseRxHandler mUseCaseRxHandler;
    IExpressDetail.View mNewsDetailView;
    FragmentActivity activity;

    public DetailExpressPresenter(FragmentActivity activity, @NonNull IExpressDetail.View newsDetailView,
                                  UseCaseRxHandler useCaseRxHandler) {
        mUseCaseRxHandler = useCaseRxHandler;
        mNewsDetailView = newsDetailView;
        // The view receives this presenter before the activity field below is assigned.
        mNewsDetailView.setPresenter(this);
        this.activity = activity;
    }

    @Override
    public void getNewsDetailResponses(String newsId) {
        // A new service proxy is created for each request rather than kept in a field.
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ResponseBody> call = apiInterface.getNewsDetail(newsId);
        // Retrofit's default Android executor runs these callbacks on the main thread, so the view
        // can update its widgets directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                // Retrofit gives a null body for non-2xx responses, so an HTTP error such as 404
                // reaches the fail callback with code 404.
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    // The int sent is the HTTP status.
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Transport failures have no HTTP status, so the view is told 0.
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    /**
     * Related articles are keyed by the article id, while the video variants below are keyed by
     * menu id.
     */
    @Override
    public void getListNewsRelative(String newsId) {
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ArrayList<DetailExResponse>> call = apiInterface.getNewsRelative(newsId);
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Response<ArrayList<DetailExResponse>> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    // A non-2xx status, or any response whose body is null, is passed on as the
                    // HTTP code.
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }

    /**
     * Video detail reuses the article callbacks, so the view handles both the same way; only the
     * endpoint differs.
     */
    @Override
    public void getVideoByNewsID(String idNews) {
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ResponseBody> call = apiInterface.getVideoById(idNews);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    /**
     * menuId comes straight from the activity's intent extra and may be null.
     */
    @Override
    public void getVideoByMenuRelated(String menuId) {
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ArrayList<DetailExResponse>> call = apiInterface.getVideoByMenuId(menuId);
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Response<ArrayList<DetailExResponse>> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }

    /**
     * Same flow as getVideoByNewsID, but through the getVideoAutoById endpoint.
     */
    @Override
    public void getVideoAutoByNewsID(String idNews) {
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ResponseBody> call = apiInterface.getVideoAutoById(idNews);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getNewsDetailSuccess(response.body());
                } else {
                    mNewsDetailView.getNewsDetailFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getNewsDetailFail(0);
            }
        });
    }

    /**
     * Same list flow as getVideoByMenuRelated, but through the getListVideoByMenuLeftId endpoint.
     */
    @Override
    public void getVideoAutoByMenuRelated(String menuId) {
        ApiExpressInterface apiInterface = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ArrayList<DetailExResponse>> call = apiInterface.getListVideoByMenuLeftId(menuId);
        call.enqueue(new Callback<ArrayList<DetailExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Response<ArrayList<DetailExResponse>> response) {
                mNewsDetailView.showLoadingProgress(false);
                if (response.body() != null) {
                    mNewsDetailView.getListNewsRelativeSuccess(response.body());
                } else {
                    mNewsDetailView.getListNewsRelativeFail(response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<DetailExResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, t.toString());
                mNewsDetailView.showLoadingProgress(false);
                mNewsDetailView.getListNewsRelativeFail(0);
            }
        });
    }

    @Override
    public void subscribe() {
        // Lifecycle hooks only forward to the shared handler.
        mUseCaseRxHandler.resume();
    }

    @Override
    public void unsubscribe() {
        mUseCaseRxHandler.release();
    }

    /**
     * Does nothing; a request starts only when the view calls one of the request methods.
     */
    @Override
    public void start() {

    }
}
