/*
 * Holds the views of one cart row and the three colours DishAdapter paints the price with, so
 * binding never repeats a view lookup or a colour lookup. The text views come from the item_cart
 * layout that DishAdapter inflates, and the colours are resolved once from the row's own context
 * when the holder is built.
 */
package com.lorrara.oyster.takeout.pickdish;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorrara.oyster.R;

import kotlin.jvm.internal.Intrinsics;

public final class CartItemViewHolder extends RecyclerView.ViewHolder {
    final AppCompatTextView countView;
    final int grayColor;
    final AppCompatTextView nameView;
    final AppCompatTextView priceView;
    final int redColor;
    final int blackColor;

    public CartItemViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        this.nameView = (AppCompatTextView)itemView.findViewById(R.id.dishNameView);
        this.countView = (AppCompatTextView)itemView.findViewById(R.id.countView);
        this.priceView = (AppCompatTextView)itemView.findViewById(R.id.priceView);
        this.redColor = ContextCompat.getColor(itemView.getContext(), R.color.red);
        this.blackColor = ContextCompat.getColor(itemView.getContext(), R.color.black33);
        this.grayColor = ContextCompat.getColor(itemView.getContext(), R.color.gray99);
    }
}
