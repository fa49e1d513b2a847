package com.lorrara.oyster.base;

/**
 * Constant order fixes ordinal() values, so reordering changes them.
 */
public enum LoadType {
    // 加载中
    LOADING,
    // 刷新
    REFRESH,
    // 加载更多
    LOAD_MORE
}
