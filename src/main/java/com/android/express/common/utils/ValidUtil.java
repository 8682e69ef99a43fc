package com.android.express.common.utils;

import java.util.List;

public class ValidUtil {
    /**
     * True for a null or empty list.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
