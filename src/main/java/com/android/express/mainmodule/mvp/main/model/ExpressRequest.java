/*
 * An empty RequestValues marker, for a use case that needs no parameters.
 */
package com.android.express.mainmodule.mvp.main.model;

import com.android.express.mainmodule.mvp.base.usecase.RequestValues;

public class ExpressRequest  implements RequestValues {
}
