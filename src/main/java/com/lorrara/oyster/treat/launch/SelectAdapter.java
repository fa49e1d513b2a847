/*
 * RecyclerView adapter for the grouped selection list that SelectPresenter.buildIndexedList
 * produces. Each SelectItem's itemType picks both the row layout and the holder: 1 gives a gray
 * header with TitleViewHolder, and any other value gives a checkbox row with CheckViewHolder.
 * Before every bind the adapter copies its checkListener into the holder. The constructor installs
 * a click handler on the base adapter. That handler toggles the row's checkbox, writes the new
 * state back into the item and reports it through checkListener.
 */
package com.lorrara.oyster.treat.launch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemAdapter;

@Metadata
public final class SelectAdapter extends ItemAdapter {
    private Function3<? super View, ? super Integer, ? super SelectItem, Unit> checkCallback;

    SelectAdapter.CheckListener checkListener;

    /**
     * Callers' click listeners go into checkCallback instead of the base adapter. The toggle
     * handler from the constructor calls super directly, so it remains the base adapter's
     * listener.
     */
    @Override
    public final void setItemClickListener(final Function3 function3) {
        Intrinsics.checkParameterIsNotNull((Object) function3, "l");
        this.checkCallback = function3;
    }

    @Override
    public final com.lorrara.oyster.base.ItemViewHolder createViewHolder(final View view, final int n) {
        Intrinsics.checkParameterIsNotNull((Object) view, "view");
        ItemViewHolder viewHolder = null;
        // Any type other than 1, including 0 for option rows, falls to default and becomes a
        // CheckViewHolder.
        switch (n) {
            default:
                viewHolder = (ItemViewHolder) new CheckViewHolder(view);
                break;
            case 1:
                viewHolder = (ItemViewHolder) new TitleViewHolder(view);
                break;
        }
        return (com.lorrara.oyster.base.ItemViewHolder) viewHolder;
    }

    @Override
    public final int getItemViewType(final int n) {
        final SelectItem item = (SelectItem) this.getItem(n);
        // A position with no item counts as type 0, a checkbox row.
        return item == null ? 0 : item.itemType;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        // Both bind entry points go through bindItemViewHolder, so the listener is set whichever
        // path the RecyclerView or the base adapter takes.
        this.bindItemViewHolder((ItemViewHolder) holder, n);
    }

    @Override
    public final void bindViewHolder(final com.lorrara.oyster.base.ItemViewHolder holder, final int n) {
        this.bindItemViewHolder((ItemViewHolder) holder, n);
    }

    private void bindItemViewHolder(final ItemViewHolder viewHolder, final int n) {
        Intrinsics.checkParameterIsNotNull((Object) viewHolder, "viewHolder");
        // The listener is set before super binds, so a recycled holder has the adapter's current
        // listener before it shows its new row.
        viewHolder.checkListener = this.checkListener;
        super.bindViewHolder((com.lorrara.oyster.base.ItemViewHolder) viewHolder, n);
    }

    @Override
    public final int getItemLayoutId(final int n) {
        // Must agree with createViewHolder: type 1 pairs the header layout with TitleViewHolder,
        // which looks up R.id.titleView in it.
        switch (n) {
            case 1:
                return R.layout.item_header_gray;
            default:
                return R.layout.item_checkbox;
        }
    }

    public SelectAdapter(final Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");

        // Toggles the clicked row's checkbox and reports the new state
        @Metadata
        final class ItemToggleHandler extends Lambda implements Function3 {
            ItemToggleHandler() {
                super(3);
            }

            @Override
            public final Object invoke(final Object v, final Object position, final Object data) {
                // Only the view and the item are used; the position argument is unboxed and
                // dropped.
                final View view = (View) v;
                ((Number) position).intValue();
                final SelectItem item = (SelectItem) data;
                Intrinsics.checkParameterIsNotNull((Object) view, "v");
                Intrinsics.checkParameterIsNotNull((Object) item, "item");
                final CheckBox box = (CheckBox) view.findViewById(R.id.checkView);
                // If the clicked view has no checkView, nothing changes and no listener is called.
                if (box != null) {
                    box.toggle();
                    // The item is updated from the box after the toggle, so an unchecked row
                    // becomes checked and item.checked is true before the listener sees it.
                    item.checked = box.isChecked();
                    // Read at click time, so a checkListener assigned after construction is still
                    // used.
                    final CheckListener listener = SelectAdapter.this.checkListener;
                    if (listener != null) {
                        listener.onItemChecked(item, box.isChecked());
                    }
                }
                return Unit.INSTANCE;
            }
        }
        super.setItemClickListener((Function3) new ItemToggleHandler());
    }

    @Metadata
    public interface CheckListener {
        void onItemChecked(SelectItem item, boolean checked);
    }
}
