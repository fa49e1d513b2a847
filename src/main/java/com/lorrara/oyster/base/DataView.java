/*
 * Error-handling view that accepts a list of items, either as a whole set or to append.
 */
package com.lorrara.oyster.base;

import java.util.List;

public interface DataView<T> extends ErrorView {
    void setData(List<T> data);

    void appendData(List<T> data);
}
