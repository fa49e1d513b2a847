/*
 * Shows cart lines in a RecyclerView. setItems replaces the whole list and asks the view to
 * redraw, onCreateViewHolder always inflates item_cart into a CartItemViewHolder, and
 * onBindViewHolder writes a Dish's name, count and price into that holder. The adapter keeps its
 * own ArrayList and copies the caller's elements into it rather than keeping the caller's list.
 * Styling depends only on Dish.type, and types 0, 2 and 3 differ only in price colour.
 */
package com.lorrara.oyster.takeout.pickdish;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrara.oyster.R;
import com.lorrara.oyster.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DishAdapter extends RecyclerView.Adapter {
    /**
     * Built once from the constructor's context and reused for every row that is inflated.
     */
    private final LayoutInflater inflater;
    private final List<Dish> items;

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Clears the private list, refills it and calls notifyDataSetChanged, so every visible row is
     * bound again. An empty list leaves the cart with no rows.
     */
    public final void setItems(List<Dish> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the row to parent.
        View layoutView = this.inflater.inflate(R.layout.item_cart, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(layoutView, "layoutInflater.inflate(R…item_cart, parent, false)");
        return (RecyclerView.ViewHolder)(new CartItemViewHolder(layoutView));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a CartItemViewHolder for every view
        // type.
        CartItemViewHolder dishHolder = (CartItemViewHolder)holder;
        Intrinsics.checkParameterIsNotNull(dishHolder, "holder");
        Dish dish = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(dish, "dish");
        AppCompatTextView appCompatTextView = dishHolder.nameView;
        Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "dishNameView");
        appCompatTextView.setText((CharSequence)dish.name);
        // the type decides whether the count is shown and which color the price gets
        switch(dish.type) {
            // Types 0, 2 and 3 clear the count and show no price text when price is 0. For
            // example, a type 0 dish with price 0 shows only its name.
            case 0:
                appCompatTextView = dishHolder.countView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "countView");
                appCompatTextView.setText((CharSequence)"");
                appCompatTextView = dishHolder.priceView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "priceView");
                appCompatTextView.setText(dish.price == 0 ? (CharSequence)"" : (CharSequence)TextFormatUtils.formatAmount(dish.price));
                dishHolder.priceView.setTextColor(dishHolder.blackColor);
                break;
            // Type 1 is the only case that shows the count, for example "x 3". It formats the price even
            // when it is zero.
            case 1:
                appCompatTextView = dishHolder.priceView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "priceView");
                appCompatTextView.setText((CharSequence)TextFormatUtils.formatAmount(dish.price));
                appCompatTextView = dishHolder.countView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "countView");
                appCompatTextView.setText((CharSequence)("x " + dish.count));
                dishHolder.priceView.setTextColor(dishHolder.blackColor);
                break;
            // Same as type 0, except the price text is painted redColor.
            case 2:
                appCompatTextView = dishHolder.countView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "countView");
                appCompatTextView.setText((CharSequence)"");
                appCompatTextView = dishHolder.priceView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "priceView");
                appCompatTextView.setText(dish.price == 0 ? (CharSequence)"" : (CharSequence)TextFormatUtils.formatAmount(dish.price));
                dishHolder.priceView.setTextColor(dishHolder.redColor);
                break;
            // Same again, painted grayColor. A type outside 0 to 3 matches no case, so the
            // recycled holder keeps the count and price text and colour from its previous binding.
            case 3:
                appCompatTextView = dishHolder.countView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "countView");
                appCompatTextView.setText((CharSequence)"");
                appCompatTextView = dishHolder.priceView;
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "priceView");
                appCompatTextView.setText(dish.price == 0 ? (CharSequence)"" : (CharSequence)TextFormatUtils.formatAmount(dish.price));
                dishHolder.priceView.setTextColor(dishHolder.grayColor);
        }

    }

    /**
     * The context is used only to build the LayoutInflater. The item list starts empty, so
     * getItemCount is 0 until setItems runs.
     */
    public DishAdapter(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        Intrinsics.checkExpressionValueIsNotNull(layoutInflater, "LayoutInflater.from(context)");
        this.inflater = layoutInflater;
        this.items = new ArrayList<>();
    }
}
