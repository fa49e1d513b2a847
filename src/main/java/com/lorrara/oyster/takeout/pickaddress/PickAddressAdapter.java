/*
 * Supplies list rows for the pick-address screen. Every row uses the item_pick_address layout and
 * gets a PickAddressViewHolder, which binds RegularAddress items.
 */
package com.lorrara.oyster.takeout.pickaddress;

import android.content.Context;
import android.view.View;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.base.ItemViewHolder;

public final class PickAddressAdapter extends ItemAdapter {
    public PickAddressAdapter(Context context) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public final int getItemLayoutId(int i) {
        return R.layout.item_pick_address;
    }

    @Override
    public final ItemViewHolder createViewHolder(View view, int i) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        return new PickAddressViewHolder(view);
    }
}
