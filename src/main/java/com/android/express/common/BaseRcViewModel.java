package com.android.express.common;

/**
 * One row of a BaseRcAdapter: its data and the view type that picks its holder.
 */
public class BaseRcViewModel<T> {
    private T mData;
    private int mViewType;

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
