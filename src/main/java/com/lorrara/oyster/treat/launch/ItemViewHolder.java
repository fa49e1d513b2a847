package com.lorrara.oyster.treat.launch;

import android.view.View;

import c.Metadata;
import c.d.b.Intrinsics;
import com.lorrara.oyster.base.BaseViewHolder;

@Metadata
public abstract class ItemViewHolder extends BaseViewHolder<SelectItem> {
    /**
     * SelectAdapter sets this before every bind, so a recycled holder always carries the adapter's
     * current listener.
     */
    SelectAdapter.CheckListener checkListener;

    public ItemViewHolder(final View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull((Object) itemView, "itemView");
    }
}
