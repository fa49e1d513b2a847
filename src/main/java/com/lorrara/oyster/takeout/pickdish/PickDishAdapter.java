/*
 * Extends DishListAdapter so that a row can be either a section header or a dish. getItemViewType
 * turns each row's PickDishItem.ItemType into a view type. createDishViewHolder gives type 1 the
 * base class's dish holder and every other type a HeaderViewHolder, and onCreateViewHolder goes
 * through that method.
 */
package com.lorrara.oyster.takeout.pickdish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrara.oyster.R;
import com.lorrara.oyster.common.view.DishListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PickDishAdapter extends DishListAdapter {
    private PickDishItem getDishItem(int position) {
        // This must call super.getDish. This class overrides getDish to call back into this
        // method, so calling this.getDish here would recurse without end.
        com.lorrara.oyster.common.view.DishItem item = super.getDish(position);
        return (PickDishItem)(item instanceof PickDishItem ? item : null);
    }

    public final int getItemViewType(int position) {
        // A row whose item is not a PickDishItem yields null here and view type 0, the same as
        // Header, so it gets a header holder.
        PickDishItem item = this.getDishItem(position);
        // the item type's ordinal doubles as the view type
        return item == null ? 0 : item.itemType.ordinal();
    }

    public final com.lorrara.oyster.common.view.DishViewHolder createDishViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        switch(type) {
            case 1:
                return super.createDishViewHolder(parent, type);
            default:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_dish_header, parent, false);
                Intrinsics.checkExpressionValueIsNotNull(layoutView, "LayoutInflater.from(pare…sh_header, parent, false)");
                return (com.lorrara.oyster.common.view.DishViewHolder)(new HeaderViewHolder(this, layoutView));
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder)this.createDishViewHolder(parent, viewType);
    }

    public final com.lorrara.oyster.common.view.DishItem getDish(int position) {
        return (com.lorrara.oyster.common.view.DishItem)this.getDishItem(position);
    }

    public PickDishAdapter(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
