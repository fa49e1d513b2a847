/*
 * Holder base whose subclasses fill their views from one item; ItemAdapter calls bind on every
 * bind pass.
 */
package com.lorrara.oyster.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder<D> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(D item);
}
