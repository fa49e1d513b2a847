package com.lorrara.oyster.base;

import java.util.List;

/**
 * A list shown page by page; the first page replaces the rows.
 */
public interface PagedListView<T> {
    void onDataLoaded(List<T> data);
}
