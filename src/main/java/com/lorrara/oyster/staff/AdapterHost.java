package com.lorrara.oyster.staff;

import com.lorrara.oyster.base.BaseRecyclerAdapter;

/**
 * A screen that owns the list adapter its presenter fills.
 */
public interface AdapterHost {
    BaseRecyclerAdapter getAdapter();
}
