/*
 * Draws a drawable as a separator between the items of a RecyclerView laid out by a
 * LinearLayoutManager. getItemOffsets reserves room before every item except the one at adapter
 * position 0, and onDrawOver paints the drawable into that room. The room is above the item in a
 * vertical list and left of it in a horizontal one. Both methods read the orientation from the
 * current layout manager on each call. If the resource gives no drawable, no room is reserved and
 * nothing extra is drawn.
 */
package com.lorrara.oyster.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DividerItemDecoration(Context context, int resId) {
        this(ContextCompat.getDrawable(context, resId));
    }

    private DividerItemDecoration(Drawable drawable) {
        super();
        this.divider = drawable;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only items after the first get an offset, so a list of 4 items gets 3 gaps of the
        // drawable's intrinsic height (vertical) or width (horizontal).
        if (this.divider != null && parent.getChildAdapterPosition(view) > 0) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = this.divider.getIntrinsicHeight();
            } else {
                outRect.left = this.divider.getIntrinsicWidth();
            }

        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDrawOver(c, parent, state);
        } else {
            // In the horizontal branch below, "left" holds the top edge and "i" holds the bottom
            // edge of every divider.
            int left;
            int right;
            int i;
            View child;
            RecyclerView.LayoutParams params;
            int intrinsicHeight;
            int intrinsicWidth;
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();

                // Starts at child index 1 so that the first visible child gets no divider drawn
                // above it.
                for (i = 1; i < parent.getChildCount(); ++i) {
                    child = parent.getChildAt(i);
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    intrinsicHeight = this.divider.getIntrinsicHeight();
                    // This value is the divider's top edge, placed just above the child's top
                    // margin. For example, a child top of 200, a topMargin of 8 and a divider
                    // height of 2 give bounds from 190 to 192.
                    intrinsicWidth = child.getTop() - params.topMargin - intrinsicHeight;
                    this.divider.setBounds(left, intrinsicWidth, right, intrinsicWidth + intrinsicHeight);
                    this.divider.draw(c);
                }
            } else {
                left = parent.getPaddingTop();
                i = parent.getHeight() - parent.getPaddingBottom();

                for (int index = 1; index < parent.getChildCount(); ++index) {
                    child = parent.getChildAt(index);
                    params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    intrinsicWidth = this.divider.getIntrinsicWidth();
                    // This value is the divider's left edge, placed just left of the child's left
                    // margin. For example, a child left of 300, a leftMargin of 0 and a width of 1
                    // give 299 to 300.
                    intrinsicHeight = child.getLeft() - params.leftMargin - intrinsicWidth;
                    this.divider.setBounds(intrinsicHeight, left, intrinsicHeight + intrinsicWidth, i);
                    this.divider.draw(c);
                }
            }

        }
    }

    private static int getOrientation(RecyclerView parent) {
        // Any other layout manager throws here, so attaching this decoration to a grid or custom
        // manager fails on the first layout or draw.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        } else {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
    }
}
