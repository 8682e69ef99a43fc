/*
 * Wraps one DetailExResponse as a header row's data; setData stores it at construction, so getData
 * returns it when ListHeaderViewExHolder binds the row.
 */
package com.android.express.mainmodule.mvp.listdetail.viewholder;

import com.android.express.common.BaseRcViewModel;
import com.android.express.mainmodule.mvp.listdetail.model.DetailExResponse;

public class ListHeaderDetailExModel extends BaseRcViewModel<DetailExResponse> {
    public ListHeaderDetailExModel(DetailExResponse detailExResponse) {
        setData(detailExResponse);
    }
}
