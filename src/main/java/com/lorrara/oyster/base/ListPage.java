/*
 * Callbacks a list screen gives ListPageDelegate: the adapter, the layout manager and an optional
 * empty layout, plus the loads run for a top pull, an empty-view click and a bottom pull.
 */
package com.lorrara.oyster.base;

import android.support.v7.widget.RecyclerView;

public interface ListPage {

    ItemAdapter createAdapter();

    int getEmptyLayoutId();

    RecyclerView.LayoutManager createLayoutManager();

    /**
     * 当用户拖动列表到底端时的操作。
     *
     * @return 标识Task的结束，若返回值不为null，系统会在其结束时关闭进度条，
     * 此时，任务结束时也请让它结束，否则进度条会一直处于打开的状态。若返回null，进度条会立即关闭。
     */
    rx.subjects.PublishSubject<Void> loadMore();

    /**
     * 当用户拖动列表到顶端或点击空页面时的操作。
     *
     * @param refresh true表示下拉刷新，任务结束时系统会关闭进度条。false表示点击空页面重新加载
     * @return 标识Task的结束，不能返回null
     */
    rx.subjects.PublishSubject<Void> loadData(boolean refresh);

}
