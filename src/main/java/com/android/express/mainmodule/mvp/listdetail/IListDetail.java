/*
 * Defines the contract between a news list screen and its presenter: the presenter runs one of
 * three fetches and answers through the same view callbacks.
 */
package com.android.express.mainmodule.mvp.listdetail;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;
import com.android.express.mainmodule.mvp.listdetail.model.ListDetailExRequest;

import java.util.ArrayList;

public interface IListDetail {

    interface View extends BaseView<Presenter> {
        void showLoadingProgress(boolean status);
        void getListNewsDetailSuccess(ArrayList<DetailExResponse> listDetail);

        /**
         * The presenter here passes the HTTP status code, or 0 when the request itself failed.
         */
        void getListNewsDetailFail(int errorCode);
    }

    interface Presenter extends BasePresenter {

        void getNewsDetailResponses(ListDetailExRequest listDetailRequest);

        void getListVideoByMenuId(String id);
        void getListVideoByMenuLeftId(String id);
    }

}
