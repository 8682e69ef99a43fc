/*
 * Wraps one LeftMenuExResponse as a recycler item model by storing it through setData.
 */
package com.android.express.mainmodule.mvp.leftmenu.model;

import com.android.express.common.BaseRcViewModel;

public class LeftMenuExModel extends BaseRcViewModel<LeftMenuExResponse> {

    public LeftMenuExModel(LeftMenuExResponse data) {

        setData(data);
    }
}
