/*
 * Pairs the detail screen's View and Presenter contracts. The presenter has three requests that
 * return a raw body and three that return a list, and each reports back through the view's
 * matching success or fail callback. In DetailExpressPresenter, fail codes are the HTTP status, or
 * 0 for a transport failure.
 */
package com.android.express.mainmodule.mvp.newsdetail;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public interface IExpressDetail {
    interface View extends BaseView<Presenter> {

        void showLoadingProgress(boolean show);

        void getNewsDetailSuccess(ResponseBody news);

        void getListNewsRelativeSuccess(ArrayList<DetailExResponse> newsRelative);

        void getNewsDetailFail(int errorCode);

        void getListNewsRelativeFail(int errorCode);

    }

    interface Presenter extends BasePresenter {
        void getNewsDetailResponses(String newsId);

        void getListNewsRelative(String newsId);

        void getVideoByNewsID(String newsId);

        void getVideoByMenuRelated(String menuId);

        void getVideoAutoByNewsID(String newsId);

        void getVideoAutoByMenuRelated(String menuId);
    }
}
