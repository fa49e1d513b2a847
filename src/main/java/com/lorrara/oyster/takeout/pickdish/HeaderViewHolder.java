/*
 * Section-header row for PickDishAdapter: the constructor finds headerView once in the
 * item_pick_dish_header layout, and bind writes the item's name into it.
 */
package com.lorrara.oyster.takeout.pickdish;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lorrara.oyster.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends com.lorrara.oyster.common.view.DishViewHolder {
    private final AppCompatTextView headerView;

    @Override
    public final void bind(com.lorrara.oyster.common.view.DishItem item, int position) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only the name is read, so any DishItem subtype can be bound here; position is ignored.
        this.headerView.setText((CharSequence)item.name);
    }

    public HeaderViewHolder(PickDishAdapter adapter, View itemView) {
        super(adapter, itemView);
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        View view = itemView.findViewById(R.id.headerView);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.id.headerView)");
        this.headerView = (AppCompatTextView)view;
    }
}
