/*
 * Groups the two sides of the main screen contract. The View receives the loading state and the
 * success or failure of the header and left menu requests, and the Presenter exposes the requests
 * that produce those results. MainExpressViewPresenter and BaseNewsViewActivity implement them.
 */
package com.android.express.mainmodule.mvp.main;

import com.android.express.mainmodule.mvp.base.BasePresenter;
import com.android.express.mainmodule.mvp.base.BaseView;
import com.android.express.mainmodule.mvp.leftmenu.model.LeftMenuExResponse;
import com.android.express.mainmodule.mvp.main.model.MenuTopExResponse;

import java.util.ArrayList;

public class IMainExpressView {
    public interface View extends BaseView<Presenter> {
        void showLoadingProgress(boolean loading);

        void getHeaderMenuSuccess(ArrayList<MenuTopExResponse> arrayList);

        void getMenuLeftSuccess(ArrayList<LeftMenuExResponse> arrayList);

        void getHeaderMenuFail(String error);

        void getMenuLeftFail(String error);
    }

    public interface Presenter extends BasePresenter {
        void getNewspaperHeaderMenuById(String newspaperId);

        void getListVideoByMenuId(String menuId);

        void getMenuVideoLeft();

        void getMenuLeftByNewspaperId(String newspaperId);
    }
}
