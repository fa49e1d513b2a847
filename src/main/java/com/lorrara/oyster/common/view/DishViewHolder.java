/*
 * Binds one DishItem to a dish list row and turns taps into count changes. bind stores the item as
 * the foreground layout's tag, along with its adapter position. The two click listeners read that
 * tag back, change count by one, ask the adapter to redraw that position and report the dish with
 * a delta of +1 or -1 to the adapter's listener. Taps do nothing while the adapter's clickable
 * flag is false.
 */
package com.lorrara.oyster.common.view;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import kotlin.text.StringsKt;

import com.lorrara.oyster.R;

public class DishViewHolder extends RecyclerView.ViewHolder {

    /**
     * Resolved once per holder so bind can restore the plain style without looking the colours up
     * again.
     */
    private final int blackTextColor;
    private final int grayTextColor;

    private final AppCompatTextView titleView;
    private final AppCompatTextView messageView;
    private final AppCompatTextView priceView;
    private final AppCompatTextView countView;
    private final View foregroundLayout;
    private final AppCompatImageView decreaseButton;
    private final DishListAdapter adapter;

    /**
     * Adapter position of the bound item; while it is -1 the click handlers skip the redraw and
     * the listener call.
     */
    private int position;
    public static final Companion companion = new Companion((byte) 0);

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public DishViewHolder(DishListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        View view = itemView;
        blackTextColor = ContextCompat.getColor(view.getContext(), R.color.lorraraDishListItemBlack3);
        grayTextColor = ContextCompat.getColor(view.getContext(), R.color.lorraraDishListItemGrayB);

        titleView = (AppCompatTextView) itemView.findViewById(R.id.titleView);
        messageView = (AppCompatTextView) itemView.findViewById(R.id.messageView);
        priceView = (AppCompatTextView) itemView.findViewById(R.id.priceView);
        countView = (AppCompatTextView) itemView.findViewById(R.id.countView);
        foregroundLayout = itemView.findViewById(R.id.foregroundLayout);
        decreaseButton = (AppCompatImageView) itemView.findViewById(R.id.decreaseButton);
        // No position bound yet
        position = -1;
        if (this.decreaseButton != null) {
            // Removes one portion of the bound dish
            this.decreaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (adapter.clickable) {
                        // The dish comes from the view tag set in bind rather than from a field,
                        // so a tap before any bind finds no dish and does nothing.
                        Object tag = foregroundLayout.getTag();
                        DishItem dish = tag instanceof DishItem ? (DishItem) tag : null;
                        if (dish != null) {
                            dish.count--;
                            // The count has already changed here even if no position is bound;
                            // only the redraw and the listener call depend on it.
                            if (position != -1) {
                                adapter.notifyItemChanged(position);
                                DishListAdapter.OnDishClickListener listener= adapter.listener;
                                if (listener != null) {
                                    // Reports the dish, whose count is already reduced, with a
                                    // change of -1; for example, count 2 becomes 1 before the
                                    // listener sees it.
                                    listener.onDishClick(dish,-1);
                                }
                            }
                        }
                    }
                }
            });
        }
        if (this.foregroundLayout != null) {
            // Tapping the item adds one portion of the bound dish
            this.foregroundLayout.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (adapter.clickable) {
                        Object tag = foregroundLayout.getTag();
                        DishItem dish = tag instanceof DishItem ? (DishItem) tag : null;
                        if (dish != null) {
                            dish.count++;
                            if (position != -1) {
                                adapter.notifyItemChanged(position);
                                DishListAdapter.OnDishClickListener listener = adapter.listener;
                                if (listener != null) {
                                    listener.onDishClick(dish,1);
                                }
                            }
                        }
                    }
                }
            }));
        }
    }

    /**
     * Does nothing when the row has no foreground layout; otherwise it also uses the title,
     * message, price, count and decrease views directly, so such rows need all of them.
     */
    public void bind(DishItem item, int position) {
        if (foregroundLayout != null) {
            this.position = position;
            foregroundLayout.setTag(item);
            titleView.setText((CharSequence) item.name);
            // A description of only whitespace counts as blank and hides the message line
            // entirely.
            if (StringsKt.isBlank((CharSequence) item.description)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText((CharSequence) item.description);
            }

            priceView.setText((CharSequence) item.price);
            countView.setText(String.valueOf(item.count));
            // Chosen dishes are highlighted and show their count
            if (adapter.clickable && item.count > 0) {
                foregroundLayout.setBackgroundResource(R.drawable.lorrara_dish_list_item_choice_bg_img);
                decreaseButton.setVisibility(View.VISIBLE);
                countView.setVisibility(View.VISIBLE);
                titleView.setTextColor(Color.WHITE);
                messageView.setTextColor(Color.WHITE);
                priceView.setTextColor(Color.WHITE);
            } else {
                // Resource 0 clears the background, which matters because a recycled row may still
                // carry the highlight.
                foregroundLayout.setBackgroundResource(0);
                decreaseButton.setVisibility(View.GONE);
                countView.setVisibility(View.GONE);
                titleView.setTextColor(blackTextColor);
                messageView.setTextColor(grayTextColor);
                priceView.setTextColor(blackTextColor);
            }
        }
    }

}
