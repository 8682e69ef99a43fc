/*
 * Wraps one DetailExResponse as a recycler view model by storing it through setData.
 */
package com.android.express.mainmodule.mvp.listdetail.model;

import com.android.express.common.BaseRcViewModel;

public class ListDetailExModel extends BaseRcViewModel<DetailExResponse> {
    public ListDetailExModel(DetailExResponse detailExResponse) {
        setData(detailExResponse);
    }
}
