/*
 * Carries one menuPaperId string as use-case request values; it is set once in the constructor and
 * only read afterwards.
 */
package com.android.express.mainmodule.mvp.main.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

public class MenuTopExRequest implements RequestValues {
    private String menuPaperId;

    public MenuTopExRequest(String menuPaperId) {
        this.menuPaperId = menuPaperId;
    }

    public String getMenuPaperId() {
        return menuPaperId;
    }
}
