/*
 * List adapter that inflates item_take_out_merchant rows into TakeOutMerchantViewHolder and
 * forwards row clicks to a callback held in this class. The constructor registers a filtering
 * click handler with the base ItemAdapter. This class's setItemClickListener override only stores
 * the caller's callback, so callers never replace that filter.
 */
package com.lorrara.oyster.takeout;

import android.app.Application;
import android.content.Context;
import android.view.View;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.base.ItemViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TakeOutMerchantListAdapter extends ItemAdapter {
    private Function3<? super View, ? super Integer, ? super ItemState, Unit> listener;

    /**
     * Per-row state given to the click callback. It starts selected, with an empty note and
     * mealTimeType 0.
     */
    public static final class ItemState {
        final TakeOutMerchant merchant;
        int mealTimeType;
        boolean selected;
        String note;

        public ItemState(TakeOutMerchant merchant) {
            this.merchant = merchant;
            this.selected = true;
            this.note = "";
        }
    }

    public TakeOutMerchantListAdapter(Application application) {
        super((Context) application);
        // Forwards a click only when the view's tag is Boolean.TRUE
        super.setItemClickListener((Function3<View, Integer, ItemState, Unit>) (view, position, item) -> {
            Object tag = view.getTag();
            // A missing tag or one that is not a Boolean, such as a String, becomes null here and
            // is treated like FALSE.
            Boolean clickable = (Boolean) (!(tag instanceof Boolean) ? null : tag);
            if (clickable != null && clickable) {
                // The listener is read when the click happens, so a callback set after
                // construction still gets clicks. While none is set, clicks are dropped.
                Function3 callback = getListener(this);
                if (callback != null) {
                    callback.invoke(view, position, item);
                }
            }
            return Unit.INSTANCE;
        });
    }

    public static final Function3 getListener(TakeOutMerchantListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        return R.layout.item_take_out_merchant;
    }

    @Override
    public final ItemViewHolder createViewHolder(View view, int viewType) {
        return new TakeOutMerchantViewHolder(view);
    }

    @Override
    public final void setItemClickListener(Function3 listener) {
        this.listener = listener;
    }
}
