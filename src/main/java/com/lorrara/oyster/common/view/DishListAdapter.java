/*
 * Feeds a RecyclerView from a mutable list of DishItem rows, one row per list entry. Callers
 * change the public dishes list and then notify the adapter, because getItemCount and
 * onBindViewHolder read that same list directly. Each row is inflated from one layout and wrapped
 * in a DishViewHolder, which receives this adapter along with the row view.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrara.oyster.R;

import java.util.ArrayList;
import java.util.List;

public class DishListAdapter extends RecyclerView.Adapter {
    public final List<DishItem> dishes;
    public boolean clickable;
    private final LayoutInflater inflater;

    /**
     * Bounds-checked lookup that returns null instead of throwing, for example for -1
     * (RecyclerView.NO_POSITION) or for a position equal to size().
     */
    public DishItem getDish(int position) {
        return position >= 0 && position < this.dishes.size() ? this.dishes.get(position) : null;
    }

    public interface OnDishClickListener {
        void onDishClick(DishItem dish, int position);
    }

    public OnDishClickListener listener;

    public DishListAdapter(Context context) {
        super();
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.dishes = (List) (new ArrayList());
        this.clickable = true;
    }

    public DishViewHolder createDishViewHolder(ViewGroup parent, int viewType) {
        Object companion = DishViewHolder.companion;
        // attachToRoot is false because RecyclerView attaches rows itself, but the parent is still
        // passed so the layout's root layout parameters are resolved.
        View view = this.inflater.inflate(R.layout.lorrara_dish_list_item, parent, false);
        return new DishViewHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) this.createDishViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return this.dishes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DishViewHolder instances.
        DishViewHolder dishHolder = (DishViewHolder) holder;
        dishHolder.bind(this.dishes.get(position), position);
    }
}
