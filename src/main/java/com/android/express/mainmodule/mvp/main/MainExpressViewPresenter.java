/*
 * Runs the main screen's network requests with Retrofit and reports each result to the view it was
 * built with. Each request turns the view's loading state on and enqueues an asynchronous call. On
 * a response, a non-null body goes to the success callback and otherwise the status message goes
 * to the fail callback; a transport failure sends the exception text to the fail callback. The
 * constructor registers the presenter with the view, so creating it wires both sides.
 */
package com.android.express.mainmodule.mvp.main;

import android.support.annotation.NonNull;

import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;
import com.android.express.mainmodule.restretrofif.ApiExpressClient;
import com.android.express.mainmodule.restretrofif.ApiExpressInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainExpressViewPresenter implements IMainExpressView.Presenter {


    /**
     * Receives every callback; it is set once, in the constructor.
     */
    protected IMainExpressView.View mMainView;

    public MainExpressViewPresenter(IMainExpressView.View view) {
        mMainView = view;
        // The view holds this presenter before any request is made.
        mMainView.setPresenter(this);
    }

    /**
     * Get Newspaper top by newspaperId
     */
    @Override
    public void getNewspaperHeaderMenuById(String newspaperId) {
        mMainView.showLoadingProgress(true);
        // A new service proxy is created from the client on each request.
        ApiExpressInterface apiService = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        Call<ArrayList<MenuTopExResponse>> topCall = apiService.getMenuTopByNewspaperId(newspaperId);
        // enqueue returns at once and the callbacks run later, so the view sees loading turned on
        // first and gets the result afterwards.
        topCall.enqueue(new Callback<ArrayList<MenuTopExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<MenuTopExResponse>> call, @NonNull Response<ArrayList<MenuTopExResponse>> response) {
                // Loading is switched off before the result is dispatched, as in onFailure.
                mMainView.showLoadingProgress(false);
                // A null body, on a non-2xx status or an empty 2xx answer, is reported as a failure
                // carrying the status message.
                if (response.body() != null) {
                    mMainView.getHeaderMenuSuccess(response.body());
                } else {
                    //error
                    mMainView.getHeaderMenuFail(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<MenuTopExResponse>> call, @NonNull Throwable t) {
                mMainView.showLoadingProgress(false);
                // t.toString() gives the exception class and its message; BaseNewsViewActivity
                // does not display it.
                mMainView.getHeaderMenuFail(t.toString());
            }
        });
    }

    /**
     * Get list video
     */
    @Override
    public void getListVideoByMenuId(String menuId) {

    }

    @Override
    public void getMenuVideoLeft() {
        mMainView.showLoadingProgress(true);
        ApiExpressInterface apiService = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        // Takes no id; getMenuLeft in the activity uses this request in the Constants.isVietNam
        // case.
        Call<ArrayList<LeftMenuExResponse>> leftCall = apiService.getVideoMenuLeft();
        leftCall.enqueue(new Callback<ArrayList<LeftMenuExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<LeftMenuExResponse>> call, @NonNull Response<ArrayList<LeftMenuExResponse>> response) {
                mMainView.showLoadingProgress(false);
                if (response.body() != null) {
                    mMainView.getMenuLeftSuccess(response.body());
                } else {
                    //error
                    mMainView.getMenuLeftFail(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<LeftMenuExResponse>> call, @NonNull Throwable t) {
                // This path calls only getMenuLeftFail; BaseNewsViewActivity hides the bar inside
                // that method.
                mMainView.getMenuLeftFail(t.toString());
            }
        });

    }

    @Override
    public void getMenuLeftByNewspaperId(String newspaperId) {
        mMainView.showLoadingProgress(true);
        ApiExpressInterface apiService = ApiExpressClient.getClient().create(ApiExpressInterface.class);
        // Same flow as getMenuVideoLeft, but the left menu is fetched for one newspaper id.
        Call<ArrayList<LeftMenuExResponse>> leftCall = apiService.getMenuLeftById(newspaperId);
        leftCall.enqueue(new Callback<ArrayList<LeftMenuExResponse>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<LeftMenuExResponse>> call, @NonNull Response<ArrayList<LeftMenuExResponse>> response) {
                mMainView.showLoadingProgress(false);
                if (response.body() != null) {
                    mMainView.getMenuLeftSuccess(response.body());
                } else {
                    //error
                    mMainView.getMenuLeftFail(response.message());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<LeftMenuExResponse>> call, @NonNull Throwable t) {
                mMainView.getMenuLeftFail(t.toString());
            }
        });
    }


    /**
     * start, subscribe and unsubscribe have no work here, and the presenter holds no subscription
     * to release.
     */
    @Override
    public void start() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

}
