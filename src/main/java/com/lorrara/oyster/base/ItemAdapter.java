/*
 * Generic RecyclerView adapter over a mutable list: subclasses pick an item layout for each view
 * type and build a typed holder, and the adapter inflates the layout, binds each item, and reports
 * clicks as view, position and item to an optional listener. The public list is edited in place by
 * setItems, addItems and removeItem, and each of these sends the matching change notification.
 */
package com.lorrara.oyster.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class ItemAdapter<VH extends ItemViewHolder<D>, D> extends RecyclerView.Adapter {
    /**
     * Optional; while it is null, clicks on rows are ignored.
     */
    private Function3<? super View, ? super Integer, ? super D, Unit> itemClickListener;
    private LayoutInflater inflater;
    public List<D> items;
    public Context context;

    public ItemAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
        LayoutInflater from = LayoutInflater.from(this.context);
        this.inflater = from;
    }

    public void setItemClickListener(Function3<? super View, ? super Integer, ? super D, Unit> l) {
        this.itemClickListener = l;
    }

    /**
     * 获取ViewHolder所加载的布局id
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 创建ViewHolder，用来实例化子类的Viewholder
     */
    public abstract VH createViewHolder(View view, int viewType);

    public void bindViewHolder(final VH viewHolder, final int position) {
        // Each bind installs a fresh click listener, replacing the one left from the holder's
        // previous item.
        viewHolder.bind(items.get(position));
        View itemView = viewHolder.itemView;
        itemView.setClickable(true);
        viewHolder.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function3<? super View, ? super Integer, ? super D, Unit> listener = itemClickListener;
                if (listener != null) {
                    View clickedView = viewHolder.itemView;
                    // The holder's position is read at click time, so rows below a removed one
                    // open their own item; a holder that has left the list gets null and is ignored.
                    Integer index = viewHolder.getAdapterPosition();
                    D item = getItem(index);
                    if (item != null) {
                        listener.invoke(clickedView, index, item);
                    }
                }
            }
        }));
    }

    public final void removeItem(D item) {
        // indexOf runs before remove so the notification carries the old position; removing the
        // second of three items notifies position 1. With duplicates only the first equal item is
        // removed.
        int index = this.items.indexOf(item);
        this.items.remove(item);
        this.notifyItemRemoved(index);
        if (this.items.size() == 0) {
            this.notifyDataSetChanged();
        }
    }

    public final void addItems(List<? extends D> list) {
        // positionStart is read before addAll; appending 3 items to 5 notifies an insertion at 5
        // with count 3.
        int positionStart = this.items.size();
        this.items.addAll(list);
        this.notifyItemRangeInserted(positionStart, list.size());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when earlier items are removed.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Unchecked cast; holders come from createViewHolder, so they are VH.
        this.bindViewHolder((VH) viewHolder, position);
    }

    public final D getItem(int position) {
        List<D> list = this.items;
        // Returns null for positions outside 0 to size minus 1 instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setItems(List<? extends D> list) {
        // Copies into the existing list so outside references to items stay valid, then redraws
        // every row.
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = this.inflater.inflate(this.getItemLayoutId(viewType), viewGroup, false);
        return (RecyclerView.ViewHolder) this.createViewHolder(view, viewType);
    }
}
